/*
 * Static helpers that always throw: illegalArgument throws IllegalArgumentException and
 * illegalState throws IllegalStateException, each with the given message.
 */
package app.core;

public abstract class Preconditions {
    public static final void illegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void illegalState(String str) {
        throw new IllegalStateException(str);
    }
}
