/*
 * Keeps a list of modifier nodes linked through parent and child pointers, and keeps a matching
 * linked chain of layout coordinators in step with it. applyDiff edits the node list in place to
 * follow a new element list, inserting, removing or updating nodes and splicing coordinators.
 * attachInserted then runs onAttach over the list and fires the invalidations deferred through
 * pendingInsert and pendingUpdate. updateCoordinators rebuilds the whole coordinator chain from
 * the tail upward. The no-argument constructor yields kind 0, which buildEvent and putMetadata
 * use, with the same fields holding event properties.
 */
package app.core;

import androidx.compose.ui.Modifier;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Chain of modifier nodes and their coordinators for one layout node. The same fields also
 * hold the values of a transport event builder (see {@link #buildEvent()}).
 */
public final class ModifierChain {
    public Object uptimeMillis;
    public Object autoMetadata;
    /**
     * Caches the DiffState that applyDiff reuses across calls. In the event builder it is the last
     * byte array passed to TransportEvent.
     */
    public Object differ;
    /**
     * 1 for a layout chain and 0 for the event builder; only toString reads it.
     */
    public final int kind;
    /**
     * In a kind-1 chain this is the owning TreeLayoutNode; buildEvent reads it as the transport
     * name.
     */
    public Object layoutNode;
    public Object sentinelHead;
    public Object innerCoordinator;
    /**
     * The outermost coordinator, replaced by linkCoordinator and by updateCoordinators.
     * innerCoordinator never changes after construction.
     */
    public Object outerCoordinator;
    /**
     * buildEvent reads tail as the encoded payload and head as the event time.
     */
    public Object tail;
    public Object head;
    /**
     * Starts over a 16-slot Modifier array.
     */
    public Object modifiers;

    public ModifierChain(TreeLayoutNode layoutNode) {
        this.kind = 1;
        this.layoutNode = layoutNode;
        ModifierNode sentinel = new HeadSentinel();
        // A mask of -1 has every bit set, so any non-zero kind test against the sentinel succeeds.
        sentinel.aggregateMask = -1;
        this.sentinelHead = sentinel;
        InnerCoordinator inner = new InnerCoordinator(layoutNode);
        this.innerCoordinator = inner;
        // With no modifier coordinators yet, the inner coordinator is also the outermost one.
        this.outerCoordinator = inner;
        // head and tail both start at the inner coordinator's tail node, so a new chain prints as
        // [].
        this.head = this.tail = inner.tailNode;
        this.modifiers = new ComposedSlotList(new Modifier[16]);
    }

    /**
     * Walks from the node's parent toward the head sentinel, handing coordinator to each ancestor,
     * and stops at the first ancestor whose kind has bit 2 set. Reaching the sentinel means
     * coordinator is now the outermost. It is then pointed at the parent layout node's inner
     * coordinator (null for a root) and stored as outerCoordinator.
     */
    public static final void linkCoordinator(ModifierChain modifierChain, ModifierNode modifierNode,
            LayoutAnchor coordinator) {
        for (ModifierNode parent = modifierNode.parent; parent != null; parent = parent.parent) {
            if (parent == (HeadSentinel) modifierChain.sentinelHead) {
                TreeLayoutNode parentNode = ((TreeLayoutNode) modifierChain.layoutNode).getParentNode();
                coordinator.next = parentNode != null
                    ? (InnerCoordinator) parentNode.nodes.innerCoordinator
                    : null;
                modifierChain.outerCoordinator = coordinator;
                return;
            }
            if ((parent.kind & 2) != 0) {
                break;
            }
            parent.attachAnchor(coordinator);
        }
    }

    /**
     * Builds a node for element and splices it directly below parent, between parent and parent's
     * former child, then returns the new node. A NodeElement creates its own node; any other
     * element is wrapped in an ElementWrapperNode. The node is flagged pendingInsert so its insert
     * invalidation can run later.
     */
    public static ModifierNode insertNode(ModifierElement element, ModifierNode parent) {
        ModifierNode node;
        if (element instanceof NodeElement) {
            node = ((NodeElement) element).create();
            node.kind = NodeKindUtils.calculateAggregateMask(node);
        } else {
            ElementWrapperNode wrapperNode = new ElementWrapperNode();
            wrapperNode.kind = NodeKindUtils.calculateNodeKind(element);
            wrapperNode.element = element;
            wrapperNode.ownedSet = new HashSet<>();
            node = wrapperNode;
        }
        // create() must hand back a fresh node; an already attached one fails the assertion.
        if (node.attached) {
            Assertions.fail("A ModifierNodeElement cannot return an already attached node from "
                + "create() ");
        }
        node.pendingInsert = true;
        ModifierNode child = parent.child;
        if (child != null) {
            child.parent = node;
            node.child = child;
        }
        parent.child = node;
        node.parent = parent;
        return node;
    }

    /**
     * If node is attached, it is invalidated first, then sent onDetach and onRelease. It is then
     * unlinked by joining its parent to its child. The parent is returned, and applyDiff uses it
     * as the next insertion point.
     */
    public static ModifierNode removeNode(ModifierNode node) {
        boolean attached = node.attached;
        if (attached) {
            KindSetCache kindSetCache = NodeKindUtils.kindSetCache;
            if (!attached) {
                Assertions.fail("autoInvalidateRemovedNode called on unattached node");
            }
            NodeKindUtils.autoInvalidate(node, -1, 2);
            node.onDetach();
            node.onRelease();
        }
        ModifierNode child = node.child;
        ModifierNode parent = node.parent;
        if (child != null) {
            child.parent = parent;
            node.child = null;
        }
        if (parent != null) {
            parent.child = child;
            node.parent = null;
        }
        return parent;
    }

    /**
     * When both elements are NodeElements, the new element updates the node in place. Otherwise
     * the node must be an ElementWrapperNode: its delegate is detached, the element and kind are
     * swapped, and the delegate is re-attached. Any other node type fails the assertion. An
     * attached node is invalidated now; an unattached one is only flagged pendingUpdate for
     * attachInserted.
     */
    public static void updateNode(ModifierElement oldElement, ModifierElement newElement,
            ModifierNode node) {
        if (!(oldElement instanceof NodeElement)
            || !(newElement instanceof NodeElement)) {
            if (node instanceof ElementWrapperNode) {
                ElementWrapperNode wrapperNode = (ElementWrapperNode) node;
                if (wrapperNode.attached) {
                    wrapperNode.detachDelegate();
                }
                wrapperNode.element = newElement;
                wrapperNode.kind = NodeKindUtils.calculateNodeKind(newElement);
                if (wrapperNode.attached) {
                    wrapperNode.attachDelegate(false);
                }
                if (!node.attached) {
                    node.pendingUpdate = true;
                    return;
                } else {
                    NodeKindUtils.autoInvalidateUpdatedNode(node);
                    return;
                }
            }
            Assertions.fail("Unknown Modifier.Node type");
            return;
        }
        ((NodeElement) newElement).update(node);
        if (!node.attached) {
            node.pendingUpdate = true;
        } else {
            NodeKindUtils.autoInvalidateUpdatedNode(node);
        }
    }

    /**
     * Diffs the old and new element lists (Myers algorithm) and removes, inserts or updates
     * the nodes after {@code modifierNode} to match the new list.
     */
    public void applyDiff(int offset, ComposedSlotList before, ComposedSlotList after,
            ModifierNode modifierNode, boolean shouldAttach) {
        // The DiffState is created on the first call and reused afterwards, with its per-call
        // inputs overwritten each time.
        DiffState diffState = (DiffState) this.differ;
        if (diffState == null) {
            diffState = new DiffState(this, modifierNode, offset, before, after, shouldAttach);
            this.differ = diffState;
        } else {
            diffState.currentNode = modifierNode;
            diffState.offset = offset;
            diffState.before = before;
            diffState.after = after;
            diffState.shouldAttach = shouldAttach;
        }
        ModifierChain chain = diffState.chain;
        // Only elements from offset onward are compared. For example, before size 5, after size 4
        // and offset 1 give oldSize 4, newSize 3 and maxSteps 4.
        int oldSize = before.size - offset;
        int newSize = after.size - offset;
        int maxSteps = (oldSize + newSize + 1) / 2;
        // diagonals holds triples of x, y and length. ranges holds quadruples of oldStart, oldEnd,
        // newStart and newEnd for subproblems still to split.
        DiffIntStack diagonals = new DiffIntStack(maxSteps * 3);
        DiffIntStack ranges = new DiffIntStack(maxSteps * 4);
        ranges.pushRange(0, oldSize, 0, newSize);
        // forward and backward are indexed by diagonal k shifted by center, so every k from
        // -maxSteps to maxSteps fits.
        int vectorSize = maxSteps * 2 + 1;
        int[] forward = new int[vectorSize];
        int[] backward = new int[vectorSize];
        // start x, start y, end x, end y, reversed flag of the middle snake
        int[] snake = new int[5];
        while (true) {
            int size = ranges.size;
            if (size == 0) {
                break;
            }
            int[] values = ranges.values;
            // Pops one range; its four values come off in the reverse of pushRange's order.
            int newEnd = values[ranges.size = size - 1];
            int newStart = values[ranges.size = size - 2];
            int oldEnd = values[ranges.size = size - 3];
            size -= 4;
            ranges.size = size;
            int oldStart = values[size];
            int oldLength = oldEnd - oldStart;
            int newLength = newEnd - newStart;
            // A range with no old or no new elements produces no snake and is dropped. Its
            // elements are removed or inserted later, in the gaps between recorded diagonals.
            if (oldLength >= 1 && newLength >= 1) {
                int maxD = (oldLength + newLength + 1) / 2;
                int center = vectorSize / 2;
                int start = center + 1;
                forward[start] = oldStart;
                backward[start] = oldEnd;
                int d = 0;
                // Raises the edit distance d until the forward and backward searches overlap. Each
                // pass extends the forward paths on every other diagonal from -d to d, then does
                // the same for the backward paths.
                search: while (d < maxD) {
                    int delta = oldLength - newLength;
                    int absDelta = Math.abs(delta);
                    int minK = -d;
                    // Overlap is tested in the forward pass only when the size difference is odd,
                    // and in the backward pass only when it is even. Only then can the two paths
                    // meet at the same d.
                    int checkInForward = (absDelta & 1) == 1 ? 1 : 0;
                    int k = minK;
                    while (true) {
                        if (k <= d) {
                            int x;
                            int startX;
                            // Picks either a rightward step from diagonal k-1 (x grows, a removal)
                            // or a downward step from diagonal k+1 (an insertion), taking
                            // whichever path reached further.
                            if (k != minK && (k == d || forward[k + 1 + center] <= forward[k - 1 + center])) {
                                startX = forward[k - 1 + center];
                                x = startX + 1;
                            } else {
                                startX = forward[k + 1 + center];
                                x = startX;
                            }
                            int y = x - oldStart + newStart - k;
                            // After a downward step the start point lies one row above y; after a
                            // rightward step y is unchanged. At d 0 there is no step.
                            int startY = y - ((d != 0 ? 1 : 0) & (x == startX ? 1 : 0));
                            // Follows the snake, advancing diagonally while the elements at x and
                            // y match under sameAt.
                            for (; x < oldEnd && y < newEnd && diffState.sameAt(x, y); x++, y++) {}
                            forward[center + k] = x;
                            if (checkInForward != 0) {
                                int backwardK = delta - k;
                                // The paths meet when the backward path on the mirrored diagonal
                                // delta - k has already reached x or beyond.
                                if (backwardK >= minK + 1 && backwardK <= d - 1 && backward[center + backwardK] <= x) {
                                    snake[0] = startX;
                                    snake[1] = startY;
                                    snake[2] = x;
                                    snake[3] = y;
                                    snake[4] = 0;
                                    break;
                                }
                            }
                            k += 2;
                            continue;
                        }
                        int checkInBackward;
                        if ((delta & 1) == 0) {
                            checkInBackward = 1;
                        } else {
                            checkInBackward = 0;
                        }
                        int backK = minK;
                        while (true) {
                            if (backK <= d) {
                                int backX;
                                int backStartX;
                                // Mirrors the forward pass, moving left or up from the
                                // bottom-right corner of the range.
                                if (backK != minK && (backK == d || backward[backK + 1 + center] >= backward[backK - 1 + center])) {
                                    backStartX = backward[backK - 1 + center];
                                    backX = backStartX - 1;
                                } else {
                                    backStartX = backward[backK + 1 + center];
                                    backX = backStartX;
                                }
                                // Recovers backY from backX and diagonal backK, measured from the
                                // corner at oldEnd and newEnd.
                                int backY = newEnd - (oldEnd - backX - backK);
                                int backStartY = backY + ((d != 0 ? 1 : 0) & (backX == backStartX ? 1 : 0));
                                for (; backX > oldStart && backY > newStart && diffState.sameAt(backX - 1, backY - 1); backX--, backY--) {}
                                backward[center + backK] = backX;
                                if (checkInBackward != 0) {
                                    int forwardK = delta - backK;
                                    if (forwardK >= minK && forwardK <= d && forward[center + forwardK] >= backX) {
                                        snake[0] = backX;
                                        snake[1] = backY;
                                        snake[2] = backStartX;
                                        snake[3] = backStartY;
                                        snake[4] = 1;
                                        break;
                                    }
                                }
                                backK += 2;
                                continue;
                            }
                            d++;
                            continue search;
                        }
                        break;
                    }
                    // Only a snake with a positive run records a diagonal. The subranges before
                    // and after it are pushed either way.
                    if (Math.min(snake[2] - snake[0], snake[3] - snake[1]) > 0) {
                        int diagonalX = snake[0];
                        int diagonalY = snake[1];
                        int yLength = snake[3] - diagonalY;
                        int length = snake[2] - diagonalX;
                        // When the snake's width and height differ, its single edit step is
                        // skipped, so the recorded diagonal covers only matching pairs. Whether x
                        // or y advances depends on which side is longer and on the search
                        // direction.
                        if (yLength != length) {
                            length = Math.min(length, yLength);
                            int reversed = snake[4];
                            int reversedFlag = reversed != 0 ? 1 : 0;
                            int snakeEndY = snake[3];
                            int snakeStartY = snake[1];
                            int snakeEndX = snake[2];
                            int snakeStartX = snake[0];
                            diagonalY += ((snakeEndY - snakeStartY > snakeEndX - snakeStartX ? 1 : 0) ^ 1 | (reversed != 0 ? 1 : 0)) ^ 1;
                            diagonalX += ((snakeEndY - snakeStartY > snakeEndX - snakeStartX ? 1 : 0) | reversedFlag) ^ 1;
                        }
                        diagonals.pushDiagonal(diagonalX, diagonalY, length);
                    }
                    ranges.pushRange(oldStart, snake[0], newStart, snake[1]);
                    ranges.pushRange(snake[2], oldEnd, snake[3], newEnd);
                    break;
                }
            }
        }
        int diagonalCount = diagonals.size;
        if (diagonalCount % 3 != 0) {
            Assertions.fail("Array size not a multiple of 3");
        }
        // Sorting is skipped when at most one diagonal was recorded.
        if (diagonalCount > 3) {
            diagonals.sortDiagonals(0, diagonalCount - 3);
        }
        // A zero-length end diagonal at oldSize and newSize makes the walk below flush any
        // removals and insertions left after the last match. For example, old [A,B] against new
        // [A,C] keeps A, then at this end diagonal removes B and inserts C.
        diagonals.pushDiagonal(oldSize, newSize, 0);
        int index = 0;
        int oldIndex = 0;
        int newIndex = 0;
        while (index < diagonals.size) {
            int[] values = diagonals.values;
            int diagonalX = values[index];
            int diagonalLength = values[index + 2];
            // Each triple gives a run's end point and its length, so subtracting the length gives
            // where the run starts. Elements before those limits are removed first, then inserted.
            int oldLimit = diagonalX - diagonalLength;
            int newLimit = values[index + 1] - diagonalLength;
            index += 3;
            for (; oldIndex < oldLimit; oldIndex++) {
                // Removal always takes the child of currentNode, and removeNode returns that same
                // currentNode, so successive removals consume consecutive nodes.
                ModifierNode removed = diffState.currentNode.child;
                // A node whose kind has bit 2 set owns a coordinator. That coordinator is unlinked
                // from the chain, and the outer links are repaired from currentNode using its
                // predecessor.
                if ((removed.kind & 2) != 0) {
                    LayoutAnchor anchor = removed.anchor;
                    LayoutAnchor next = anchor.next;
                    LayoutAnchor previous = anchor.previous;
                    if (next != null) {
                        next.previous = previous;
                    }
                    previous.next = next;
                    linkCoordinator(chain, diffState.currentNode, previous);
                }
                diffState.currentNode = removeNode(removed);
            }
            for (; newIndex < newLimit; newIndex++) {
                // Each inserted node becomes currentNode, so later insertions follow it in
                // new-list order.
                int position = diffState.offset + newIndex;
                ModifierNode current = diffState.currentNode;
                ModifierNode inserted = insertNode((ModifierElement) diffState.after.content[position], current);
                diffState.currentNode = inserted;
                // With shouldAttach, a node that has a measure modifier gets its own coordinator,
                // spliced in after its child's anchor; any other node shares the child's anchor.
                // Either way it is attached and invalidated at once. Without shouldAttach it stays
                // pending for attachInserted.
                if (diffState.shouldAttach) {
                    ModifierNode child = inserted.child;
                    LayoutAnchor childAnchor = child.anchor;
                    MeasureModifier measureModifier = Checks.findMeasureModifier(diffState.currentNode);
                    if (measureModifier != null) {
                        LayoutAnchor coordinator = new ModifierCoordinator((TreeLayoutNode) chain.layoutNode, measureModifier);
                        diffState.currentNode.attachAnchor(coordinator);
                        linkCoordinator(chain, diffState.currentNode, coordinator);
                        coordinator.next = childAnchor.next;
                        coordinator.previous = childAnchor;
                        childAnchor.next = coordinator;
                    } else {
                        diffState.currentNode.attachAnchor(childAnchor);
                    }
                    diffState.currentNode.markAttached();
                    diffState.currentNode.onAttach();
                    ModifierNode attachedNode = diffState.currentNode;
                    KindSetCache kindSetCache = NodeKindUtils.kindSetCache;
                    if (!attachedNode.attached) {
                        Assertions.fail("autoInvalidateInsertedNode called on unattached node");
                    }
                    NodeKindUtils.autoInvalidate(attachedNode, -1, 1);
                } else {
                    inserted.pendingInsert = true;
                }
            }
            // Walks the matched pairs, moving currentNode one child down per pair. A node is
            // updated only when its old and new elements are not equal.
            while (true) {
                int remaining = diagonalLength - 1;
                if (diagonalLength <= 0) {
                    break;
                }
                ModifierNode next = diffState.currentNode.child;
                diffState.currentNode = next;
                ComposedSlotList beforeList = diffState.before;
                int listOffset = diffState.offset;
                ModifierElement oldElement = (ModifierElement) beforeList.content[listOffset + oldIndex];
                ModifierElement newElement = (ModifierElement) diffState.after.content[listOffset + newIndex];
                if (!Checks.equalsNullable(oldElement, newElement)) {
                    updateNode(oldElement, newElement, diffState.currentNode);
                }
                oldIndex++;
                newIndex++;
                diagonalLength = remaining;
            }
        }
        // Recomputes aggregate masks going up from the tail's parent: each mask ORs a node's kind
        // with every kind below it. For example, kinds 1, 4 and 2 give masks 1, 5 and 7.
        ModifierNode parent = ((TailEntry) this.tail).parent;
        int aggregate = 0;
        for (; parent != null && parent != (HeadSentinel) this.sentinelHead; parent = parent.parent) {
            aggregate |= parent.kind;
            parent.aggregateMask = aggregate;
        }
    }

    /**
     * Calls onAttach on every node from head along the child links. Any insert or update
     * invalidation deferred through the flags is fired, and both flags are then cleared.
     */
    public void attachInserted() {
        ModifierNode node = (ModifierNode) this.head;
        while (node != null) {
            node.onAttach();
            if (node.pendingInsert) {
                KindSetCache kindSetCache = NodeKindUtils.kindSetCache;
                if (!node.attached) {
                    Assertions.fail("autoInvalidateInsertedNode called on unattached node");
                }
                NodeKindUtils.autoInvalidate(node, -1, 1);
            }
            if (node.pendingUpdate) {
                NodeKindUtils.autoInvalidateUpdatedNode(node);
            }
            node.pendingInsert = false;
            node.pendingUpdate = false;
            node = node.child;
        }
    }

    /**
     * Collects the name of every missing required property into one message before failing. For
     * example, a missing tail and uptime give "Missing required properties: encodedPayload
     * uptimeMillis". The remaining fields are optional and may be null when the event is built.
     */
    public TransportEvent buildEvent() {
        String str1 = "";
        if (this.layoutNode == null) {
            str1 = " transportName";
        }
        if (this.tail == null) {
            str1 = str1 + " encodedPayload";
        }
        if (this.head == null) {
            str1 = str1 + " eventMillis";
        }
        if (this.uptimeMillis == null) {
            str1 = str1 + " uptimeMillis";
        }
        if (this.autoMetadata == null) {
            str1 = str1 + " autoMetadata";
        }
        if (str1.isEmpty()) {
            return new TransportEvent((String) this.layoutNode, (Integer) this.innerCoordinator,
                (EncodedData) this.tail, (Long) this.head,
                (Long) this.uptimeMillis, (HashMap) this.autoMetadata, (Integer) this.outerCoordinator,
                (String) this.sentinelHead, (byte[]) this.modifiers, (byte[]) this.differ);
        }
        ProcessorDispatch.throwIllegalStateMessage("Missing required properties:".concat(str1));
        return null;
    }

    /**
     * Tests bits of the head node's aggregateMask. After applyDiff, that mask ORs the kinds of the
     * head and every node below it.
     */
    public boolean hasNodeKind(int i) {
        if ((((ModifierNode) this.head).aggregateMask & i) != 0) {
            return true;
        }
        return false;
    }

    /**
     * autoMetadata must already hold a HashMap. Every put goes into that same map, so all of them
     * reach the event that buildEvent creates.
     */
    public void putMetadata(String key, String value) {
        HashMap map = (HashMap) this.autoMetadata;
        if (map != null) {
            map.put(key, value);
        } else {
            ProcessorDispatch.throwIllegalStateMessage("Property \"autoMetadata\" has not "
                + "been set");
        }
    }

    /**
     * Relinks the coordinator chain, starting at the inner coordinator and going up from the
     * tail's parent. Each node with a measure modifier reuses or gets a ModifierCoordinator,
     * linked after the previous one. Every other node shares the current innermost coordinator.
     * The last coordinator is linked to the parent layout node's inner coordinator and becomes
     * outerCoordinator.
     */
    public void updateCoordinators() {
        TreeLayoutNode owner = (TreeLayoutNode) this.layoutNode;
        LayoutAnchor toChain = (InnerCoordinator) this.innerCoordinator;
        for (ModifierNode toUse = ((TailEntry) this.tail).parent; toUse != null;
                toUse = toUse.parent) {
            MeasureModifier layoutModifier = Checks.findMeasureModifier(toUse);
            if (layoutModifier != null) {
                LayoutAnchor anchor = toUse.anchor;
                ModifierCoordinator coordinator;
                if (anchor != null) {
                    coordinator = (ModifierCoordinator) anchor;
                    MeasureModifier oldModifier = coordinator.modifier;
                    coordinator.setModifier(layoutModifier);
                    if (oldModifier != toUse) {
                        CoordinatorLayer layer = coordinator.layer;
                        if (layer != null) {
                            layer.invalidate();
                        }
                    }
                } else {
                    coordinator = new ModifierCoordinator(owner, layoutModifier);
                    toUse.attachAnchor(coordinator);
                }
                toChain.next = coordinator;
                coordinator.previous = toChain;
                toChain = coordinator;
            } else {
                toUse.attachAnchor(toChain);
            }
        }
        TreeLayoutNode parentNode = owner.getParentNode();
        toChain.next = parentNode != null ? (InnerCoordinator) parentNode.nodes.innerCoordinator
            : null;
        this.outerCoordinator = toChain;
    }

    /**
     * For kind 1, prints the nodes from head up to just before tail, such as [a,b]; an empty chain
     * prints []. Kind 0 falls back to Object.toString.
     */
    @Override
    public String toString() {
        if (this.kind == 1) {
            StringBuilder appendable = new StringBuilder("[");
            ModifierNode toEntry = (ModifierNode) this.head;
            TailEntry tailEntry = (TailEntry) this.tail;
            if (toEntry != tailEntry) {
                while (true) {
                    if ((toEntry == null) || (toEntry == tailEntry)) {
                        break;
                    }
                    appendable.append(String.valueOf(toEntry));
                    if (toEntry.child == tailEntry) {
                        appendable.append("]");
                        break;
                    }
                    appendable.append(",");
                    toEntry = toEntry.child;
                }
            } else {
                appendable.append("]");
            }
            return appendable.toString();
        }
        return super.toString();
    }

    /**
     * Event-builder form: every field stays null until it is set.
     */
    public ModifierChain() {
        this.kind = 0;
    }
}
