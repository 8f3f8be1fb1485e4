// Stand-in for ObjectBox's io.objectbox API (the native store can't load on Arm): only what the app calls.
package io.objectbox.model;

/** Property flags of the model; the stand-in acts on UNIQUE with UNIQUE_ON_CONFLICT_REPLACE. */
public final class PropertyFlags {
    public static final int ID = 1;
    public static final int NON_PRIMITIVE_TYPE = 2;
    public static final int INDEXED = 8;
    public static final int UNIQUE = 32;
    public static final int ID_SELF_ASSIGNABLE = 128;
    public static final int INDEX_HASH = 2048;
    public static final int UNIQUE_ON_CONFLICT_REPLACE = 32768;

    private PropertyFlags() {
    }
}
