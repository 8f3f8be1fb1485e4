/*
 * Modifier node that registers itself with a TextInputAdapter while attached, unregisters on
 * detach, and stores the latest layout anchor in observable state.
 */
package app.core;

public final class TextFieldModifierNode extends LazyListBase implements LocalReaderNode, PositionObserverNode {
    public TextInputAdapter session;
    public TextLayoutHolder requestState;
    public ViewNode stateProvider;
    /**
     * Holds null until the first setLayoutAnchor call.
     */
    public final MutableState layoutResult = androidx.compose.runtime.d.i(null);

    public TextFieldModifierNode(TextInputAdapter inputAdapter, TextLayoutHolder textLayoutHolder, ViewNode viewNode) {
        this.session = inputAdapter;
        this.requestState = textLayoutHolder;
        this.stateProvider = viewNode;
    }

    @Override
    public final void onAttach() {
        TextInputAdapter session = this.session;
        // A session holds one node at a time, and finding the slot already filled is reported
        // through PreciseAxis.throwIllegalState.
        if (session.modifierNode != null) {
            PreciseAxis.throwIllegalState("Expected textInputModifierNode to be null");
        }
        session.modifierNode = this;
    }

    @Override
    public final void onDetach() {
        this.session.unregister(this);
    }

    @Override
    public final void setLayoutAnchor(LayoutAnchor layoutAnchor) {
        ((StateValue) this.layoutResult).setValue(layoutAnchor);
    }
}
