/*
 * Identifiable that also reports its ValueType.
 */
package app.core;

public interface TypedIdentifiable extends Identifiable {
    ValueType getType();
}
