/*
 * Immutable holder of one boolean with shared ON and OFF instances; the public constructor still
 * allows fresh ones.
 */
package app.core;

public final class BoolFlag {
    public static final BoolFlag OFF = new BoolFlag(false);
    public static final BoolFlag ON = new BoolFlag(true);
    public final boolean enabled;

    public BoolFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
