/*
 * Exposes one shared constant, DEFAULT, taken from m25.z.
 */
package app.core;

public abstract class DefaultTypes {
    public static final ContentKey2 DEFAULT = m25.z;
}
