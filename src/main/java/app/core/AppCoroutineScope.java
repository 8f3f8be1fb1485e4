/*
 * Exposes one shared LocalValue whose default is built from DefaultFactories.scope.
 */
package app.core;

public abstract class AppCoroutineScope {
    public static final LocalValue DEFAULT = new LocalValue(DefaultFactories.scope);
}
