/*
 * Hands out the single shared Holder4Serializer instance as a ValueSerializer.
 */
package app.core;

public final class SerializerHolder4 {
    public SerializerHolder4() {
    }

    public final ValueSerializer serializer() {
        return Holder4Serializer.INSTANCE;
    }
}
