/*
 * Marks a Handler implementation that adds no members of its own.
 */
package app.core;

public final class EmptyHandler implements Handler {
}
