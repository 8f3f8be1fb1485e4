/*
 * Lists four function kinds plus UNKNOWN, with one shared static lookup object.
 */
package app.core;

public enum FunctionKind {
    Function,
    SuspendFunction,
    KFunction,
    KSuspendFunction,
    UNKNOWN;

    public static final Platform lookup = new Platform(26);
}
