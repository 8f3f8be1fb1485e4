/*
 * Reports whether a class extends the datastore protobuf b, and fetches its message info through
 * b.d(...).c(3). Variant 0 does this work. Other variants answer false in b and throw in a.
 */
package app.core;

public final class ht1 implements c63 {
    /**
     * Shared instance with variant 0.
     */
    public static final ht1 b_2 = new ht1(0);
    public final int a;

    public ht1(int i) {
        this.a = i;
    }

    @Override
    public final boolean b(Class cls) {
        switch (this.a) {
            case 0:
                // Only variant 0 accepts classes. Every other variant accepts none.
                return androidx.datastore.preferences.protobuf.b.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }

    @Override
    public final j64 a(Class cls) {
        switch (this.a) {
            case 0:
                if (androidx.datastore.preferences.protobuf.b.class.isAssignableFrom(cls)) {
                    try {
                        // Any exception from the lookup is passed to g.h together with the class
                        // name.
                        return (j64) androidx.datastore.preferences.protobuf.b.d(cls.asSubclass(androidx.datastore.preferences.protobuf.b.class)).c(3);
                    } catch (Exception e) {
                        g.h("Unable to get message info for ".concat(cls.getName()), e);
                    }
                } else {
                    g.f("Unsupported message type: ".concat(cls.getName()));
                }
                // null is reached after either g call.
                return null;
            default:
                // For non-zero variants b returns false, so a is only expected after b has
                // accepted the class.
                throw new IllegalStateException("This should never be called.");
        }
    }
}
