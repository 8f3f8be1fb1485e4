/*
 * Holds one shared static StateHolder, built once at class load from a DefaultValueFactory with
 * argument 0.
 */
package app.core;

public abstract class Locals implements LocalProvider {
    public static final StateHolder defaultState =
        androidx.compose.runtime.d.i(new DefaultValueFactory(0));
}
