/*
 * Immutable value pairing a sequence number with a text body. Equality and hashing use both
 * fields, so two payloads match only when the number and the body both match.
 */
package app.core;

public final class PendingPayload {
    public final int sequence;
    public final String body;

    public PendingPayload(int sequence, String body) {
        // Throws NullPointerException for a null body, which hashCode relies on.
        body.getClass();
        this.sequence = sequence;
        this.body = body;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingPayload)) {
            return false;
        }
        PendingPayload pendingPayload = (PendingPayload) obj;
        if (this.sequence != pendingPayload.sequence) {
            return false;
        }
        return Checks.areEqual(this.body, pendingPayload.body);
    }

    @Override
    public final int hashCode() {
        // For sequence 2 this gives body.hashCode() + 62; overflow wraps silently.
        return this.body.hashCode() + (this.sequence * 31);
    }

    @Override
    public final String toString() {
        return "PendingPayload(sequence=" + this.sequence + ", body=" + this.body + ")";
    }
}
