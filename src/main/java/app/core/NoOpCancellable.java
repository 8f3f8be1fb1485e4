/*
 * ScheduledTask whose start and cancel do nothing, shared through INSTANCE.
 */
package app.core;

public final class NoOpCancellable implements ScheduledTask {
    // Singleton instance
    public static final NoOpCancellable INSTANCE = new NoOpCancellable();

    @Override
    public final void start() {
        // intentionally empty
    }

    @Override
    public final void cancel() {
        // intentionally empty
    }
}
