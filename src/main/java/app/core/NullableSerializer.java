/*
 * Wraps a serializer so that it accepts null. Serializing writes an explicit null for a null value
 * and hands any other value to the delegate. Deserializing reads a not-null mark first and decodes
 * through the delegate only when the mark is set. The descriptor wraps the delegate's descriptor.
 * Equality and hash both come from the delegate, so two wrappers of equal delegates are
 * interchangeable.
 */
package app.core;

public final class NullableSerializer implements KSerializer {
    public final KSerializer delegate;
    public final NullableSerialDescriptor descriptor;

    public NullableSerializer(KSerializer delegate) {
        this.delegate = delegate;
        this.descriptor = new NullableSerialDescriptor(delegate.getDescriptor());
    }

    @Override
    public final ClassMetadata getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        if (value != null) {
            encoder.encodeSerializableValue(this.delegate, value);
        } else {
            encoder.encodeNull();
        }
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeNotNullMark() ? decoder.decodeSerializableValue(this.delegate) : null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || NullableSerializer.class != other.getClass()) {
            return false;
        }
        return this.delegate.equals(((NullableSerializer) other).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
