/*
 * Abstract base that pairs a required owner key with a name.
 */
package app.core;

public abstract class NamespacedKey {
    public final ContentKey2 owner;
    public final String name;

    public NamespacedKey(String name, ContentKey2 key) {
        key.getClass();
        this.owner = key;
        this.name = name;
    }

    public final KeyValue keyFor(int i) {
        // Appends the integer to the name, so name "row" with 3 gives "row3".
        return KeyValue.of(this.name + i);
    }

    @Override
    public final String toString() {
        // Renders the owner, a dot and then the name, with the tail added by StringJoin.
        StringBuilder sb = new StringBuilder();
        sb.append(this.owner);
        sb.append('.');
        return StringJoin.appendTail(sb, this.name, 'N');
    }
}
