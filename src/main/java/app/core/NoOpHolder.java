/*
 * Offers one shared instance of a ClockSource subclass that adds no members of its own.
 */
package app.core;

public final class NoOpHolder extends ClockSource {
    public static final NoOpHolder INSTANCE = new NoOpHolder();
}
