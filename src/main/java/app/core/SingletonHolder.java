/*
 * Stateless class with one shared INSTANCE created at class load.
 */
package app.core;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
