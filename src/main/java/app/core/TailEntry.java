/*
 * List entry printed as "<tail>" whose attached flag is true from onInserted until onRemoved.
 */
package app.core;

public final class TailEntry extends LazyListBase {
    public boolean attached;

    @Override
    public final void onInserted() {
        attached = true;
    }

    @Override
    public final void onRemoved() {
        attached = false;
    }

    @Override
    public final String toString() {
        return "<tail>";
    }
}
