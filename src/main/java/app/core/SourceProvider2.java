/*
 * A classifier descriptor that also exposes a MediaSource through getSource.
 */
package app.core;

public interface SourceProvider2 extends ClassifierDescriptor {
    MediaSource getSource();
}
