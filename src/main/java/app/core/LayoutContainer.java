/*
 * Creates one LayoutDelegate per container and forwards each layout call, with all four arguments
 * unchanged, to its performLayout.
 */
package app.core;

public final class LayoutContainer extends AppComposables {
    public final LayoutDelegate delegate;

    public LayoutContainer() {
        this.delegate = new LayoutDelegate();
    }

    public final void layout(LayoutContext layoutContext, LayoutInput layoutInput, LayoutBounds layoutBounds, LayoutOutput layoutOutput) {
        this.delegate.performLayout(layoutContext, layoutInput, layoutBounds, layoutOutput);
    }
}
