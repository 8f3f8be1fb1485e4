/*
 * Stores the arguments of a composable call so the call can be run again later. `invoke` treats
 * its first argument as the Composer, ignores the second, and replays either `ContentTypeOption`
 * or `ProgramActions` with the saved values. The tag picks which call is replayed. The
 * `EpgProgramEntity` constructor always sets the tag to 2, which reaches the default branch; the
 * `ContentType` constructor takes the tag from its caller. The `program` and `callback` fields
 * hold different types depending on the tag, and each branch casts them back.
 */
package app.core;

import androidx.compose.runtime.Composer;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core.fb3;
import app.core.in1;
import app.core.oj5;

public final class ComposeLambda implements Function2 {
    public final int tag;
    public final Object program;
    public final boolean selected;
    public final in1 onPrimary;
    public final in1 onSecondary;
    public final String title;
    public final Object callback;
    public final in1 onCancel;
    public final int flags;

    public ComposeLambda(boolean selected, in1 onPrimary, in1 onSecondary, in1 onCancel, EpgProgramEntity program, String title, Function1 callback, int flags) {
        this.tag = 2;
        this.selected = selected;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onCancel = onCancel;
        this.program = program;
        this.title = title;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // Before replaying, each branch sets the lowest bit of the saved flags and passes the
        // result through `updateChangedFlags`.
        switch (this.tag) {
            case 0: {
                ContentType type = (ContentType) this.program;
                ChangedBits.ContentTypeOption(type, selected, onPrimary, onSecondary, title, (fb3) this.callback, onCancel, (Composer) obj, ChangedBits.updateChangedFlags(flags | 1));
                break;
            }
            case 1: {
                ContentType type = (ContentType) this.program;
                ChangedBits.ContentTypeOption(type, selected, onPrimary, onSecondary, title, (fb3) this.callback, onCancel, (Composer) obj, ChangedBits.updateChangedFlags(flags | 1));
                break;
            }
            default:
                CollectionSizes.ProgramActions(selected, onPrimary, onSecondary, onCancel, (EpgProgramEntity) this.program, title, (Function1) this.callback, (Composer) obj, ChangedBits.updateChangedFlags(flags | 1));
                break;
        }

        return oj5.a;
    }

    /**
     * Callers must pass tag 0 or 1 here, because any other value reaches the default branch, which
     * casts `program` to `EpgProgramEntity`.
     */
    public ComposeLambda(ContentType type, boolean selected, in1 onPrimary, in1 onSecondary, String title, fb3 state, in1 onCancel, int flags, int tag) {
        this.tag = tag;
        this.program = type;
        this.selected = selected;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.title = title;
        this.callback = state;
        this.onCancel = onCancel;
        this.flags = flags;
    }
}
