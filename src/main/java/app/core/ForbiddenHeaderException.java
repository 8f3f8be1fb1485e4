/*
 * Signals that a named header may not be used for a given target and can clone itself. The clone
 * keeps the original as its cause.
 */
package app.core;

public final class ForbiddenHeaderException extends IllegalStateException implements CopyableException {

    public final String header;
    public final String target;

    public ForbiddenHeaderException(String str, String str2) {
        super("Header " + str + " is not allowed for " + str2);
        // The message is built before these checks run, so a null argument throws
        // NullPointerException after the superclass has already been constructed.
        str.getClass();
        str2.getClass();
        this.header = str;
        this.target = str2;
    }

    @Override // app.core.CopyableException
    public final Throwable createCopy() {
        ForbiddenHeaderException forbiddenHeaderException = new ForbiddenHeaderException(this.header, this.target);
        // Chaining the original as cause keeps its stack trace when the copy is thrown from a
        // different place.
        forbiddenHeaderException.initCause(this);
        return forbiddenHeaderException;
    }
}
