/*
 * Builder that forwards start and end index writes to the TargetMessage it wraps.
 */
package app.core;

public final class DelegatingTarget extends MessageBuilder {
    public DelegatingTarget(MessageDefaults anchor) {
        super(anchor);
    }

    public final void setStart(int index) {
        // Called before every write, as both setters here do.
        ensureMutable();
        ((TargetMessage) instance).setStart(index);
    }

    public final void setEnd(int index) {
        ensureMutable();
        ((TargetMessage) instance).setEnd(index);
    }
}
