/*
 * One composable lambda class with three bodies, selected by variant, which each constructor
 * fixes. Variant 0 renders a continue-watching item and variant 1 renders episode content; both
 * forward their captured values to ChangedBits or CoroutineUtils. Variant 2 builds a row node
 * itself, holding the resume dialog's two buttons with a spacer between them. The fields primary,
 * secondary and extra are typed Object and cast back per variant. What a field holds therefore
 * depends on which constructor ran, and invoke must cast it to the matching type.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ixrotra.iptv.domain.entity.video.ContinueWatchingEntity;
import com.ixrotra.iptv.domain.entity.video.EpisodeEntity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResumeDialogContent implements Function2 {
   /**
    * Set only by the constructors to 0, 1 or 2. The switch in invoke sends every value other than
    * 0 and 1 to the dialog-row body.
    */
   public final int variant;
   public final Object primary;
   public final Object secondary;
   public final Action action;
   public final Object extra;

   public ResumeDialogContent(ContinueWatchingEntity primary, Modifier secondary, Action action, Action extra, int changed) {
      variant = 0;
      this.primary = primary;
      this.secondary = secondary;
      this.action = action;
      this.extra = extra;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (variant) {
      case 0:
         {
            ContinueWatchingEntity entity = (ContinueWatchingEntity) this.primary;
            Modifier modifier = (Modifier) this.secondary;
            Action onSecondAction = (Action) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).getClass();
            int flags = ChangedBits.changedFlags(1);
            ChangedBits.continueWatchingItem(entity, modifier, action, onSecondAction, composer, flags);
            break;
         }
      case 1:
         {
            EpisodeEntity episode = (EpisodeEntity) this.primary;
            Modifier modifier = (Modifier) this.secondary;
            EpisodeAction onEpisodeAction = (EpisodeAction) this.extra;
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).getClass();
            int flags = ChangedBits.changedFlags(1);
            CoroutineUtils.episodeContent(episode, action, modifier, onEpisodeAction, composer, flags);
            break;
         }
      default:
         {
            FocusTarget beginningFocus = (FocusTarget) this.primary;
            Action onResume = (Action) this.extra;
            FocusTarget resumeFocus = (FocusTarget) this.secondary;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            // Bit 0 and whether the low two bits differ from 2 go to shouldExecute. When it
            // returns false, the whole group is skipped through skipToGroupEnd and nothing below
            // runs.
            boolean shouldRender = (changed & 3) != 2;
            int changedBit = changed & 1;
            ActiveComposer activeComposer = (ActiveComposer) composer;
            if (activeComposer.shouldExecute(changedBit, shouldRender)) {
               ModifierRoot root = ModifierRoot.INSTANCE;
               Modifier fillModifier = androidx.compose.foundation.layout.c.d(root, 1.0F);
               // The same 8 is used as a padding value on the row and as the width of the spacer
               // between the buttons.
               float spacing = 8;
               Modifier paddedModifier = androidx.compose.foundation.layout.a.n(fillModifier, 0.0F, 0.0F, 0.0F, spacing, 7);
               RowMeasurePolicy measurePolicy = RowLayout.measurePolicy(Arrangements.start, Alignments.defaultVertical, activeComposer, 6);
               int keyHash = CoroutineUtils.currentCompositeKeyHash(activeComposer);
               androidx.compose.runtime.internal.a localMap = activeComposer.currentLocalMap();
               Modifier materialized = ChangedBits.materializeModifier(activeComposer, paddedModifier);
               UiNodeFactory.Companion.getClass();
               ComposeNodeBuilder constructor = ComposeNodeFactory.constructor;
               activeComposer.startReusableNode();
               // While inserting, the node is created fresh. Otherwise the existing node at this
               // position is reused.
               if (activeComposer.inserting) {
                  activeComposer.createNode(constructor);
               } else {
                  activeComposer.useNode();
               }
               ComposeSetter.set(activeComposer, measurePolicy, ComposeNodeFactory.setMeasurePolicy);
               ComposeSetter.set(activeComposer, localMap, ComposeNodeFactory.setLocalMap);
               ComposeNodeSetter setKeyHash = ComposeNodeFactory.setCompositeKeyHash;
               // The composite key hash is written only while inserting or when it differs from
               // the remembered value, which avoids a redundant update on every recomposition.
               if (activeComposer.inserting || !Checks.areEqual(activeComposer.rememberedValue(), keyHash)) {
                  unnamed.CompositeKeyUpdater.apply(keyHash, activeComposer, keyHash, setKeyHash);
               }
               ComposeSetter.set(activeComposer, materialized, ComposeNodeFactory.setModifier);
               Modifier beginningModifier = androidx.compose.ui.focus.a.b(androidx.compose.ui.platform.a.a("resume_dialog_watch_from_beginning"),
                     beginningFocus);
               // rememberedValue yields ComposerSentinel.EMPTY the first time through, so each
               // handler is created once, stored with updateRememberedValue and reused afterwards.
               Object beginningHandler = activeComposer.rememberedValue();
               Platform empty = ComposerSentinel.EMPTY;
               if (beginningHandler == empty) {
                  // Each button's handler is built with the other button's FocusTarget: this one
                  // gets resumeFocus, and the resume button's handler gets beginningFocus.
                  beginningHandler = new FocusChangeHandler(resumeFocus, 17);
                  activeComposer.updateRememberedValue(beginningHandler);
               }
               Modifier beginningButton = androidx.compose.ui.focus.a.a(beginningModifier, (Function1) beginningHandler);
               // The first button uses the constructor's action field. The second button uses
               // onResume, taken from extra.
               DialogButton.render("Watch From Beginning", action, beginningButton, activeComposer, 6);
               UiUtil.spacer(activeComposer, androidx.compose.foundation.layout.c.n(root, spacing));
               Modifier resumeModifier = androidx.compose.ui.focus.a.b(androidx.compose.ui.platform.a.a("resume_dialog_resume"),
                     resumeFocus);
               Object resumeHandler = activeComposer.rememberedValue();
               if (resumeHandler == empty) {
                  resumeHandler = new FocusChangeHandler(beginningFocus, 18);
                  activeComposer.updateRememberedValue(resumeHandler);
               }
               DialogButton.render("Resume", onResume, androidx.compose.ui.focus.a.a(resumeModifier, (Function1) resumeHandler), activeComposer, 6);
               // Closes the row node opened by startReusableNode. Both buttons and the spacer must
               // be emitted between these two calls.
               activeComposer.endNode(true);
            } else {
               activeComposer.skipToGroupEnd();
            }
            return UnitValue.INSTANCE;
         }
      }
      return UnitValue.INSTANCE;
   }

   public ResumeDialogContent(EpisodeEntity primary, Action action, Modifier secondary, EpisodeAction extra, int changed) {
      variant = 1;
      this.primary = primary;
      this.action = action;
      this.secondary = secondary;
      this.extra = extra;
   }

   /**
    * Argument order is the beginning action, the beginning FocusTarget, the resume action and then
    * the resume FocusTarget. invoke relies on primary being the beginning target and secondary the
    * resume target.
    */
   public ResumeDialogContent(Action action, FocusTarget primary, Action extra, FocusTarget secondary) {
      variant = 2;
      this.action = action;
      this.primary = primary;
      this.extra = extra;
      this.secondary = secondary;
   }
}
