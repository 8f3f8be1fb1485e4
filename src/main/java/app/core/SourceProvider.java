/*
 * Adds to WebSessionSource a getter for the Source it exposes.
 */
package app.core;

public interface SourceProvider extends WebSessionSource {
    Source getSource();
}
