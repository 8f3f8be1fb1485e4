/*
 * Two skip directions, each carrying a signed step of -1 or +1.
 */
package app.core;

public enum SkipDirection {
    PREVIOUS(-1),
    NEXT(1);

    public final int step;

    SkipDirection(int step) {
        this.step = step;
    }
}
