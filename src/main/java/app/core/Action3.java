/*
 * Base type for a parameterless action that subclasses supply through run.
 */
package app.core;

public abstract class Action3 {
    public abstract void run();
}
