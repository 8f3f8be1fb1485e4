/*
 * Function2 that recomposes one of three composables with the stored modifier. kind 0 draws the
 * panel, 1 the box, and any other value the settings drawer. The constructor's flags argument is
 * not stored.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class SwitchComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;

    public SwitchComposable(Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // updateChangedFlags(1) sets bit 0, so the callee is told to recompose rather than skip.
        int changed = ChangedBits.updateChangedFlags(1);
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:

                PanelComposables.panel(this.modifier, composer, changed);
                return UnitValue.INSTANCE;
            case 1:

                ComposeLambdas.box(this.modifier, composer, changed);
                return UnitValue.INSTANCE;
            default:

                AppUtils2.SettingsDrawer(this.modifier, composer, changed);
                return UnitValue.INSTANCE;
        }
    }
}
