/*
 * Declares one shared KFUNCTION key named "KFunction" tied to ContentKeys.K_FUNCTION.
 */
package app.core;

public final class FunctionKind2 extends NamespacedKey {
    public static final FunctionKind2 KFUNCTION = new FunctionKind2("KFunction", ContentKeys.K_FUNCTION);

    public FunctionKind2(String str, ContentKey2 contentKey2) {
        super(str, contentKey2);
    }
}
