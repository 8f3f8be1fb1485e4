/*
 * Immutable holder for one ValueStore, set once by its constructor.
 */
package app.core;

public final class ValueHolder2 {
    public final ValueStore value;

    public ValueHolder2(ValueStore scheme) {
        this.value = scheme;
    }
}
