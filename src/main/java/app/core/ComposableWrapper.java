/*
 * Holds the arguments of a ProfileUtils.render call so that it can be run again as a two-argument
 * function taking a Composer and an Integer.
 */
package app.core;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final in1 abHandler;
    public final fb3 abState;
    public final int changed;
    public final int classId;
    public final in1 ddHandler;
    public final fb3 ddState;

    public ComposableWrapper(in1 abHandler, fb3 abState, in1 ddHandler, fb3 ddState, int changed, int classId) {
        this.classId = classId;
        this.abHandler = abHandler;
        this.abState = abState;
        this.ddHandler = ddHandler;
        this.ddState = ddState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both classId branches are identical, so classId does not change what runs.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 of the stored flags is forced on before ChangedBits.updateChangedFlags
                // adjusts them for render.
                int updateChangedFlags = ChangedBits.updateChangedFlags(this.changed | 1);
                ProfileUtils.render(this.abHandler, this.abState, this.ddHandler, this.ddState, composer, updateChangedFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = ChangedBits.updateChangedFlags(this.changed | 1);
                ProfileUtils.render(this.abHandler, this.abState, this.ddHandler, this.ddState, composer2, updateChangedFlags2);
                break;
        }
        return oj5.a;
    }
}
