/*
 * Base unchecked exception that carries a fragment and a message. A null fragment makes the
 * constructor throw NullPointerException.
 */
package app.core;

public abstract class NullFragmentException extends RuntimeException {
    public final androidx.fragment.app.n fragment;

    public NullFragmentException(androidx.fragment.app.n fragment, String str) {
        super(str);
        fragment.getClass();
        this.fragment = fragment;
    }
}
