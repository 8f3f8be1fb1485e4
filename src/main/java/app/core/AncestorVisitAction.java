/*
 * Runs one of two bodies on an iv owner, chosen by variant. Variant 0 just calls owner.z0(). The
 * other variant looks up AppCoroutineScope.scope among the owner's ancestors: it climbs layout
 * nodes from the owner's own upward and, inside each one, searches the linked e73 nodes
 * depth-first. It passes the found value, or the key's default, to the pl0 stored in owner.E only
 * when that value has changed.
 */
package app.core;

import java.util.Objects;

public final class AncestorVisitAction extends AbstractLambda implements Action {

    /**
     * Picks the body that invoke runs: 0 calls z0, and any other value runs the ancestor lookup.
     */
    public final int variant;
    public final iv owner;

    public AncestorVisitAction(iv ivValue, int i) {
        super(0);
        this.variant = i;
        this.owner = ivValue;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.owner.z0();
                return Unit.INSTANCE;
            default:
                iv target = this.owner;
                d73 local = target.E;
                // owner.E must be set before the lookup runs, or requireNonNull throws
                // NullPointerException before any walking happens.
                Objects.requireNonNull(local);
                pl0 observer = (pl0) local;
                c81 key = AppCoroutineScope.scope;
                // The key is added to owner.F on every run and before the lookup, even when the
                // lookup ends in the default value.
                target.F.add(key);
                // When owner.q.D is false, the message goes to s42.b before the walk starts.
                if (!target.q.D) {
                    s42.b("visitAncestors called on an unattached node");
                }
                // The search starts at q.u, so the node q itself is never checked for the key.
                e73 ancestor = target.q.u;
                LayoutNode layoutNode = Checks.layoutNodeOf(target);
                Object result;
                // Walks up the ancestor nodes until one provides a value for the key, else uses its default.
                loop0: while (true) {
                    // Once no layout node is left, the default comes from invoking key.a as an
                    // Action.
                    if (layoutNode == null) {
                        result = ((Action) key.a).invoke();
                        break;
                    }
                    // A layout node's chain is only searched when bit 32 is set in t of V.g_2.
                    // Otherwise the loop goes straight to the parent.
                    if ((((e73) layoutNode.V.g_2).t & 32) != 0) {
                        for (; ancestor != null; ancestor = ancestor.u) {
                            if ((ancestor.s & 32) != 0) {
                                lb3 stack = null;
                                e73 current = ancestor;
                                while (current != null) {
                                    // The first g73 whose N().p(key) is true ends the whole walk
                                    // with N().z(key), so nearer ancestors shadow farther ones.
                                    if (current instanceof g73) {
                                        g73 localNode = (g73) current;
                                        if (localNode.N().p(key)) {
                                            result = localNode.N().z(key);
                                            break loop0;
                                        }
                                    } else if (((current.s & 32) != 0) && (current instanceof t01)) {
                                        e73 child = ((t01) current).F;
                                        int i = 0;
                                        while (child != null) {
                                            if ((child.s & 32) != 0) {
                                                i++;
                                                // With one matching child the search descends
                                                // straight into it. Example: children A (bit set), B
                                                // (not set) and C (bit set). A becomes current at
                                                // i=1. At C, i=2, so A is pushed, current is cleared
                                                // and C is pushed. Both are then taken from the
                                                // stack.
                                                if (i == 1) {
                                                    current = child;
                                                } else {
                                                    // The stack is only allocated, with a 16-slot array,
                                                    // when some node has two or more matching children.
                                                    if (stack == null) {
                                                        stack = new lb3(new e73[16]);
                                                    }
                                                    if (current != null) {
                                                        stack.b(current);
                                                        current = null;
                                                    }
                                                    stack.b(child);
                                                }
                                            }
                                            child = child.v;
                                        }
                                        if (i == 1) {
                                            continue;
                                        }
                                    }
                                    // When there is nothing to descend into, the next candidate
                                    // comes from Checks.pop. Searching this ancestor stops once
                                    // that gives null.
                                    current = Checks.pop(stack);
                                }
                            }
                        }
                    }
                    // The walk moves to the parent layout node and restarts at its chain head V.f.
                    // When the parent or its chain is missing, ancestor is cleared, so the inner
                    // scan is skipped.
                    layoutNode = layoutNode.v();
                    if (layoutNode != null) {
                        NodeChain nodeChain = layoutNode.V;
                        if (nodeChain != null) {
                            ancestor = (b85) nodeChain.f;
                            continue;
                        }
                    }
                    ancestor = null;
                }
                av5 value = (av5) result;
                // The observer is only notified when Checks.areEqual finds a change. b is stored
                // before a is invoked.
                if (!Checks.areEqual(value, observer.b)) {
                    observer.b = value;
                    observer.a.invoke(value);
                }
                return Unit.INSTANCE;
        }
    }
}
