/*
 * IllegalStateException subtype that only forwards its message to the superclass.
 */
package app.core;

public final class ViewStateException extends IllegalStateException {
    public ViewStateException(String str) {
        super(str);
    }
}
