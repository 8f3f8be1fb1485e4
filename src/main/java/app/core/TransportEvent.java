/*
 * Immutable value pairing a required payload with a priority, with equality and hash based on
 * both.
 */
package app.core;

public final class TransportEvent {
    public final Object payload;
    public final Priority priority;

    public TransportEvent(Object obj, Priority priority) {
        // A null payload is logged through Logger.e, then throw null raises a
        // NullPointerException.
        if (obj == null) {
            Logger.e("Null payload");
            throw null;
        }
        this.payload = obj;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportEvent) {
            TransportEvent other = (TransportEvent) obj;
            if (this.payload.equals(other.payload) && this.priority.equals(other.priority)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the constant 1000003; int arithmetic wraps, so overflow is
        // expected.
        return ((((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode()) * 1000003 * 1000003;
    }

    @Override
    public final String toString() {
        // Prints literal null for code, productData and eventContext, since only payload and
        // priority are stored.
        return "Event{code=" + null + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + null + ", eventContext=" + null + "}";
    }
}
