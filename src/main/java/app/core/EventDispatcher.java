package app.core;

import app.core.dg5;
import app.core.dl4;
import app.core.e73;
import app.core.n23;
import app.core.vk2;
import app.core.xo4;

public final class EventDispatcher extends e73 implements dg5 {
    /**
     * Every instance returns this same key from m().
     */
    public static final xo4 KEY = new xo4(25);
    public n23 handler;

    @Override
    public final Object m() {
        return KEY;
    }

    // Runs the handler on this node, then hands the event to the nearest ancestor of the same kind.
    public final void dispatch(vk2 event) {
        // handler must be set before dispatch; the chain stops once dl4.c finds no further
        // dispatcher.
        this.handler.invoke(event);
        EventDispatcher dispatcher = (EventDispatcher) dl4.c(this);
        if (dispatcher != null) {
            dispatcher.dispatch(event);
        }
    }
}
