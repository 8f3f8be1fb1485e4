/*
 * Layout node for a lazy list. It measures its single child with the incoming constraints and
 * takes the child's size, and it forwards intrinsic size queries to BuilderUtil. It decides from
 * orientation and list state whether layout can go past the visible items in a direction.
 * createNode publishes the node through a StateNode keyed by ModifierLocals.KEY.
 */
package app.core;

public final class LazyListNode extends LazyListBase implements MeasuringNode, Modifier2 {
    public ListOrientation orientation;
    public ListBoundsState state;
    public ItemProvider itemProvider;

    public static final Factory factory = new Factory();

    @Override
    public final ChannelFactory createNode() {
        StateNode stateNode = new StateNode(ModifierLocals.KEY);
        StateValue stateValue = (StateValue) stateNode.state;
        stateValue.setValue(this);
        return stateNode;
    }

    @Override
    public final LayoutResult measure(LayoutMeasureScope measureScope, ChildMeasurable measurable, long constraints) {
        MeasuredSize placeable = measurable.measure(constraints);
        // The node adds no size of its own, so it reports exactly the placeable's width and
        // height.
        return measureScope.layout(placeable.width, placeable.height, EmptyMapping.INSTANCE, new PlacementLambda(placeable, 9));
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicsScope intrinsicsScope, ChildMeasurable measurable, int i) {
        return BuilderUtil.minIntrinsicWidth(this, intrinsicsScope, measurable, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicsScope intrinsicsScope, ChildMeasurable measurable, int i) {
        return BuilderUtil.maxIntrinsicWidth(this, intrinsicsScope, measurable, i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicsScope intrinsicsScope, ChildMeasurable measurable, int i) {
        return BuilderUtil.minIntrinsicHeight(this, intrinsicsScope, measurable, i);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicsScope intrinsicsScope, ChildMeasurable measurable, int i) {
        return BuilderUtil.maxIntrinsicHeight(this, intrinsicsScope, measurable, i);
    }

    // Whether the given direction points toward the later items of the list.
    public final boolean isReverseDirection(int direction) {
        // Codes 1, 2, 5 and 6 have fixed answers. For codes 3 and 4, the answer follows the layout
        // direction ordinal: ordinal 0 gives false for 3 and true for 4, and ordinal 1 gives the
        // reverse. Any other code is rejected.
        if (direction == 1) {
            return false;
        }
        if (direction == 2) {
            return true;
        }
        if (direction == 5) {
            return false;
        }
        if (direction == 6) {
            return true;
        }
        if (direction == 3) {
            int ordinal = Checks.layoutInfo(this).direction.ordinal();
            if (ordinal == 0) {
                return false;
            }
            if (ordinal == 1) {
                return true;
            }
            ProcessorDispatch.throwInternalError();
        } else if (direction == 4) {
            int ordinal2 = Checks.layoutInfo(this).direction.ordinal();
            if (ordinal2 == 0) {
                return true;
            }
            if (ordinal2 == 1) {
                return false;
            }
            ProcessorDispatch.throwInternalError();
        } else {
            ProcessorDispatch.throwIllegalStateMessage("Lazy list does not support beyond bounds layout for the specified direction");
        }
        return false;
    }

    public final boolean canScrollBeyond(BeyondBoundsInfo beyondBoundsInfo, int direction) {
        // Codes 5 and 6 give false for a horizontal list, and codes 3 and 4 give false for a
        // vertical one. Codes 1 and 2 are checked for both orientations, and every other code is
        // rejected.
        if (direction == 5 || direction == 6) {
            if (this.orientation == ListOrientation.Horizontal) {
                return false;
            }
        } else if (direction == 3 || direction == 4) {
            if (this.orientation == ListOrientation.Vertical) {
                return false;
            }
        } else if (direction != 1 && direction != 2) {
            ProcessorDispatch.throwIllegalStateMessage("Lazy list does not support beyond bounds layout for the specified direction");
            return false;
        }
        // Example: with 10 items, an end index of 9 gives false in the reverse direction, and a
        // start index of 0 gives false in the other; any position short of the edge gives true.
        if (isReverseDirection(direction) ? beyondBoundsInfo.end < this.state.itemCount() - 1 : beyondBoundsInfo.start > 0) {
            return true;
        }
        return false;
    }
}
