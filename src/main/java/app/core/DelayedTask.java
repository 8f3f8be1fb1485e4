/*
 * Base for runnable tasks carrying a mutable millisecond delay and an enabled flag.
 */
package app.core;

public abstract class DelayedTask implements Runnable {
    public long delayMillis;
    public boolean enabled;

    public DelayedTask(long delayMillis, boolean enabled) {
        this.delayMillis = delayMillis;
        this.enabled = enabled;
    }
}
