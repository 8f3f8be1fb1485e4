/*
 * Holds one ContentState, fixed at construction, as a ClockSource subclass.
 */
package app.core;

public final class ContentHolder extends ClockSource {

    public final ContentState state;

    public ContentHolder(ContentState state) {
        this.state = state;
    }
}
