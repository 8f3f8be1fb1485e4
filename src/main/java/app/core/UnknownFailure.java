/*
 * An InstallResult that wraps an exception. equals and hashCode defer entirely to the cause, so
 * two wrappers match only when their causes are equal. For Throwable that normally means the same
 * instance.
 */
package app.core;

public final class UnknownFailure implements InstallResult {
	public final Exception cause;

    public UnknownFailure(Exception exc) {
        this.cause = exc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnknownFailure)) {
            return false;
        }
        return this.cause.equals(((UnknownFailure) obj).cause);
    }

    @Override
    public final int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public final String toString() {
        return "Unknown(cause=" + this.cause + ")";
    }
}
