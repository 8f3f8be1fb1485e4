/*
 * Property reference that reads the integer flags field of a FlagsHolder and returns it boxed. The
 * static block builds one instance and discards it.
 */
package app.core;

public final class FlagsPropertyReference3 extends PropertyReferenceBase {
    public static final int DEFAULT_FLAGS = 0;

    static {
        new FlagsPropertyReference3(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);
    }

    public FlagsPropertyReference3(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((FlagsHolder) obj).flags);
    }
}
