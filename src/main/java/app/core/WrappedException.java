package app.core;

/**
 * Checked exception that carries a message and its cause, both passed unchanged to Exception.
 */
public final class WrappedException extends Exception {

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
