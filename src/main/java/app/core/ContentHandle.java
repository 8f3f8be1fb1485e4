package app.core;

/**
 * Adds no members to ContentBase; it only narrows the type.
 */
public interface ContentHandle extends ContentBase {
    // Marker interface
}
