/*
 * List iterator over a VectorBuilder. Elements before the tail start sit in a trie of 32-wide
 * arrays under root, and the rest sit in a flat tail array. A TrieLeafIterator walks the trie
 * part, while tail slots are read directly by offset. Every call first compares the builder's
 * modification count with the captured one. add, remove and set go through the builder, then
 * refresh size, that count and the leaf iterator.
 */
package app.core;

public final class PersistentVectorIterator extends IndexedListIterator {
    public final VectorBuilder vector;
    public int expectedModCount;
    public TrieLeafIterator leaf;
    public int lastReturnedIndex;

    public PersistentVectorIterator(VectorBuilder vector, int index) {
        super(index, vector.size);
        this.vector = vector;
        this.expectedModCount = vector.getModCount();
        this.lastReturnedIndex = -1;
        this.updateLeaf();
    }

    /**
     * A mismatch means the builder was changed outside this iterator; it is reported through
     * ProcessorDispatch.concurrentModification.
     */
    public final void checkForComodification() {
        if (this.expectedModCount != this.vector.getModCount()) {
            ProcessorDispatch.concurrentModification();
        }
    }

    @Override
    public final void add(Object obj) {
        checkForComodification();
        // Inserts at the cursor and moves the cursor past the new element. lastReturnedIndex is
        // cleared, so remove or set needs another next or previous first.
        int index = this.index;
        this.vector.add(index, obj);
        this.index++;
        this.size = this.vector.getSize();
        this.expectedModCount = this.vector.getModCount();
        this.lastReturnedIndex = -1;
        updateLeaf();
    }

    public final void updateLeaf() {
        Object[] root = this.vector.root;
        if (root == null) {
            this.leaf = null;
            return;
        }
        // index where the tail starts; elements before it live in the trie
        int tailStart = this.vector.size - 1 & ~0x1f;
        int startIndex = this.index;
        // Clamped so that the leaf iterator never starts past the trie.
        if (startIndex > tailStart) {
            startIndex = tailStart;
        }
        // Each trie level consumes 5 bits of the index, so rootShift 5 means height 2.
        int height = (this.vector.rootShift / 5) + 1;
        TrieLeafIterator leaf = this.leaf;
        if (leaf == null) {
            this.leaf = new TrieLeafIterator(root, startIndex, tailStart, height);
            return;
        }
        // An existing leaf iterator is reused; its path array grows only when the trie has become
        // taller.
        leaf.index = startIndex;
        leaf.size = tailStart;
        leaf.height = height;
        if (leaf.path.length < height) {
            leaf.path = new Object[height];
        }
        Object[] path = leaf.path;
        int rightEdge = 0;
        path[0] = root;
        // When the start is exactly at the trie end, the path is filled for the last trie element
        // and isInRightEdge is set.
        if (startIndex == tailStart) {
            rightEdge = 1;
        }
        leaf.isInRightEdge = rightEdge != 0;
        leaf.fillPath(startIndex - rightEdge, 1);
    }

    @Override
    public final Object next() {
        checkForComodification();
        if (!hasNext()) {
            IterationErrors.noSuchElement();
            return null;
        }
        int index = this.index;
        this.lastReturnedIndex = index;
        TrieLeafIterator leaf = this.leaf;
        // With no trie, every element is in the tail at its own index.
        if (leaf == null) {
            Object[] tail = this.vector.tail;
            this.index = index + 1;
            return tail[index];
        }
        if (leaf.hasNext()) {
            this.index++;
            return leaf.next();
        }
        // Past the trie, the tail offset is the index minus the trie size. For example, index 66
        // with 64 trie elements reads tail[2].
        Object[] tail = this.vector.tail;
        int current = this.index;
        this.index = current + 1;
        return tail[current - leaf.size];
    }

    @Override
    public final Object previous() {
        checkForComodification();
        if (!hasPrevious()) {
            IterationErrors.noSuchElement();
            return null;
        }
        int current = this.index;
        this.lastReturnedIndex = current - 1;
        TrieLeafIterator leaf = this.leaf;
        if (leaf == null) {
            Object[] tail = this.vector.tail;
            int newIndex = current - 1;
            this.index = newIndex;
            return tail[newIndex];
        }
        int trieSize = leaf.size;
        // When the cursor is still in the tail, index 65 with 64 trie elements steps back to 64
        // and reads tail[0].
        if (current > trieSize) {
            Object[] tail = this.vector.tail;
            int newIndex = current - 1;
            this.index = newIndex;
            return tail[newIndex - trieSize];
        }
        this.index = current - 1;
        return leaf.previous();
    }

    @Override
    public final void remove() {
        checkForComodification();
        int lastIndex = this.lastReturnedIndex;
        if (lastIndex == -1) {
            FocusContext.illegalState();
            return;
        }
        this.vector.removeAt(lastIndex);
        int removedIndex = this.lastReturnedIndex;
        // After next, the removed element lies before the cursor, so the cursor moves back onto
        // it. After previous, the removed element is at the cursor, which stays put.
        if (removedIndex < this.index) {
            this.index = removedIndex;
        }
        this.size = this.vector.getSize();
        this.expectedModCount = this.vector.getModCount();
        this.lastReturnedIndex = -1;
        updateLeaf();
    }

    @Override
    public final void set(Object obj) {
        checkForComodification();
        int lastIndex = this.lastReturnedIndex;
        if (lastIndex == -1) {
            FocusContext.illegalState();
        } else {
            // The size is unchanged, but the modification count and leaf iterator are refreshed
            // after the write.
            this.vector.set(lastIndex, obj);
            this.expectedModCount = this.vector.getModCount();
            updateLeaf();
        }
    }
}
