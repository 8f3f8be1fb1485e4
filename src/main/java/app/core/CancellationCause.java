/*
 * Pairs an optional cause with a cancellable flag. The two shared instances are built once at
 * class load with no cause, unless Flags.GENERATE_CANCELLATION_CAUSES is set, in which case both
 * stay null.
 */
package app.core;

public final class CancellationCause {
    public static CancellationCause NON_CANCELLABLE;
    public static CancellationCause CANCELLABLE;
    public final boolean cancellable;
    public final Throwable cause;

    static {
        if (Flags.GENERATE_CANCELLATION_CAUSES) {
            NON_CANCELLABLE = null;
            CANCELLABLE = null;
        } else {
            NON_CANCELLABLE = new CancellationCause(null, false);
            CANCELLABLE = new CancellationCause(null, true);
        }
    }

    public CancellationCause(Throwable cause, boolean cancellable) {
        this.cancellable = cancellable;
        this.cause = cause;
    }
}
