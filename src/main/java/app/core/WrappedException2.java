/*
 * Unchecked exception carrying a message and a cause, both passed straight to RuntimeException.
 */
package app.core;

public final class WrappedException2 extends RuntimeException {
    public WrappedException2(String str, Throwable th) {
        super(str, th);
    }
}
