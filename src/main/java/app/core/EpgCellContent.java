/*
 * Stores the arguments of one of two composable calls so Compose can replay that call when invoke
 * is called again. Variant 0 calls LiveTvCell.Content with an action, a flag, a modifier and a
 * content function; variant 1 calls ComposeLambdas.ProgramRow with a channel, a program, a flag
 * and an action. Both set bit 1 in the saved changed flags before passing them on, and pass
 * defaultFlags unchanged.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import kotlin.jvm.functions.Function2;

public final class EpgCellContent implements Function2 {
    public final int variant;
    /**
     * Holds the Modifier for variant 0 or the LiveTvEntity for variant 1; invoke casts it by
     * variant, whatever the field name suggests.
     */
    public final Object callback;
    public final boolean primary;
    /**
     * Holds the ContentFunction for variant 0 or the EpgProgramEntity for variant 1, cast by
     * variant in invoke.
     */
    public final Object enabled;
    public final Action secondary;
    public final int changedFlags;
    public final int defaultFlags;

    public EpgCellContent(LiveTvEntity liveTvEntity, EpgProgramEntity epgProgramEntity, boolean primary, Action action, int changedFlags, int defaultFlags) {
        variant = 1;
        this.callback = liveTvEntity;
        this.enabled = epgProgramEntity;
        this.primary = primary;
        this.secondary = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Modifier modifier = (Modifier) this.callback;
                ContentFunction contentFunction = (ContentFunction) this.enabled;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The caller's Integer is only unboxed; the saved changedFlags with bit 1 set are
                // what reach the callee, e.g. saved 6 becomes 7 before updateChangedFlags.
                int changed = ChangedBits.updateChangedFlags(this.changedFlags | 1);
                LiveTvCell.Content(this.secondary, this.primary, modifier, contentFunction, composer, changed, this.defaultFlags);
                return UnitValue.INSTANCE;
            default:
                LiveTvEntity liveTvEntity = (LiveTvEntity) this.callback;
                EpgProgramEntity item = (EpgProgramEntity) this.enabled;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Same flag handling as variant 0: the saved flags with bit 1 set, and
                // defaultFlags as stored.
                int changed2 = ChangedBits.updateChangedFlags(this.changedFlags | 1);
                ComposeLambdas.ProgramRow(liveTvEntity, item, this.primary, this.secondary, composer2, changed2, this.defaultFlags);
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Builds variant 0, which sends these values to LiveTvCell.Content.
     */
    public EpgCellContent(Action action, boolean primary, Modifier modifier, ContentFunction contentFunction, int changedFlags, int defaultFlags) {
        variant = 0;
        this.secondary = action;
        this.primary = primary;
        this.callback = modifier;
        this.enabled = contentFunction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
