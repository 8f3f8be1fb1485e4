/*
 * Immutable pair of a ContextJob key and an arbitrary value.
 */
package app.core;

public final class KeyValue {

    public final ContextJob key;
    public final Object value;

    public KeyValue(ContextJob keyCodeConstant, Object keyEventPayload) {
        key = keyCodeConstant;
        value = keyEventPayload;
    }
}
