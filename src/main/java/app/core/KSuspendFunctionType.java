/*
 * Holds one NamespacedKey subclass instance, KSUSPEND_FUNCTION, built once in the static
 * initializer from the name "KSuspendFunction" and n25.i.
 */
package app.core;

public final class KSuspendFunctionType extends NamespacedKey {
    public static final KSuspendFunctionType KSUSPEND_FUNCTION;

    static {
        KSUSPEND_FUNCTION = new KSuspendFunctionType("KSuspendFunction", n25.i);
    }

    public KSuspendFunctionType(String str, ContentKey2 capturedKType) {
        super(str, capturedKType);
    }
}
