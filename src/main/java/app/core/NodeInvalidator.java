/*
 * Holds two node sets and defers invalidation through the scope's task queue. scheduleInvalidate
 * adds a reference to invalidateNodes to pendingTasks and sets invalidated, so while that flag
 * stays set, later calls return at once.
 */
package app.core;

public final class NodeInvalidator {
    public final LayoutOwner owner;
    public final SessionHost nodeScope;
    public final NodeSet pendingNodes;
    public final NodeSet invalidatedNodes;
    public boolean invalidated;

    public NodeInvalidator(LayoutOwner owner, SessionHost nodeScope) {
        this.owner = owner;
        this.nodeScope = nodeScope;
        this.pendingNodes = new NodeSet();
        this.invalidatedNodes = new NodeSet();
    }

    public final void scheduleInvalidate() {
        if (this.invalidated) {
            return;
        }
        // Queues invalidateNodes() once on the owning scope
        FunctionRef invalidate = new FunctionRef(0, this, NodeInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, 3);
        TaskQueue queue = this.nodeScope.pendingTasks;
        // A reference equal to one already queued is not added a second time.
        if (queue.indexOf(invalidate) < 0) {
            queue.add(invalidate);
        }
        this.invalidated = true;
    }
}
