/*
 * Supplies bounds by delegating to the stored provider. The provider must be a
 * DefaultBoundsProvider or the cast throws.
 */
package app.core;

public final class WindowRootProvider extends ComposeLambdas {
    public final BoundsProvider provider;

    public WindowRootProvider(BoundsProvider provider) {
        super(25);
        this.provider = provider;
    }

    @Override
    public final RectBounds bounds() {
        return ((DefaultBoundsProvider) provider).computeBounds();
    }
}
