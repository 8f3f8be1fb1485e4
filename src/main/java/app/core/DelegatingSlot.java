/*
 * Pairs a SlotSource with a value on top of the SlotContext held by SlotBase, and both getters
 * return exactly what the constructor received.
 */
package app.core;

public final class DelegatingSlot extends SlotBase {
    public final SlotOwner sourceAsOwner;
    public final SlotSource source;
    public final Object value;

    public DelegatingSlot(SlotSource source, Object value, SlotContext context) {
        super(context);
        this.source = source;
        this.value = value;
        // Null whenever the source does not also implement SlotOwner, so callers must check before
        // using it.
        this.sourceAsOwner = source instanceof SlotOwner ? (SlotOwner) source : null;
    }

    @Override
    public final SlotSource getSource() {
        return this.source;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

}
