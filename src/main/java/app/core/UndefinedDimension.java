/*
 * Singleton sentinel for an undefined dimension, shared through INSTANCE and printed under a fixed
 * name.
 */
package app.core;

public final class UndefinedDimension extends OffsetSentinel
{
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();
    
    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
