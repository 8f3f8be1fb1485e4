/*
 * Measure scope for slot measurement. Unit conversion, density, layout direction and layout
 * building go to the owner's measure scope, captured once at construction. subcompose returns the
 * measurables of the slot's active node when that node lies within the owner's active range.
 * Otherwise it records the slot id in the approach list, precomposes or recomposes the slot as
 * needed and returns the approach node's child delegates.
 */
package app.core;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MeasureScopeWrapper implements SlotMeasureScope, MeasureScopeBase {
    public final LayoutMeasureScope scope;
    public final LayoutOwner owner;

    public MeasureScopeWrapper(LayoutOwner owner) {
        this.owner = owner;
        // Captured once, so a later change to owner.measureScope is not seen by this wrapper.
        this.scope = owner.measureScope;
    }

    @Override
    public final long toDpSp(float f) {
        return this.scope.toDpSp(f);
    }

    @Override
    public final float toPxFromInt(int i) {
        return this.scope.toPxFromInt(i);
    }

    @Override
    public final float fromPx(float f) {
        // Converts pixels to density units: at density 2.0, 30 px gives 15.
        return f / this.scope.density();
    }

    @Override
    public final float fontScale() {
        return this.scope.fontScale;
    }

    @Override
    public final boolean isLookingAhead() {
        return this.scope.isLookingAhead();
    }

    @Override
    public final float toPx(float f) {
        // The inverse of fromPx: 15 at density 2.0 gives 30.
        return this.scope.density() * f;
    }

    @Override
    public final MeasureOutput layoutWithAlignment(int i, int i2, Map map, Function1 function1, Function1 function12) {
        return this.scope.layoutWithAlignment(i, i2, map, function1, function12);
    }

    @Override
    public final int roundToPx(float f) {
        LayoutMeasureScope scope = this.scope;
        return CrashReporter.roundToPx(f, scope);
    }

    @Override
    public final float density() {
        return this.scope.density;
    }

    @Override
    public final long toPxFromSize(long j) {
        LayoutMeasureScope scope = this.scope;
        return CrashReporter.toPxFromSize(j, scope);
    }

    @Override
    public final float toDpFromSize(long j) {
        LayoutMeasureScope scope = this.scope;
        return CrashReporter.toDpFromSize(j, scope);
    }

    @Override
    public final Direction getLayoutDirection() {
        return this.scope.layoutDirection;
    }

    @Override
    public final List subcompose(Object obj, Function2 function2) {
        SubcomposeState subcomposeState;
        LayoutOwner layoutOwner = this.owner;
        UiNode rootNode = layoutOwner.root;
        UiNode activeNode = (UiNode)layoutOwner.activeNodes.get(obj);
        // A node counts as active only if its index among the root's children is below
        // activeCount; a missing node or one past that range takes the approach path.
        if (activeNode == null || ((NodeList)rootNode.childNodes()).vector.indexOf(activeNode) >= layoutOwner.activeCount) {
            SlotNodeMap slotNodeMap = layoutOwner.approachNodes;
            ComposedSlotList composedSlotList = layoutOwner.approachSlotIds;
            // approachIndex may equal the list size, which means append, but must not exceed it; a
            // larger index is reported as an error.
            if (composedSlotList.size < layoutOwner.approachIndex) {
                InternalErrors.report("Error: currentApproachIndex cannot be greater than the size of theapproachComposedSlotIds list.");
            }
            // Slot ids are kept in call order: at the end the id is appended, otherwise it
            // overwrites the entry at approachIndex, so with size 3 and index 1 the second entry
            // is replaced.
            if (composedSlotList.size == layoutOwner.approachIndex) {
                composedSlotList.add(obj);
            }
            else {
                composedSlotList.content[layoutOwner.approachIndex] = obj;
            }
            layoutOwner.approachIndex++;
            // A slot not yet seen is precomposed and stored. The root is then asked to relayout if
            // it is laying out right now, or to remeasure otherwise.
            if (!slotNodeMap.contains(obj)) {
                PlaceableFactory placeableFactory = layoutOwner.precompose(obj, function2);
                layoutOwner.precomposedSlots.put(obj, placeableFactory);
                if (rootNode.layoutDelegate.layoutState == NodeLayoutState.LayingOut) {
                    rootNode.requestRelayout(true);
                }
                else {
                    UiNode.requestRemeasure(rootNode, true, 6);
                }
            }
            else {
                UiNode approachNode = (UiNode)slotNodeMap.get(obj);
                if (approachNode == null) {
                    subcomposeState = null;
                }
                else {
                    subcomposeState = (SubcomposeState)layoutOwner.nodeStates.get(approachNode);
                }
                // A known slot is recomposed only when its state asks for a forced recompose.
                if (subcomposeState != null && subcomposeState.forceRecompose) {
                    layoutOwner.recompose(approachNode, obj, function2);
                }
            }
            UiNode approachNode = (UiNode)slotNodeMap.get(obj);
            if (approachNode != null) {
                NodeList nodeList = (NodeList)approachNode.layoutDelegate.approachDelegate.childDelegates();
                int s = nodeList.vector.size;
                // Each returned child is marked as used by its parent before the list is handed
                // back.
                for (int i = 0; i < s; i++) {
                    ((ChildDelegate)nodeList.get(i)).lineState.usedByParent = true;
                }
                return nodeList;
            }
            // With no approach node for the slot, an empty list is returned.
            return DefinitionOptions.EMPTY;
        }
        return activeNode.measurables();
    }

    @Override
    public final long toSizeFromPx(long j) {
        LayoutMeasureScope scope = this.scope;
        return CrashReporter.toSizeFromPx(j, scope);
    }

    @Override
    public final MeasureOutput layoutPlaced(int i, int i2, Map map, Function1 function1) {
        // The same as layoutWithAlignment, but with no alignment-line callback.
        return this.scope.layoutWithAlignment(i, i2, map, (Function1)null, function1);
    }

    @Override
    public final float toFloatFromSize(long j) {
        LayoutMeasureScope scope = this.scope;
        return CrashReporter.toFloatFromSize(j, scope);
    }
}
