/*
 * Shares nm0.a through the interface constant named instance.
 */
package app.core;

public interface ModuleConstants {
    public static final nm0 instance = nm0.a;
}
