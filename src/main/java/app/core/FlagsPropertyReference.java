/*
 * Property reference named flags on xi2. Its get reads the receiver's int field a and returns it
 * boxed, and a single shared instance is built when the class loads.
 */
package app.core;

import app.core.wa3;
import app.core.xi2;

public final class FlagsPropertyReference extends wa3 {
    public static final FlagsPropertyReference FLAGS_PROPERTY;

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((xi2) obj).a);
    }

    public FlagsPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    static {
        FlagsPropertyReference flagsPropertyReference = new FlagsPropertyReference(xi2.class, "flags", "getFlags$kotlin_metadata()I", 0);
        FLAGS_PROPERTY = flagsPropertyReference;
    }
}
