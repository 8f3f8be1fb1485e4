/*
 * Holds one of two function references as a zero-argument Action. The first constructor stores
 * three MutableState values for closeFavoriteDialog. The second stores the arguments for lz.x0 and
 * fixes variant at 2. invoke switches on variant and casts the stored fields back to the types
 * that branch needs.
 */
package app.core;

public final class CloseFavoriteDialogAction extends FunctionReferenceBase implements Action {
    public final int variant;
    /**
     * The fields are typed Object because they hold either MutableStates or lz, LayoutAnchor and
     * e9 values, depending on the constructor used.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public CloseFavoriteDialogAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        // i should be 0 or 1; any other value sends invoke into the default branch, which casts
        // the fields to lz types.
        super(0, RectUtils.class, "closeFavoriteDialog", "LiveTvChannelGrid$closeFavoriteDialog(Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.variant = i;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 do the same thing and return Unit.
                ProfileUtils.closeFavoriteDialog((MutableState) this.first, (MutableState) this.second, (MutableState) this.third);
                return Unit.INSTANCE;
            case 1:
                ProfileUtils.closeFavoriteDialog((MutableState) this.first, (MutableState) this.second, (MutableState) this.third);
                return Unit.INSTANCE;
            default:
                return lz.x0((lz) this.first, (LayoutAnchor) this.second, (e9) this.third);
        }
    }

    public CloseFavoriteDialogAction(lz lzValue, LayoutAnchor layoutAnchor, e9 e9Value) {
        super(0, RectUtils.class, "localRect", "bringIntoView$localRect(Landroidx/compose/foundation/relocation/BringIntoViewResponderNode;Landroidx/compose/ui/layout/LayoutCoordinates;Lkotlin/jvm/functions/Function0;)Landroidx/compose/ui/geometry/Rect;", 0);
        // A fixed variant of 2 reaches the default branch, which returns x0's result rather than
        // Unit.
        this.variant = 2;
        this.first = lzValue;
        this.second = layoutAnchor;
        this.third = e9Value;
    }
}
