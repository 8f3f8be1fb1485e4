/*
 * Singleton property reference for the flags property of FlagsSource; get reads field a from the
 * given object, which must be a FlagsSource.
 */
package app.core;

public final class FlagsPropertyReference2 extends PropertyReferenceBase {

    public static final FlagsPropertyReference2 INSTANCE = new FlagsPropertyReference2(FlagsSource.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return ((FlagsSource) obj).a;
    }

    public FlagsPropertyReference2(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
