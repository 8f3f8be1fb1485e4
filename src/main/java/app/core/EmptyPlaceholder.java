/*
 * Exposes one shared instance, INSTANCE, of an otherwise empty class.
 */
package app.core;

public final class EmptyPlaceholder {
    public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();
}
