package app.core;

public final class TailEntry extends LazyListBase {
    public boolean detached;

    @Override
    public final void onInserted() {
        detached = true;
    }

    @Override
    public final void onRemoved() {
        detached = false;
    }

    @Override
    public final String toString() {
        return "<tail>";
    }
}
