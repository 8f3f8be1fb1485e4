/*
 * A two-argument composable body whose behaviour is fixed by which constructor ran. Mode 0 draws a
 * Cancel label chip wired to remembered actions and two focus requesters. Mode 1 forwards a
 * LiveTvEntity, its Modifier, a click callback and two actions to ProfileUtils.liveTvContent. Both
 * branches take the Composer as the first argument and an Integer as the second, and both return
 * Unit.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveTvContent2 implements Function2 {
    /**
     * The five Object fields are reused per mode. In mode 0, entity and modifier hold
     * FocusRequesters and onClick, onCancel and onPlay hold MutableStates. In mode 1 they hold the
     * entity, the Modifier, the Function1 and two Actions.
     */
    public final Object entity;
    public final Object modifier;
    public final Object onCancel;
    public final Object onClick;
    public final Object onPlay;
    public final int mode;

    public LiveTvContent2(FocusRequester focusRequester, MutableState v, MutableState v1, MutableState v2, FocusRequester focusRequester2) {
    	mode=0;
    	entity=focusRequester;
    	onClick= v;
    	onCancel= v1;
    	onPlay=v2;
    	modifier=focusRequester2;
    }
    public LiveTvContent2(LiveTvEntity liveTvEntity, Modifier modifier2, Function1 function1, Action quota2, Action quota3, int n0) {
    		mode = 1;
    		this.entity = liveTvEntity;
    		this.modifier = modifier2;
    		this.onClick = function1;
    		this.onCancel = quota2;
    		this.onPlay = quota3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
      switch (this.mode) {
        case 0: {
          Composer $composer = (Composer) p0;
          int $force = (Integer) p1;
          ComposerImpl composerImpl = (ComposerImpl) $composer;
          // The body runs only when shouldExecute allows it, based on the bits of the second
          // argument; otherwise skipToGroupEnd keeps the composer's slot position aligned.
          if (composerImpl.shouldExecute(($force & 1), (($force & 3) != 2))) {
            // Each remembered value is created once, while its slot still holds the EMPTY
            // sentinel, and is reused on later compositions. The two rememberedValue reads must
            // stay in this order so that each read meets the slot it filled before.
            Object value2 = composerImpl.rememberedValue();
            EmptyValue empty = ComposerConstants.EMPTY;
            if (value2 == empty) {
              Action quota2 = new CloseFavoriteDialogAction((MutableState) this.onClick, (MutableState) this.onCancel, (MutableState) this.onPlay, 1);
              composerImpl.updateRememberedValue(quota2);
              value2 = quota2;
            }
            Action quota3 = (Action) value2;
            Modifier focusModifier = androidx.compose.ui.focus.a.b(ModifierRoot.INSTANCE, ((FocusRequester) this.entity));
            value2 = composerImpl.rememberedValue();
            FocusRequester focusRequester2 = (FocusRequester) this.modifier;
            if (value2 == empty) {
              PlayerActionDispatcher playerActionDispatcher2 = new PlayerActionDispatcher(focusRequester2, 5);
              composerImpl.updateRememberedValue(playerActionDispatcher2);
              value2 = playerActionDispatcher2;
            }
            SeriesScreen.labelChip("Cancel", quota3, androidx.compose.ui.focus.a.a(focusModifier, (Function1) value2), composerImpl, 54);
          } else composerImpl.skipToGroupEnd();
        }
          return Unit.INSTANCE;
        default: {
          Composer $composer2 = (Composer) p0;
          ((Integer) p1).intValue();
          // The second argument is read but not forwarded; ChangedBits.updateChangedFlags(1) is
          // passed in its place.
          ProfileUtils.liveTvContent(((LiveTvEntity) this.entity), ((Modifier) this.modifier), ((Function1) this.onClick), ((Action) this.onCancel), ((Action) this.onPlay), ((Composer) $composer2), ChangedBits.updateChangedFlags(1));
        }
          return Unit.INSTANCE;
      }
    }
}
