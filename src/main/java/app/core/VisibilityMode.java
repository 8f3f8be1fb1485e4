/*
 * Channel type whose single shared constant, PRIVATE, is built with the label private and the flag
 * false.
 */
package app.core;

public final class VisibilityMode extends ChannelTypeBase {
    public static final VisibilityMode PRIVATE;

    public VisibilityMode(String label, boolean requiresPin) {
        super(label, requiresPin);
    }

    static {
        PRIVATE = new VisibilityMode("private", false);
    }
}
