/*
 * Immutable entry that pairs a descriptor with a value and passes its owner up to AbstractEntry.
 */
package app.core;

public final class KeyedValueHolder extends AbstractEntry {
    public final EntryDescriptor descriptor;
    public final Object value;

    public KeyedValueHolder(DefaultEntryDescriptor defaultDescriptor, Object obj, EntryOwner owner) {
        super(owner);
        // The field is typed as the wider EntryDescriptor, although the constructor only accepts a
        // DefaultEntryDescriptor.
        this.descriptor = defaultDescriptor;
        this.value = obj;
    }

    @Override
    public final EntryDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
