/*
 * Collects the ids of a node's children, as listed by SemanticsNode.childrenOf(4, node), that the
 * filter accepts, and keeps the node's owner alongside them.
 */
package app.core;

import java.util.List;

public final class FilteredSymbolSet {
    public final SemanticsOwner source;
    public final IntIdSet resolvedNames;

    public FilteredSymbolSet(SemanticsNode node, IdFilter filter) {
        this.source = node.owner;
        // The full child count is used as capacity, which is an upper bound on how many ids get
        // added.
        this.resolvedNames = new IntIdSet(SemanticsNode.childrenOf(4, node).size());
        List children = SemanticsNode.childrenOf(4, node);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            SemanticsNode child = (SemanticsNode) children.get(i);
            if (filter.accepts(child.id)) {
                this.resolvedNames.add(child.id);
            }
        }
    }
}
