/*
 * PlaceableFactory that ignores every event and tick. dispose does nothing and getCount always
 * reports zero, so callers can use it where no real factory exists.
 */
package app.core;

public final class NoOpSink2 implements PlaceableFactory {
    public NoOpSink2() {
    }

    @Override // app.core.PlaceableFactory
    public final void dispose() {
    }

    @Override // app.core.PlaceableFactory
    public final int getCount() {
        return 0;
    }

    @Override // app.core.PlaceableFactory
    public final void onEvent(PlaceableEvent event) {
    }

    @Override // app.core.PlaceableFactory
    public final void onTick(int size, long time) {
    }
}
