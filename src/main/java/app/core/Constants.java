/*
 * Shared defaults: index 0 and an id built with PackedValues.pack.
 */
package app.core;

/**
 * Shared default values.
 */
public abstract class Constants {
    public static final int DEFAULT_INDEX = 0;
    public static final long DEFAULT_ID = PackedValues.pack(0, 0, 15);
}
