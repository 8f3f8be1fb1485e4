/*
 * Function reference to ViewParent.getParent, shared through PARENT. invoke returns the argument's
 * parent, and an argument that is not a ViewParent throws ClassCastException.
 */
package app.core;

import android.view.ViewParent;

import kotlin.jvm.functions.Function1;

public final class ParentGetter extends FunctionReferenceBase implements Function1 {
    public static final ParentGetter PARENT = new ParentGetter(1, ViewParent.class, "getParent", "getParent()Landroid/view/ViewParent;", 0);

    public ParentGetter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public final Object invoke(Object arg2) {
        return ((ViewParent)arg2).getParent();
    }
}
