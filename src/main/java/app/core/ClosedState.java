/*
 * A stateless singleton state, reached through INSTANCE, that prints as Closed.
 */
package app.core;

public final class ClosedState extends StateBase {
    public static final ClosedState INSTANCE;

    static {
        INSTANCE = new ClosedState();
    }

    @Override
    public final String toString() {
        return "Closed";
    }
}
