/*
 * Two no-argument operations, start and cancel, defined by implementers.
 */
package app.core;

public interface ScheduledTask {
    void start();

    void cancel();
}
