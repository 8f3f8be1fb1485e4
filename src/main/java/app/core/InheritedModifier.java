/*
 * Defines a single shared ChannelTypeBase instance named "inherited", constructed with false as
 * its flag.
 */
package app.core;

public final class InheritedModifier extends ChannelTypeBase {
    public static final InheritedModifier INHERITED = new InheritedModifier("inherited", false);

    public InheritedModifier(String str, boolean z) {
        super(str, z);
    }
}
