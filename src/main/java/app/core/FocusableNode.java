/*
 * Tells the semantics builder whether the node can take focus, which is true only when it is
 * attached and its host view has something focusable.
 */
package app.core;

public final class FocusableNode extends LazyListBase implements FocusRulesNode {

    @Override
    public final void applySemantics(ListBuilder semantics) {
        boolean canFocus = this.node.isAttached;
        if (canFocus) {
            // The host view is queried only for an attached node.
            canFocus = BoxStoreGlobal.hostView(this).hasFocusable();
        }

        semantics.setCanFocus(canFocus);
    }
}
