/*
 * Holds the outcome of a load as a failed flag plus an optional Throwable, with two shared
 * instances without an exception for the plain not-failed and failed cases.
 */
package app.core;

public final class LoadResult {
    public static LoadResult NOT_FAILED;
    public static LoadResult FAILED;
    public final boolean failed;
    public final Throwable exception;

    static {
        // Shared instances are left unset when the configuration disables them
        if (ResultSupport.noSharedResults) {
            // With this setting, code that reads NOT_FAILED or FAILED must cope with null.
            NOT_FAILED = null;
            FAILED = null;
        } else {
            NOT_FAILED = new LoadResult(null, false);
            FAILED = new LoadResult(null, true);
        }
    }

    public LoadResult(Throwable th, boolean failedBool) {
        this.failed = failedBool;
        this.exception = th;
    }
}
