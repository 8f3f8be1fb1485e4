/*
 * Declares a float interval with bounds, emptiness, membership tests and iteration.
 */
package app.core;

public interface FloatRange {
    boolean contains(float value);

    float getStart();

    boolean isEmpty();

    float getEndInclusive();

    boolean containsExclusive(float value);

    FloatIterator iterator();
}
