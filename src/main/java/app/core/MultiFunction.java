/*
 * Bundles many unrelated two-argument callbacks into one Function2, choosing the behaviour by the
 * kind fixed at construction and casting target, first and second to the types that branch
 * expects. Composable branches share one pattern: they decode the changed bits from the Integer,
 * ask the composer whether to run, then either emit UI or skip to the group end. Other branches
 * forward to Koin or media3 player-state helpers, check saveable lists, collect or queue
 * snapshot-apply notifications, validate coroutine context elements, update a string-list store,
 * or search a character sequence. The only state here is the two final fields; mutable state lives
 * in the targets.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.graphics.RectF;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.media3.common.Player;
import androidx.media3.ui.compose.state.NextButtonState;
import androidx.media3.ui.compose.state.PlayPauseButtonState;
import androidx.media3.ui.compose.state.PlaybackSpeedState;
import androidx.media3.ui.compose.state.PresentationState;
import androidx.media3.ui.compose.state.PreviousButtonState;
import androidx.media3.ui.compose.state.RepeatButtonState;
import androidx.media3.ui.compose.state.ShuffleButtonState;

import com.ixrotra.iptv.domain.entity.video.CategoryEntity;
import com.ixrotra.iptv.domain.entity.video.ContinueWatchingEntity;
import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;
import com.ixrotra.iptv.presentation.screens.appUpdate.AppUpdateScreen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.core.ab3;
import app.core.bl4;
import app.core.cc5;
import app.core.e62;
import app.core.f62;
import app.core.i84;
import app.core.mq0;
import app.core.oa2;
import app.core.oc1;
import app.core.oe0;
import app.core.oj5;
import app.core.rg4;
import app.core.te;
import app.core.u70;

/**
 * Instances are immutable. A kind paired with a target of the wrong type shows up only when invoke
 * casts and throws ClassCastException.
 */
public final class MultiFunction implements Function2 {
   /**
    * Selects the branch in invoke: values 0 to 25 have their own case, and every other value falls
    * to the default string-list search.
    */
   public final int kind;
   public final Object target;

   /**
    * Ignores i and always builds a kind 4 instance, so invoke renders DataSyncScreen for the given
    * view model.
    */
   public MultiFunction(DataSyncViewModel target, int i) {
      this.kind = 4;
      this.target = target;
   }

   /**
    * General form: the caller must pass an object whose type matches what branch i casts target
    * to.
    */
   public MultiFunction(int i, Object o) {
      this.kind = i;
      this.target = o;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int kind = this.kind;
      Object result = null;
      // flag is never reassigned, so it stays true wherever it is read.
      boolean flag = true;
      // result starts as null and is what a branch returns when it produces nothing, such as a
      // failed search or an unreachable mode.
      switch (kind) {
         case 0:
            {
                RemoteConfigCallback target = (RemoteConfigCallback) this.target;
                RectF rect = (RectF) first;
                RectF other = (RectF) second;
                RectBounds bounds = RectUtils.toRectBounds(rect);
                RectBounds otherBounds = RectUtils.toRectBounds(other);
                boolean inside;
                // Step 27 on the callback selects a full overlap test. Every other step tests only
                // whether the first rectangle's top-left corner lies inside the second.
                switch (target.step) {
                    case 27:
                        inside = bounds.intersects(otherBounds);
                        break;
                    default:
                        {
                            // The point is packed as two floats: x in the high 32 bits, y in the low 32 bits
                            long packed = bounds.packedTopLeft();
                            float x = Float.intBitsToFloat((int) (packed >> 32));
                            float y = Float.intBitsToFloat((int) (packed & 0xffffffffL));
                            // The test is half-open: the left and top edges count as inside, the
                            // right and bottom edges do not. Example: a top-left of (5, 5) against
                            // left 0, top 0, right 5, bottom 10 gives false, because x = 5 is not
                            // below right. Because flag is true, the last term reduces to y <
                            // bottom, and the non-short-circuit & evaluates every comparison.
                            inside = x >= otherBounds.left & x < otherBounds.right & y >= otherBounds.top
                                    & (!(y < otherBounds.bottom) ? false : flag);
                            break;
                        }
                }
                return inside;
            }
         case 1:
            // Kind 1 draws AppUpdateScreen content through its lambda and passes the composer and
            // changed bits on unchanged.
            return AppUpdateScreen.contentLambda00((AppUpdateScreen)this.target, (Composer)first, (Integer)second);
         case 2:
            {
                CategoryEntity target = (CategoryEntity) this.target;
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                // Bits 0 and 1 of the Integer decide whether the composer may skip. valid is false
                // only when they read binary 10, as in 2 or 6, and bit 0 is passed on as the
                // changed flag.
                boolean valid = (intValue & 3) != 2;
                int changedBit = intValue & 1;
                ComposerImpl2 impl = (ComposerImpl2) composer;
                // When shouldExecute declines, skipToGroupEnd keeps the composer aligned with the
                // group this lambda would have emitted.
                if (impl.shouldExecute(changedBit, valid)) {
                    String text = String.valueOf(target.getTotal());
                    cc5 style = ((ThemeColors) impl.consume(LocalThemeColors.local)).labelStyle;
                    FontWeights weight = FontWeights.weight;
                    // The theme's label style is restyled through cc5.a with packInt(8) and
                    // FontWeights.weight before the total is drawn as text.
                    cc5 merged = cc5.a(style, 0L, SyncComposables.packInt(8), weight, null, 0L, 0L, null, 16777209);
                    TextComposables.Text(text, androidx.compose.foundation.layout.a.l(ModifierCompanion.instance, 6, 2), 0L, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, merged, impl, 48, 0, 65532);
                } else {
                    impl.skipToGroupEnd();
                }
                return oj5.a;
            }
         case 3:
            {
                ReleaseDispatcher target = (ReleaseDispatcher) this.target;
                ((Integer) first).getClass();
                // The three instanceof checks are independent, so an object implementing more than
                // one of these types goes through each matching step.
                if (second instanceof NodeLifecycleCallback) {
                    NodeLifecycleCallback callback = (NodeLifecycleCallback) second;
                    ab3 releasedNodes = target.releasedNodes;
                    // releasedNodes is created lazily on the first NodeLifecycleCallback and kept
                    // on the target for later calls.
                    if (releasedNodes == null) {
                        int capacity = SetDefaults.initialCapacity;
                        releasedNodes = new ab3();
                        target.releasedNodes = releasedNodes;
                    }
                    // Each callback is recorded both in releasedNodes and in the target's
                    // nodeQueue.
                    releasedNodes.j(callback);
                    target.nodeQueue.add(callback);
                }
                if (second instanceof RememberedEntry) {
                    target.forget((RememberedEntry) second);
                }
                if (second instanceof ScopeHandle) {
                    ((ScopeHandle) second).release();
                }
                return oj5.a;
            }
         case 4:
            {
                DataSyncViewModel target = (DataSyncViewModel) this.target;
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                DataSyncScreen.Content(target, composer, ChangedBits.encode(1));
                return oj5.a;
            }
         case 5:
            {
                ContinueWatchingEntity target = (ContinueWatchingEntity) this.target;
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                boolean valid = (intValue & 3) != 2;
                int changedBit = intValue & 1;
                ComposerImpl2 impl = (ComposerImpl2) composer;
                if (impl.shouldExecute(changedBit, valid)) {
                    // Draws the entry title, with every optional Text argument left at its zero or
                    // null value.
                    TextComposables.Text(target.getTitle(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
                } else {
                    impl.skipToGroupEnd();
                }
                return oj5.a;
            }
         case 6:
            // Kinds 6 and 7 pass the Koin scope and parameters to KoinExtKt together with the
            // stored Application or Context.
            return KoinExtKt.a((Application) this.target, (Scope) first, (ParametersHolder) second);
         case 7:
            return KoinExtKt.b((Context) this.target, (Scope) first, (ParametersHolder) second);
         case 8:
            {
                Function2 target = (Function2) this.target;
                SaveScope scope = (SaveScope) first;
                // The wrapped function produces the list to save, and every item is checked before
                // a copy is returned.
                List list = (List) target.invoke(scope, second);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Object item = list.get(i);
                    // Null items are never checked, and a check happens only when the scope's
                    // validator is non-null. The first item it rejects throws
                    // IllegalArgumentException. Example: for [a, null, b] where only b is
                    // rejected, the message is "item at index 2 can't be saved: b".
                    if (item != null) {
                        Validator validator = ((SaveScopeImpl) scope).validator;
                        if (validator != null && !validator.canBeSaved(item)) {
                            String s = "item at index " + i + " can't be saved: " + item;
                            throw new IllegalArgumentException(s.toString());
                        }
                    }
                }
                // An empty list is saved as null. Otherwise a new ArrayList holds the items, so
                // later structural changes to the list from target do not reach the saved value.
                return !list.isEmpty() ? new ArrayList<>(list) : result;
            }
         case 9:
            // Media3 button-state callbacks: kinds 9, 11, 12, 14, 15, 18 and 20 each hand the
            // Player and its Events to the static a method of the matching state class.
            return NextButtonState.a((NextButtonState) this.target, (Player) first, (Player.Events) second);
         case 10:
            {
                ParentalChallenge target = (ParentalChallenge) this.target;
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                boolean valid = (intValue & 3) != 2;
                int changedBit = intValue & 1;
                ComposerImpl2 impl = (ComposerImpl2) composer;
                if (impl.shouldExecute(changedBit, valid)) {
                    // The mode ordinal picks the label: 0 gives "Set parental PIN", 1 gives "Adult
                    // content locked", and 2 gives "Disable parental controls".
                    int ordinal = target.mode.ordinal();
                    String s;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                // Any other ordinal calls Errors.unreachable and returns null
                                // without drawing anything.
                                Errors.unreachable();
                                return result;
                            }
                            s = "Disable parental controls";
                        } else {
                            s = "Adult content locked";
                        }
                    } else {
                        s = "Set parental PIN";
                    }
                    TextComposables.Text(s, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
                } else {
                    impl.skipToGroupEnd();
                }
                result = oj5.a;
                return result;
            }
         case 11:
            return PlayPauseButtonState.a((PlayPauseButtonState) this.target, (Player) first, (Player.Events) second);
         case 12:
            return PlaybackSpeedState.a((PlaybackSpeedState) this.target, (Player) first, (Player.Events) second);
         case 13:
            {
                VideoDisplayState target = (VideoDisplayState) this.target;
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                boolean valid = (intValue & 3) != 2;
                int changedBit = intValue & 1;
                ComposerImpl2 impl = (ComposerImpl2) composer;
                if (impl.shouldExecute(changedBit, valid)) {
                    SharedState icon = SectionIcons.aspectRatioIcon;
                    if (icon == null) {
                        // Builds the icon once and caches it
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.AspectRatio", false);
                        int fillType = ColorConstants.defaultFillType;
                        BrushHolder fill = new BrushHolder(oe0.b);
                        te path = new te(7, (byte) 0);
                        // The path holds four groups, each opened by an o call and ended by an h
                        // call. All four are added to the builder as one path with the oe0.b fill.
                        path.o(19.0F, 12.0F);
                        path.l(-2.0F);
                        path.t(3.0F);
                        path.l(-3.0F);
                        path.t(2.0F);
                        path.l(5.0F);
                        path.t(-5.0F);
                        path.h();
                        path.o(7.0F, 9.0F);
                        path.l(3.0F);
                        path.m(10.0F, 7.0F);
                        path.m(5.0F, 7.0F);
                        path.t(5.0F);
                        path.l(2.0F);
                        path.m(7.0F, 9.0F);
                        path.h();
                        path.o(21.0F, 3.0F);
                        path.m(3.0F, 3.0F);
                        path.j(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.t(14.0F);
                        path.j(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.l(18.0F);
                        path.j(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.m(23.0F, 5.0F);
                        path.j(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.h();
                        path.o(21.0F, 19.01F);
                        path.m(3.0F, 19.01F);
                        path.m(3.0F, 4.99F);
                        path.l(18.0F);
                        path.t(14.02F);
                        path.h();
                        ImageVectorBuilder.addPath(builder, path.r, fill);
                        icon = builder.build();
                        // SectionIcons.aspectRatioIcon is static, so the icon from the first call
                        // is reused by every later call and by every instance.
                        SectionIcons.aspectRatioIcon = icon;
                    }
                    // The content description names the current mode. Example: a modeName of "Fit"
                    // gives "Video Display Mode: Fit".
                    String s = "Video Display Mode: ".concat(target.modeName);
                    long tint = oe0.f;
                    IconComposables.Icon(icon, s, androidx.compose.foundation.layout.c.j(ModifierCompanion.instance, 22), tint, impl, 3456, 0);
                } else {
                    impl.skipToGroupEnd();
                }
                return oj5.a;
            }
         case 14:
            return PresentationState.a((PresentationState) this.target, (Player) first, (Player.Events) second);
         case 15:
            return PreviousButtonState.a((PreviousButtonState) this.target, (Player) first, (Player.Events) second);
         case 16:
            {
                EpgProgramEntity target = (EpgProgramEntity) this.target;
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                boolean valid = (intValue & 3) != 2;
                int changedBit = intValue & 1;
                ComposerImpl2 impl = (ComposerImpl2) composer;
                if (impl.shouldExecute(changedBit, valid)) {
                    // A non-null program is shown as a column of title, time range and
                    // description, while null shows a single fallback line. The two branches use
                    // different replace-group keys, so the composer keeps their contents apart.
                    if (target != null) {
                        impl.startReplaceGroup(496462953);
                        ModifierCompanion modifierCompanion = ModifierCompanion.instance;
                        ColumnPolicy measurePolicy = ArrangementHolder.measurePolicy(AlignmentConstants.defaultVertical, rg4.E, impl, 0);
                        int compositeKeyHash = ComposeUpdater.currentKeyHash(impl);
                        androidx.compose.runtime.internal.a locals = impl.currentComposableLambda();
                        Modifier modifier = ChangedBits.materializeModifier(impl, modifierCompanion);
                        ComposeNodeHolder.companion.getClass();
                        ComposeNodeBuilder factory = ComposeNodeFactory.constructor;
                        impl.startReusableNode();
                        // While inserting, a new layout node is created from the factory. On
                        // recomposition the existing node is reused, and only its properties are
                        // set again below.
                        if (impl.inserting) {
                            impl.createNode(factory);
                        } else {
                            impl.useNode();
                        }
                        ComposeSetter.set(impl, measurePolicy, ComposeNodeFactory.setMeasurePolicy);
                        ComposeSetter.set(impl, locals, ComposeNodeFactory.setLocals);
                        ComposeNodeSetter keyHashSetter = ComposeNodeFactory.setKeyHash;
                        // The key hash is written only for a new node or when it differs from the
                        // stored one, which avoids a redundant update.
                        if (impl.inserting || !Checks.equalsInt(impl.currentCompositeKeyHash(), compositeKeyHash)) {
                            ComposeLayoutHelper.applyKeyHash(compositeKeyHash, impl, compositeKeyHash, keyHashSetter);
                        }
                        ComposeSetter.set(impl, modifier, ComposeNodeFactory.setModifier);
                        String title = target.getTitle();
                        SessionKeyHolder themeLocal = LocalThemeColors.local;
                        TextComposables.Text(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((ThemeColors) impl.consume(themeLocal)).titleStyle, impl, 0, 0,
                                65534);
                        // The same spacing of 8 is used for both spacers: between the title and
                        // the times, and between the times and the description.
                        float spacing = 8;
                        JobFactory.spacer(impl, androidx.compose.foundation.layout.c.f(modifierCompanion, spacing));
                        // Start and end are formatted separately and joined with " - ". Example:
                        // if they format to A and B, the line reads "A - B".
                        String s = DateFormatter.formatTime(target.getStartTimeMillis()) + " - " + DateFormatter.formatTime(target.getEndTimeMillis());
                        cc5 timeStyle = ((ThemeColors) impl.consume(themeLocal)).captionStyle;
                        TextComposables.Text(s, null, ((ColorPalette) impl.consume(LocalColorPalette.local)).secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, timeStyle, impl, 0, 0,
                                65530);
                        JobFactory.spacer(impl, androidx.compose.foundation.layout.c.f(modifierCompanion, spacing));
                        TextComposables.Text(target.getDescription(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                ((ThemeColors) impl.consume(themeLocal)).bodyStyle, impl, 0, 0, 65534);
                        // endGroup(true) closes the node started by startReusableNode, then
                        // endGroup(false) closes the replace group. The order must mirror the
                        // starts.
                        impl.endGroup(true);
                        impl.endGroup(false);
                    } else {
                        impl.startReplaceGroup(497376709);
                        TextComposables.Text("No program information available", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                ((ThemeColors) impl.consume(LocalThemeColors.local)).bodyStyle, impl, 6, 0, 65534);
                        // Only the replace group is closed here, since this branch starts no node.
                        impl.endGroup(false);
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return oj5.a;
            }
         case 17:
            {
                MutableStateHolder target = (MutableStateHolder) this.target;
                Set set = (Set) first;
                AppliedSnapshot snapshot = (AppliedSnapshot) second;
                // Every access to changedObjects and the pending continuation runs under
                // stateLock.
                synchronized (target.stateLock) {
                    // Changes are recorded only when the state compares at or after i84.Idle.
                    // Otherwise nothing is recorded and no continuation is resumed.
                    if (((i84) target.state.getValue()).compareTo(i84.Idle) >= 0) {
                        ab3 changedObjects = target.changedObjects;
                        // bl4 sets are read straight from their backing arrays, and other sets
                        // take the plain loop below. Both paths keep the same rule: an item is
                        // recorded unless it is a ReadTrackedState not read in 1.
                        if (set instanceof bl4) {
                            ab3 backingSet = ((bl4) set).q;
                            Object[] elements = backingSet.b;
                            long[] metadata = backingSet.a;
                            // lastIndex is metadata.length - 2, so the last metadata word is never
                            // read. A length below 2 means no slot is visited.
                            int lastIndex = metadata.length - 2;
                            if (lastIndex >= 0) {
                                int index = 0;
                                // Walks the control bytes eight slots at a time, visiting only occupied slots
                                while (true) {
                                    long word = metadata[index];
                                    // When the masked test equals the constant, no control byte in
                                    // this word is below 128, so all eight slots are skipped in
                                    // one step.
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        // Every word yields eight slots except the final one,
                                        // which yields seven: the shifted term is 0 while index is
                                        // below lastIndex and 1 at index == lastIndex. Example
                                        // with lastIndex 2: words 0 and 1 give 8, and word 2 gives
                                        // 7.
                                        int slotCount = 8 - (~(index - lastIndex) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            // Only the low byte is examined, and a value below 128
                                            // marks a slot to visit. Shifting word right by 8
                                            // brings the next slot's byte down. Slot s of word
                                            // index maps to elements[index * 8 + s], so word 2,
                                            // slot 3 is element 19.
                                            if ((word & 0xffL) < 128L) {
                                                Object item = elements[(index << 3) + slot];
                                                if (!(item instanceof ReadTrackedState) || ((ReadTrackedState) item).isReadIn(1)) {
                                                    changedObjects.a(item);
                                                }
                                            }
                                            word >>= 8;
                                        }
                                        // A short count means the final word was just processed,
                                        // so the walk ends here.
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                        } else {
                            for (Object item : set) {
                                if (item instanceof ReadTrackedState && !((ReadTrackedState) item).isReadIn(1)) {
                                    continue;
                                }
                                changedObjects.a(item);
                            }
                        }
                        // The continuation is fetched inside the lock but resumed after the lock
                        // is released, so code run by resumeWith does not hold stateLock.
                        result = target.pendingContinuation();
                    }
                }
                // result stays null when the state check failed or pendingContinuation returned
                // null.
                if (result != null) {
                    oj5 done = oj5.a;
                    ((u70) result).resumeWith(done);
                }
                return oj5.a;
            }
         case 18:
            return RepeatButtonState.a((RepeatButtonState) this.target, (Player) first, (Player.Events) second);
         case 19:
            {
                ContextElementHolder target = (ContextElementHolder) this.target;
                int intValue = (Integer) first;
                // Acts as a fold step over coroutine context elements. The Integer carries the
                // count so far, and each element is compared with the element stored under the
                // same key in target.context.
                mq0 element = (mq0) second;
                CoroutineKey key = element.getKey();
                mq0 elementFromTarget = target.context.q(key);
                // For the Job key, the emitting job may differ from the expected one only through
                // FlowJob wrappers. The loop climbs parents from the emitted job until it meets
                // the expected job, a non-FlowJob, or a missing parent.
                if (key == CoroutineKeys.JOB) {
                    ContextJob expected = (ContextJob) elementFromTarget;
                    ContextJob current = (ContextJob) element;
                    while (current != null) {
                        if (current == expected || !(current instanceof FlowJob)) {
                            result = current;
                            break;
                        }
                        FlowJob flowJob = (FlowJob) current;
                        // A FlowJob with no JobState ends the walk with null.
                        JobState parentState = (JobState) oa2.r.get(flowJob);
                        if (parentState != null) {
                            current = parentState.getParent();
                            continue;
                        }
                        current = null;
                    }
                    // A walk that ended anywhere other than the expected job throws. When expected
                    // is null, a walk that ends at null passes.
                    if (result != expected) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + result + ", expected child of " + expected
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // A null expected job adds nothing to the count.
                    if (expected != null) {
                        intValue++;
                    }
                } else if (element != elementFromTarget) {
                    // A differing element sets the count to Integer.MIN_VALUE, and later
                    // increments keep it negative, so one mismatch shows in the final value.
                    // Example starting from 0 with elements equal, differing, equal: 1, then
                    // MIN_VALUE, then MIN_VALUE + 1.
                    intValue = Integer.MIN_VALUE;
                } else {
                    intValue++;
                }
                // The updated count is boxed and returned as the next accumulator.
                return intValue;
            }
         case 20:
            return ShuffleButtonState.a((ShuffleButtonState) this.target, (Player) first, (Player.Events) second);
         case 21:
            {
                // Unlike kind 17, this branch stops at the first item that is not a
                // ReadTrackedState or was read in 4, and it notifies target once with the whole
                // set. A set with no such item produces no notification.
                SetCollector target = (ApplyObserver) this.target;
                Set set = (Set) first;
                AppliedSnapshot snapshot = (AppliedSnapshot) second;
                // Uses the same backing-array walk as kind 17, but returns as soon as one
                // qualifying slot is found.
                if (set instanceof bl4) {
                    ab3 backingSet = ((bl4) set).q;
                    Object[] elements = backingSet.b;
                    long[] metadata = backingSet.a;
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int index = 0;
                        while (true) {
                            long word = metadata[index];
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                int slotCount = 8 - (~(index - lastIndex) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((word & 0xffL) < 128L) {
                                        Object item = elements[(index << 3) + slot];
                                        if (!(item instanceof ReadTrackedState) || ((ReadTrackedState) item).isReadIn(4)) {
                                            target.notifyChanged(set);
                                            return oj5.a;
                                        }
                                    }
                                    word >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                    return oj5.a;
                }
                Iterable iterable = (Iterable) set;
                // An empty collection returns at once without creating an iterator.
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    return oj5.a;
                }
                Iterator iterator = iterable.iterator();
                // The loop leaves by break only on a qualifying item. Running out of items returns
                // without notifying.
                while (true) {
                    if (iterator.hasNext()) {
                        Object item = iterator.next();
                        if (item instanceof ReadTrackedState && !((ReadTrackedState) item).isReadIn(4)) {
                            continue;
                        }
                        break;
                    }
                    return oj5.a;
                }
                target.notifyChanged(set);
                return oj5.a;
            }
         case 22:
            {
                StateFlowHolder target = (StateFlowHolder) this.target;
                Set set = (Set) first;
                AppliedSnapshot snapshot = (AppliedSnapshot) second;
                // pending accumulates applied sets between notifications: null becomes the set
                // itself, a lone Set becomes a two-element list, and a List gets the new set
                // appended. Example: S1 pending plus S2 gives [S1, S2], and then S3 gives [S1, S2,
                // S3].
                AtomicReference pendingRef = target.pending;
                retry: while (true) {
                    Object current = pendingRef.get();
                    Collection collection;
                    if (current == null) {
                        collection = (Collection) set;
                    } else if (current instanceof Set) {
                        collection = CollectionSizes.arrayToList(new Set[]{(Set) current, set});
                    } else {
                        // Any other stored type is reported as an unexpected notification and
                        // aborts, and result is still null when returned.
                        if (!(current instanceof List)) {
                            Logger2.reportError("Unexpected notification");
                            UiMarker.abort();
                            return result;
                        }
                        collection = ListUtils.concat((Collection) current, CollectionSizes.singletonList(set));
                    }
                    // A failed compareAndSet is retried as is while pending still holds current.
                    // If another thread changed it, the collection is rebuilt from the new value,
                    // so no set is lost.
                    while (!pendingRef.compareAndSet(current, collection)) {
                        if (pendingRef.get() != current) {
                            continue retry;
                        }
                    }
                    // A NotifyTask is scheduled only after the set is stored, and only when
                    // shouldSchedule returns true.
                    if (target.shouldSchedule()) {
                        ((Function1) target.scheduler).invoke(new NotifyTask(0, target));
                    }
                    result = oj5.a;
                    return result;
                }
            }
         case 23:
            {
                ListMapStore target = (ListMapStore) this.target;
                String s = (String) first;
                List list = (List) second;
                // Both arguments are null-checked through getClass before the list is handed to
                // putList under the key.
                s.getClass();
                list.getClass();
                target.putList(s, list);
                return oj5.a;
            }
         case 24:
            {
                ListMapStore target = (PrefsEditor) this.target;
                String s = (String) first;
                Iterable iterable = (List) second;
                s.getClass();
                iterable.getClass();
                // Items already stored under the key are excluded. The stored list is turned into
                // a set, or oc1.q is used when the key has no list.
                List list = (List) ((Map) target.storage).get(s);
                Set set = list != null ? ListUtils.toSet(list) : oc1.q;
                ArrayList list1 = new ArrayList<>();
                for (Object item : iterable) {
                    Object value;
                    Object kept = value = item;
                    // Each item is cast to String, so a non-String item throws ClassCastException.
                    if (!set.contains((String) value)) {
                        list1.add(kept);
                    }
                }
                // Only the filtered items go to putList; they are not merged with the stored ones.
                // Example: stored [a, b] and incoming [b, c] lead to putList with [c].
                target.putList(s, list1);
                return oj5.a;
            }
         case 25:
            {
                char[] target = (char[]) this.target;
                CharSequence sequence = (CharSequence) first;
                int intValue = (Integer) second;
                sequence.getClass();
                // Looks for the first position at or after the given start that holds any
                // character of target. A hit returns a Credentials of that index and length 1, and
                // a miss returns null.
                int i = StringTrimmer.indexOfAny(sequence, target, intValue, false);
                if (i >= 0) {
                    Integer integer = i;
                    Integer integer1 = 1;
                    result = new Credentials(integer, integer1);
                }
                return result;
            }
         default:
            {
                // Finds the earliest match of any string in target from the given index. It
                // returns a Credentials of the match index and the matched string's length, or
                // null when nothing matches.
                List target = (List) this.target;
                CharSequence sequence = (CharSequence) first;
                int intValue = (Integer) second;
                sequence.getClass();
                Credentials match;
                search: {
                    // A single-element list takes the direct indexOf path instead of the position
                    // scan.
                    if (target.size() == 1) {
                        String s = (String) ListUtils.single(target);
                        int i = StringTrimmer.indexOf(sequence, s, intValue, false, 4);
                        if (i >= 0) {
                            Integer integer = i;
                            match = new Credentials(integer, s);
                        } else {
                            match = null;
                        }
                    } else {
                        // The start is clamped to 0 before the range is built. The range runs from
                        // there to sequence.length() with step 1, so the position equal to the
                        // length is also tried.
                        e62 range = new f62(intValue = intValue < 0 ? 0 : intValue, sequence.length(), 1);
                        int step = range.s;
                        int last = range.r;
                        if (sequence instanceof String) {
                            // A start beyond the range end visits no position and gives null.
                            if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                                while (true) {
                                    Iterator iterator = target.iterator();
                                    Object candidate;
                                    String prefix;
                                    // At each position the candidates are tried in list order, and
                                    // the first that matches wins, not the longest. Example:
                                    // target ["ab", "abc"] in "xabc" from 0: position 0 matches
                                    // neither, and position 1 matches "ab", giving index 1 and
                                    // length 2.
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        prefix = (String) candidate;
                                    } while (!prefix.regionMatches(0, (String) sequence, intValue, prefix.length()));
                                    String found = (String) candidate;
                                    if (found != null) {
                                        Integer integer = intValue;
                                        match = new Credentials(integer, found);
                                        break search;
                                    }
                                    if (intValue == last) {
                                        break;
                                    }
                                    intValue += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        } else if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                            while (true) {
                                Iterator iterator = target.iterator();
                                Object candidate;
                                String prefix;
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                    prefix = (String) candidate;
                                } while (!StringTrimmer.regionMatchesImpl(prefix, 0, sequence, intValue, prefix.length(), false));
                                String found = (String) candidate;
                                if (found != null) {
                                    Integer integer = intValue;
                                    match = new Credentials(integer, found);
                                    break search;
                                }
                                if (intValue == last) {
                                    break;
                                }
                                intValue += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }
                // The matched string is replaced by its length, so the caller gets the index and
                // how many characters the match covers.
                if (match != null) {
                    Object index = match.first;
                    Integer integer = ((String) match.second).length();
                    result = new Credentials(index, integer);
                }
                return result;
            }
      }
   }
}
