/*
 * Declares one shared ChannelTypeBase instance named invisible_fake, created once in the static
 * initializer with flag false.
 */
package app.core;

public final class InvisibleFakeType extends ChannelTypeBase {
    public static final InvisibleFakeType INVISIBLE_FAKE;

    static {
        INVISIBLE_FAKE = new InvisibleFakeType("invisible_fake", false);
    }

    public InvisibleFakeType(String name, boolean flag) {
        super(name, flag);
    }
}
