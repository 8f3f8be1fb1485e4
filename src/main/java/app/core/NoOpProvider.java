/*
 * Shared RendererFactory that builds a new PlayerRenderer for each view. In b it returns
 * NoEffect.P after calling b0 and p(false) on the composer. Equality is identity, with a fixed
 * hash of -1.
 */
package app.core;

public final class NoOpProvider implements RendererFactory {
    public static final NoOpProvider DEFAULT = new NoOpProvider();

    @Override
    public final Renderer a(PlayerView2 view) {
        return new PlayerRenderer(view);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return -1;
    }

    @Override
    public final Effect b(PlayerView2 view, ComposerImpl2 composer) {
        composer.b0(1257603829);
        composer.p(false);
        return NoEffect.P;
    }
}
