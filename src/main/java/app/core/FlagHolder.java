/*
 * Provides two shared instances, ordered and unordered, adding no behavior of its own.
 */
package app.core;

public final class FlagHolder extends FlagBase {

    public static final FlagHolder ordered = new FlagHolder();
    public static final FlagHolder unordered = new FlagHolder();
}
