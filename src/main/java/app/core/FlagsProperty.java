/*
 * Property reference whose shared FLAGS instance reads the flags field; get throws
 * ClassCastException for anything that is not a FlagsHolder.
 */
package app.core;

public final class FlagsProperty extends PropertyRef {
    public static final FlagsProperty FLAGS = new FlagsProperty(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return ((FlagsHolder) obj).flags;
    }

    public FlagsProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
