/*
 * Searches the modifier nodes registered with a requester for a focus target and applies a
 * callback to it. requestFocus passes a fixed MergedLambda into searchChildren. searchChildren
 * walks each registered node's subtree depth-first with an explicit stack and stops at the first
 * branch node carrying the 0x400 bit. There it calls onFound on a focusable FocusTargetNode, or
 * hands a non-focusable one to FocusTraversal.visitDescendants. The first true answer ends the
 * whole search and becomes the result.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class FocusRequester {
    /**
     * Default and Cancel are sentinel instances that searchChildren refuses to work on.
     */
    public static final FocusRequester Cancel;
    public static final FocusRequester Default;
    public static final FocusRequester Unspecified;
    /**
     * Registered nodes; when the list is empty, searchChildren prints a warning and returns false.
     */
    public final ComposedSlotList nodes;

    static {
        Default = new FocusRequester();
        Cancel = new FocusRequester();
        Unspecified = new FocusRequester();
    }

    public FocusRequester() {
        this.nodes = new ComposedSlotList(new ModifierNodeBase[16]);
    }

    public static final boolean requestFocus(FocusRequester focusRequester) {
        return focusRequester.searchChildren(new MergedLambda(1, 26));
    }

    public final boolean searchChildren(Function1 onFound) {
        if(this == FocusRequester.Default || this == FocusRequester.Cancel) {
            ProcessorDispatch.throwIllegalStateMessage("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
            return false;
        }
        ComposedSlotList composedSlotList = this.nodes;
        int size = composedSlotList.size;
        if(size == 0) {
            System.out.println((Object)"FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
            return false;
        }
        Object[] elements = composedSlotList.elements;
        boolean isComplete = false;
        for(int index = 0; index < size; ++index) {
            LazyListBase requesterNode = (LazyListBase)elements[index];
            // Each registered node must be attached, or Preconditions.throwIllegalState is called.
            if(!requesterNode.node.isAttached) {
                Preconditions.throwIllegalState("visitChildren called on an unattached node");
            }
            // A work stack popped from its end, so the last node added is searched first.
            ComposedSlotList branches = new ComposedSlotList(new LazyListBase[16]);
            LazyListBase self = requesterNode.node;
            LazyListBase firstChild = self.child;
            // With no direct child, Checks.collectChildren seeds the stack from self instead.
            if(firstChild == null) {
                Checks.collectChildren(branches, self);
            }
            else {
                branches.add(firstChild);
            }
            search:
            while(true) {
                int size1 = branches.size;
                if(size1 == 0) {
                    break;
                }
                size1--;
                LazyListBase delegatableNode = (LazyListBase)branches.removeAt(size1);
                // Without bit 0x400 in aggregateMask, the branch is skipped and its children are
                // pushed. When the bit is set, its children are never pushed, so deeper targets
                // are reached only through visitDescendants.
                if((delegatableNode.aggregateMask & 0x400) == 0) {
                    Checks.collectChildren(branches, delegatableNode);
                    continue;
                }
                // Follows child links to the first delegate whose kindMask has bit 0x400; the
                // break below stops after that delegate, so later links are not examined.
                for(LazyListBase delegate = delegatableNode; delegate != null; delegate = delegate.child) {
                    if((delegate.kindMask & 0x400) != 0) {
                        ComposedSlotList composedSlotList1 = null;
                        while(delegate != null) {
                            if(delegate instanceof FocusTargetNode) {
                                FocusTargetNode focusTargetNode = (FocusTargetNode)delegate;
                                boolean canFocus = focusTargetNode.getProperties().canFocus;
                                // A true answer from onFound, or from visitDescendants for a
                                // target that cannot take focus, ends every loop with true; false
                                // moves on to the next queued delegate.
                                if(canFocus ? ((Boolean)onFound.invoke(focusTargetNode)).booleanValue() : FocusTraversal.visitDescendants(focusTargetNode, 7, onFound)) {
                                    isComplete = true;
                                    break search;
                                }
                            }
                            else if((delegate.kindMask & 0x400) != 0 && delegate instanceof FocusPropertiesNode) {
                                // Counts the delegates carrying bit 0x400: exactly one is followed
                                // directly, and two or more are all queued. Example: with
                                // delegates A, B and C, where A and C carry the bit, count reaches
                                // 2, the queue holds A then C, and C is examined first.
                                LazyListBase child = ((FocusPropertiesNode)delegate).firstDelegate;
                                int count = 0;
                                for(; child != null; child = child.child) {
                                    if((child.kindMask & 0x400) != 0) {
                                        ++count;
                                        if(count == 1) {
                                            delegate = child;
                                        }
                                        else {
                                            if(composedSlotList1 == null) {
                                                composedSlotList1 = new ComposedSlotList(new LazyListBase[16]);
                                            }
                                            if(delegate != null) {
                                                composedSlotList1.add(delegate);
                                                delegate = null;
                                            }
                                            composedSlotList1.add(child);
                                        }
                                    }
                                }
                                // With a single match, the loop re-examines that delegate without
                                // popping.
                                if(count == 1) {
                                    continue;
                                }
                            }
                            // Takes the next queued delegate, or null, which ends this chain.
                            delegate = Checks.popLastOrNull(composedSlotList1);
                        }
                        break;
                    }
                }
            }
        }
        // False when every registered node was searched and no callback returned true.
        return isComplete;
    }
}
