/*
 * Shared text defaults: zero flags and a value packed from 0, 0 and 5.
 */
package app.core;

public abstract class TextDefaults {
    public static final int defaultFlags = 0;
    public static final long packedDefault = PackedValues.pack(0, 0, 5);
}
