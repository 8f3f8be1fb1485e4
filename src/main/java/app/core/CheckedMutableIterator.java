/*
 * Iterates a linked key set with fail-fast checks. next compares the map's modCount with the count
 * captured at construction. remove deletes the last returned element through the set and then
 * resyncs the expected count, so iteration can go on after its own removals.
 */
package app.core;

public final class CheckedMutableIterator extends ModeIterator {

    public final LinkedKeySet set;
    public int expectedModCount;
    public boolean canRemove;
    public Object lastReturned;

    public CheckedMutableIterator(LinkedKeySet linkedKeySet) {
        super(linkedKeySet.head, linkedKeySet.map);
        this.set = linkedKeySet;
        this.expectedModCount = linkedKeySet.map.modCount;
    }

    @Override
    public final Object next() {
        if (this.set.map.modCount == this.expectedModCount) {
            Object next = super.next();
            this.lastReturned = next;
            this.canRemove = true;
            return next;
        }
        // A modCount mismatch hands off to this helper instead of returning an element.
        ProcessorDispatch.throwConcurrentModification();
        return null;
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            Object obj = this.lastReturned;
            LinkedKeySet linkedKeySet = this.set;

            EpgUtils.asMutableCollection(linkedKeySet).remove(obj);

            // canRemove is cleared here and set again only by next, so each next permits one
            // remove.
            this.lastReturned = null;
            this.canRemove = false;
            this.expectedModCount = linkedKeySet.map.modCount;
            this.state--;
            return;
        }
        // Calling remove before next, or twice in a row, reaches this helper.
        FocusContext.throwIllegalState();
    }
}
