/*
 * Holds a shared default scale factor constant of two.
 */
package app.core;

public abstract class Defaults {
    public static final float DEFAULT_SCALE = 2;

}
