/*
 * Declares a subtype of SourceProvider2 that adds no members of its own.
 */
package app.core;

public interface Marker2 extends SourceProvider2 {
}
