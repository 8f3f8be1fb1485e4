/*
 * Unchecked exception with a fixed message for a message lacking required fields, without naming
 * which ones.
 */
package app.core;

public final class MissingFieldException extends RuntimeException {
    private static final long serialVersionUID = -7466929953374883507L;

    public MissingFieldException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
