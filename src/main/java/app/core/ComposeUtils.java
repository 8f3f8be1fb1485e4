/*
 * Compose UI functions plus small platform helpers. surfaceHost reads the current SurfaceState
 * from a state holder and launches an effect keyed on it and on a consumed LocalService. It then
 * hands the state to surfaceStack, which keeps a remembered list of entries, one per state seen so
 * far, and emits each entry in its own movable group inside a box. playbackOverlay draws a
 * thumbnail, the stream name and, for live streams, now and next lines built through
 * formatProgramLabel and formatTime. isTraceTagEnabled caches its reflective lookup in the two
 * static fields, and the other helpers trim trace names, scale modifiers, wrap lists and copy
 * image requests with a size.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Trace;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class ComposeUtils {
    /**
     * Set together with isTagEnabledMethod by isTraceTagEnabled below API 29. Both keep their
     * initial values until that method first looks them up.
     */
    public static long traceTagApp = 0;
    public static Method isTagEnabledMethod = null;

    /**
     * Composable that renders every remembered entry, not only the current state, so earlier
     * states keep their composition in the stack. The content is always the default lambda, and i
     * carries the caller's changed bits.
     */
    public static final void surfaceStack(SurfaceState surfaceState, Modifier modifier, Composer composer, int i) {
        ContentLambda content = DefaultSurfaceContent.content;
        ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
        composerImpl2.startRestartGroup(-1316639904);
        int changed;
        // Compose changed bits use two bits per parameter. For surfaceState, in bits 1 and 2, 4
        // means changed and 2 means unchanged; they are computed here only when the caller left
        // them at zero.
        if ((i & 6) == 0) {
            changed = (composerImpl2.changed(surfaceState) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        // Same scheme for modifier in bits 4 and 5 (32 changed, 16 unchanged) and for content in
        // bits 7 and 8 (256, 128).
        if ((i & 0x30) == 0) {
            changed |= composerImpl2.changed(modifier) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            changed |= composerImpl2.changedInstance(content) ? 256 : 128;
        }
        SurfaceState restartState;
        // 0x93 keeps bit 0 and the low bit of each parameter, and 146 is 2 + 16 + 128. So the body
        // is skipped only when all three parameters are reported unchanged, bit 0 is clear and the
        // composer is skipping.
        if ((changed & 0x93) == 146 && composerImpl2.getSkipping()) {
            composerImpl2.skipToGroupEnd();
            restartState = surfaceState;
        } else {
            Object remembered = composerImpl2.rememberedValue();
            // EmptyState.EMPTY marks a slot with nothing remembered. The stack state is therefore
            // built once on first composition and reused on later recompositions.
            if (remembered == EmptyState.EMPTY) {
                SurfaceStackState newState = new SurfaceStackState();
                remembered = newState;
                newState.current = new Object();
                newState.entries = new ArrayList<>();
                composerImpl2.updateRememberedValue(remembered);
            }
            SurfaceStackState stackState = (SurfaceStackState) remembered;
            composerImpl2.startReplaceGroup(-1256811491);
            Object current = stackState.current;
            ArrayList entries = stackState.entries;
            // On a new state, rebuild one entry per known state, keeping earlier ones.
            if (!Checks.areEqual(surfaceState, current)) {
                stackState.current = surfaceState;
                // Keys are collected in entry order and a new state is appended at the end, so
                // order is first-seen. For example, entries A and B plus new state C become A, B,
                // C, while going back to A keeps A, B.
                ArrayList keys = new ArrayList<>(entries.size());
                int size = entries.size();
                for (int i2 = 0; i2 < size; i2++) {
                    keys.add((SurfaceState) ((SurfaceEntry) entries.get(i2)).key);
                }
                ArrayList allKeys = new ArrayList<>(keys);
                if (!allKeys.contains(surfaceState)) {
                    allKeys.add(surfaceState);
                }
                // The list is cleared and refilled from allKeys, so each entry's lambda is rebuilt
                // with the new current state.
                entries.clear();
                ArrayList nonNullKeys = new ArrayList<>(allKeys.size());
                int size2 = allKeys.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    Object key = allKeys.get(i2);
                    // A null state becomes current but never gets an entry.
                    if (key != null) {
                        nonNullKeys.add(key);
                    }
                }
                int size3 = nonNullKeys.size();
                for (int i2 = 0; i2 < size3; i2++) {
                    SurfaceState key = (SurfaceState) nonNullKeys.get(i2);
                    // Each entry lambda captures its own key, the new current state, the full key
                    // list and the shared stack state.
                    entries.add(new SurfaceEntry(key, ComposeLambdas.rememberLambda(-1654683077,
                            new StackLambdas(key, surfaceState, allKeys, stackState, 1), composerImpl2)));
                }
            }
            restartState = surfaceState;
            // Closes the replace group opened before the rebuild.
            composerImpl2.end(false);
            // The box node follows the usual emit order: create or reuse the node, then set
            // measure policy, composition locals, composite key hash and modifier.
            BoxPolicy boxPolicy = BoxLayouts.boxMeasurePolicy(AlignmentConstants.topStart, false);
            int keyHash = CoroutineUtils.currentCompositeKeyHash(composerImpl2);
            androidx.compose.runtime.internal.a localMap = composerImpl2.currentCompositionLocalMap();
            Modifier materialized = ChangedBits.materializeModifier(composerImpl2, modifier);
            ComposeNodeHolder.companion.getClass();
            ComposeNodeBuilder nodeFactory = ComposeNodeFactory.nodeFactory;
            composerImpl2.startReusableNode();
            if (composerImpl2.inserting) {
                composerImpl2.createNode(nodeFactory);
            } else {
                composerImpl2.useNode();
            }
            ComposeSetter.set(composerImpl2, boxPolicy, ComposeNodeFactory.setMeasurePolicy);
            ComposeSetter.set(composerImpl2, localMap, ComposeNodeFactory.setLocalMap);
            ComposeNodeSetter setKeyHash = ComposeNodeFactory.setCompositeKeyHash;
            // The key hash is written only when the node is new or the remembered hash differs.
            if (composerImpl2.inserting || !Checks.areEqual(composerImpl2.rememberedValue(), keyHash)) {
                unnamed.ComposeLayoutHelper.applyCompositeKeyHash(keyHash, composerImpl2, keyHash, setKeyHash);
            }
            ComposeSetter.set(composerImpl2, materialized, ComposeNodeFactory.setModifier);
            RestartScope scope = composerImpl2.currentRecomposeScope();
            // Without a recompose scope the function reports the illegal state and stops before
            // emitting any entries.
            if (scope == null) {
                ProcessorDispatch.throwIllegalStateMessage("no recompose scope found");
                return;
            }
            scope.flags |= 1;
            // The scope goes into the shared stack state, which the entry lambdas built above also
            // hold.
            stackState.scope = scope;
            composerImpl2.startReplaceGroup(1748085441);
            int count = entries.size();
            for (int i3 = 0; i3 < count; i3++) {
                SurfaceEntry entry = (SurfaceEntry) entries.get(i3);
                SurfaceState key = (SurfaceState) entry.key;
                ContentLambda entryContent = entry.content;
                // Keying each movable group by its state lets Compose move an entry's composition
                // with its key rather than its index.
                composerImpl2.startMovableGroup(1201076541, key);
                entryContent.invoke(ComposeLambdas.rememberLambda(-1135367807, new SurfaceLambdas(key, 0), composerImpl2),
                        composerImpl2, 6);
                composerImpl2.end(false);
            }
            // end(false) closes the replace group around the entries, and end(true) closes the box
            // node.
            composerImpl2.end(false);
            composerImpl2.end(true);
        }
        RestartScope restartScope = composerImpl2.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda re-invokes this function with the same state, modifier and flags
            // when the scope recomposes.
            restartScope.block = new StackRestartLambda(restartState, modifier, i);
        }
    }

    /**
     * i | 0x1b0 marks modifier and function as unchanged, so only the caller's bits for stateValue
     * decide whether to skip. For example, i = 2 gives 434, and 434 & 0x93 is 146, which allows a
     * skip.
     */
    public static final void surfaceHost(StateValue stateValue, Modifier modifier, Function3 function, Composer composer, int i) {
        ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
        composerImpl2.startRestartGroup(464178177);
        Modifier restartModifier;
        if (((i | 0x1b0) & 0x93) == 146 && composerImpl2.getSkipping()) {
            composerImpl2.skipToGroupEnd();
            restartModifier = modifier;
        } else {
            // On this path the passed function is replaced by the default content, and that
            // replacement is what the restart lambda keeps.
            function = DefaultSurfaceContent.content;
            SurfaceState value = (SurfaceState) ((StateHolder) stateValue.state).getValue();
            LocalService service = (LocalService) composerImpl2.consume(LocalServices.service);
            // The effect lambda is rebuilt when the state value or the consumed service changes,
            // or on first composition.
            boolean changed = composerImpl2.changed(value) | composerImpl2.changedInstance(service);
            Object effect = composerImpl2.rememberedValue();
            if (changed || effect == EmptyState.EMPTY) {
                effect = new EffectLambda(value, service, null, 19);
                composerImpl2.updateRememberedValue(effect);
            }
            // The effect is launched with the value as its key.
            CollectionSizes.launchedEffect(composerImpl2, value, (Function2) effect);
            // The state is read again for the stack. 432 (0x1b0) sets both bits of the modifier
            // and content slots, so surfaceStack skips comparing those two and checks only the
            // state.
            SurfaceState currentValue = (SurfaceState) ((StateHolder) stateValue.state).getValue();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            surfaceStack(currentValue, modifierCompanion, composerImpl2, 432);
            // The stack is drawn with the companion modifier, and that value, not the argument,
            // goes to the restart lambda.
            restartModifier = modifierCompanion;
        }
        Function3 restartFunction = function;
        RestartScope scope = composerImpl2.endRestartGroup();
        if (scope != null) {
            scope.block = new HostRestartLambda(stateValue, restartModifier, restartFunction, i, 6);
        }
    }

    /**
     * Composable overlay row for playback info: a thumbnail box, a spacer, then a weighted column
     * with the stream name and, for live streams, programme lines.
     */
    public static final void playbackOverlay(PlaybackOverlayInfo playbackOverlayInfo, Modifier modifier, Composer composer, int i) {
        playbackOverlayInfo.getClass();
        EpgProgramEntity nextProgramme = playbackOverlayInfo.nextProgramme;
        EpgProgramEntity currentProgramme = playbackOverlayInfo.currentProgramme;
        String streamName = playbackOverlayInfo.streamName;
        String imageUrl = playbackOverlayInfo.imageUrl;
        ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
        composerImpl2.startRestartGroup(-1778946830);
        // Only playbackOverlayInfo is compared; 0x30 marks the modifier unchanged without checking
        // it.
        int changed = ((i & 6) == 0 ? (composerImpl2.changed(playbackOverlayInfo) ? 4 : 2) | i : i) | 0x30;
        Modifier restartModifier;
        // 0x13 keeps bit 0 and the low bits of both parameters, and 18 is 2 + 16. So the composer
        // may skip only when both are unchanged and bit 0 is clear.
        if (composerImpl2.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            // Nothing to show without a name or an image.
            if (streamName.length() == 0 && imageUrl.length() == 0) {
                // This path ends the restart group itself and returns without emitting a row. It
                // still installs a restart lambda, so later changes to the info recompose.
                RestartScope skipScope = composerImpl2.endRestartGroup();
                if (skipScope != null) {
                    skipScope.block = new OverlaySkipLambda(i, 6, playbackOverlayInfo);
                    return;
                }
                return;
            }
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier rowModifier = androidx.compose.foundation.layout.a.n(
                    androidx.compose.foundation.layout.c.d(modifierCompanion, 1.0F), 0.0F, 0.0F, 0.0F, 8, 7);
            VerticalAlignment verticalAlignment = AlignmentConstants.centerVertically;
            // Row items start at the leading edge and are centred vertically.
            RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(HorizontalArrangements.start, verticalAlignment, composerImpl2, 48);
            int rowKeyHash = CoroutineUtils.currentCompositeKeyHash(composerImpl2);
            androidx.compose.runtime.internal.a rowLocalMap = composerImpl2.currentCompositionLocalMap();
            Modifier rowMaterialized = ChangedBits.materializeModifier(composerImpl2, rowModifier);
            ComposeNodeHolder.companion.getClass();
            ComposeNodeBuilder nodeFactory = ComposeNodeFactory.nodeFactory;
            composerImpl2.startReusableNode();
            if (composerImpl2.inserting) {
                composerImpl2.createNode(nodeFactory);
            } else {
                composerImpl2.useNode();
            }
            ComposeNodeSetter setMeasurePolicy = ComposeNodeFactory.setMeasurePolicy;
            ComposeSetter.set(composerImpl2, rowPolicy, setMeasurePolicy);
            ComposeNodeSetter setLocalMap = ComposeNodeFactory.setLocalMap;
            ComposeSetter.set(composerImpl2, rowLocalMap, setLocalMap);
            ComposeNodeSetter setKeyHash = ComposeNodeFactory.setCompositeKeyHash;
            if (composerImpl2.inserting || !Checks.areEqual(composerImpl2.rememberedValue(), rowKeyHash)) {
                unnamed.ComposeLayoutHelper.applyCompositeKeyHash(rowKeyHash, composerImpl2, rowKeyHash, setKeyHash);
            }
            ComposeNodeSetter setModifier = ComposeNodeFactory.setModifier;
            ComposeSetter.set(composerImpl2, rowMaterialized, setModifier);
            // The Android Context from the composition locals is needed to build the image
            // request.
            Context context = (Context) composerImpl2.consume(AndroidCompositionLocals_androidKt.b);
            // The thumbnail box is clipped by RoundedShapes.of(4) and filled with the foreground
            // colour at 8% alpha.
            Modifier imageBoxModifier = LiveTvCell.clip(androidx.compose.foundation.layout.c.f(
                    androidx.compose.foundation.layout.c.n(modifierCompanion, 80), 56), RoundedShapes.of(4));
            long foreground = ColorUtils.foreground;
            Modifier imageBackground = androidx.compose.foundation.a.b(imageBoxModifier,
                    ColorUtils.withAlpha(foreground, 0.08F), Strings.rectangle);
            BoxPolicy boxPolicy = BoxLayouts.boxMeasurePolicy(AlignmentConstants.center, false);
            int boxKeyHash = CoroutineUtils.currentCompositeKeyHash(composerImpl2);
            androidx.compose.runtime.internal.a boxLocalMap = composerImpl2.currentCompositionLocalMap();
            Modifier boxMaterialized = ChangedBits.materializeModifier(composerImpl2, imageBackground);
            composerImpl2.startReusableNode();
            if (composerImpl2.inserting) {
                composerImpl2.createNode(nodeFactory);
            } else {
                composerImpl2.useNode();
            }
            ComposeSetter.set(composerImpl2, boxPolicy, setMeasurePolicy);
            ComposeSetter.set(composerImpl2, boxLocalMap, setLocalMap);
            if (composerImpl2.inserting || !Checks.areEqual(composerImpl2.rememberedValue(), boxKeyHash)) {
                unnamed.ComposeLayoutHelper.applyCompositeKeyHash(boxKeyHash, composerImpl2, boxKeyHash, setKeyHash);
            }
            ComposeSetter.set(composerImpl2, boxMaterialized, setModifier);
            // The image is requested only for a non-empty URL. The two branches use different
            // group keys, so switching between them replaces the group.
            if (imageUrl.length() > 0) {
                composerImpl2.startReplaceGroup(-1983917750);
                ImageRequestBuilder requestBuilder = new ImageRequestBuilder(context);
                requestBuilder.data = imageUrl;
                requestBuilder.prepare();
                AsyncImages.asyncImage(requestBuilder.build(), null, androidx.compose.foundation.layout.c.c, ImageScales.crop,
                        composerImpl2, 1573296);
            } else {
                composerImpl2.startReplaceGroup(-1986284538);
            }
            composerImpl2.end(false);
            composerImpl2.end(true);
            Spacers.spacer(composerImpl2, androidx.compose.foundation.layout.c.n(modifierCompanion, 12));
            // The weight check always passes for 1.0. The weight element with fill true makes the
            // column take the row width left after the thumbnail and spacer.
            if (!(1.0F > 0.0)) {
                ArgumentChecks.fail("invalid weight; must be greater than zero");
            }
            LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
            ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(new VerticalArrangement(2), AlignmentConstants.start,
                    composerImpl2, 6);
            int columnKeyHash = CoroutineUtils.currentCompositeKeyHash(composerImpl2);
            androidx.compose.runtime.internal.a columnLocalMap = composerImpl2.currentCompositionLocalMap();
            Modifier columnMaterialized = ChangedBits.materializeModifier(composerImpl2, element);
            composerImpl2.startReusableNode();
            if (composerImpl2.inserting) {
                composerImpl2.createNode(nodeFactory);
            } else {
                composerImpl2.useNode();
            }
            ComposeSetter.set(composerImpl2, columnPolicy, setMeasurePolicy);
            ComposeSetter.set(composerImpl2, columnLocalMap, setLocalMap);
            if (composerImpl2.inserting || !Checks.areEqual(composerImpl2.rememberedValue(), columnKeyHash)) {
                unnamed.ComposeLayoutHelper.applyCompositeKeyHash(columnKeyHash, composerImpl2, columnKeyHash, setKeyHash);
            }
            ComposeSetter.set(composerImpl2, columnMaterialized, setModifier);
            // The title appears only for a non-empty name. The else branch still opens a group, so
            // start and end calls stay paired.
            if (streamName.length() > 0) {
                composerImpl2.startReplaceGroup(289432825);
                String name = playbackOverlayInfo.streamName;
                AppTextStyle titleStyle = ((ThemeColors) composerImpl2.consume(ThemeLocals.themeColors)).titleStyle;
                FontWeights fontWeight = FontWeights.emphasized;
                restartModifier = modifierCompanion;
                TextComposables.text(name, null, foreground, 0L, fontWeight, 0L, null, 0L, 2, false, 1, 0, titleStyle,
                        composerImpl2, 196992, 3120, 55258);
            } else {
                restartModifier = modifierCompanion;
                composerImpl2.startReplaceGroup(286286294);
            }
            composerImpl2.end(false);
            if (playbackOverlayInfo.isLive) {
                composerImpl2.startReplaceGroup(289833407);
                String nowLabel = SeriesScreen.getLocalizedString(composerImpl2, UpdateErrorKey.epg_now);
                String nextLabel = SeriesScreen.getLocalizedString(composerImpl2, UpdateErrorKey.epg_next);
                // A null programme still opens and closes an empty group, so the group structure
                // stays balanced.
                if (currentProgramme == null) {
                    composerImpl2.startReplaceGroup(289967977);
                    composerImpl2.end(false);
                } else {
                    composerImpl2.startReplaceGroup(289967978);
                    TextComposables.text(formatProgramLabel(nowLabel, currentProgramme), null,
                            ColorUtils.withAlpha(foreground, 0.85F), 0L, null, 0L, null, 0L, 2, false, 1, 0,
                            ((ThemeColors) composerImpl2.consume(ThemeLocals.themeColors)).bodyStyle, composerImpl2, 384, 3120,
                            55290);
                    composerImpl2.end(false);
                }
                if (nextProgramme == null) {
                    composerImpl2.startReplaceGroup(290372744);
                } else {
                    composerImpl2.startReplaceGroup(290372745);
                    TextComposables.text(formatProgramLabel(nextLabel, nextProgramme), null,
                            ColorUtils.withAlpha(foreground, 0.6F), 0L, null, 0L, null, 0L, 2, false, 1, 0,
                            ((ThemeColors) composerImpl2.consume(ThemeLocals.themeColors)).bodyStyle, composerImpl2, 384, 3120,
                            55290);
                }
                composerImpl2.end(false);
                if (currentProgramme == null && nextProgramme == null) {
                    composerImpl2.startReplaceGroup(290851075);
                    TextComposables.text(SeriesScreen.getLocalizedString(composerImpl2, UpdateErrorKey.programme_info_unavailable),
                            null, ColorUtils.withAlpha(foreground, 0.45F), 0L, null, 0L, null, 0L, 2, false, 1, 0,
                            ((ThemeColors) composerImpl2.consume(ThemeLocals.themeColors)).bodyStyle, composerImpl2, 384, 3120,
                            55290);
                } else {
                    composerImpl2.startReplaceGroup(286286294);
                }
                composerImpl2.end(false);
            } else {
                composerImpl2.startReplaceGroup(286286294);
            }
            // These three ends close the live-info group, the column node and the row node, in
            // that order.
            composerImpl2.end(false);
            composerImpl2.end(true);
            composerImpl2.end(true);
        } else {
            composerImpl2.skipToGroupEnd();
            restartModifier = modifier;
        }
        RestartScope scope = composerImpl2.endRestartGroup();
        if (scope != null) {
            // The restart lambda carries the original flags, the info and the modifier chosen on
            // the path taken.
            scope.block = new OverlayRestartLambda(i, 5, playbackOverlayInfo, restartModifier);
        }
    }

    /**
     * Hosts a view built by a remembered factory lambda from text; the modifier argument only
     * reaches the restart lambda.
     */
    public static final void embeddedView(String text, Modifier modifier, Composer composer, int i) {
        ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
        composerImpl2.startRestartGroup(1275348846);
        int changed = (composerImpl2.changed(text) ? 4 : 2) | i;
        if (composerImpl2.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Context context = (Context) composerImpl2.consume(AndroidCompositionLocals_androidKt.b);
            // Bits 1 to 3 equal 4 only when the text was reported changed, which is when the
            // factory is rebuilt.
            boolean textChanged = (changed & 0xe) == 4;
            Object factory = composerImpl2.rememberedValue();
            if (textChanged || factory == EmptyState.EMPTY) {
                factory = new ViewFactoryLambda(text, 6);
                composerImpl2.updateRememberedValue(factory);
            }
            androidx.compose.ui.viewinterop.a.a((Function1) factory, null, null, composerImpl2, 0);
        } else {
            composerImpl2.skipToGroupEnd();
        }
        RestartScope scope = composerImpl2.endRestartGroup();
        if (scope != null) {
            scope.block = new EmbeddedViewRestartLambda(i, 7, modifier, text);
        }
    }

    /**
     * android.os.Trace rejects section names longer than 127 characters, so a 200-character name
     * is cut to its first 127.
     */
    public static void beginTrace(String sectionName) {
        if (sectionName.length() > 127) {
            sectionName = sectionName.substring(0, 127);
        }
        Trace.beginSection(sectionName);
    }

    /**
     * Builds "label · start–end" from the programme times, e.g. "Now · 9:05–10:00". It then passes
     * that builder, a two-space separator and the title to StringConcat.finish.
     */
    public static final String formatProgramLabel(String timeLabel, EpgProgramEntity programme) {
        String start = formatTime(programme.getStartTimeMillis());
        String end = formatTime(programme.getEndTimeMillis());
        String title = programme.getTitle();
        return StringConcat.finish(new StringBuilder().append(timeLabel).append(" \u00b7 ").append(start).append("\u2013")
                .append(end), "  ", title);
    }

    /**
     * getClass() throws on a null source. An empty item list returns the shared EMPTY wrapper
     * instead of a new one.
     */
    public static ImmutableListWrapper wrapList(ListSource source) {
        source.getClass();
        if (source.items.size() == 0) {
            return ImmutableListWrapper.EMPTY;
        } else {
            return new ImmutableListWrapper(Objects.requireNonNull(source.items));
        }
    }

    /**
     * Uses the default time zone and locale. Fields 11 and 12 are HOUR_OF_DAY and MINUTE, so 9:05
     * pm gives "21:05" and 9:05 am gives "9:05", with the minute padded to two digits.
     */
    public static final String formatTime(long millis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        int hour = instance.get(11);
        int minute = instance.get(12);
        return String.format(Locale.getDefault(), "%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hour), Integer.valueOf(minute)}, 2));
    }

    /**
     * From API 29 a direct call answers. Below that, TRACE_TAG_APP and isTagEnabled are looked up
     * by reflection once and cached in the static fields. A failed lookup returns false and is
     * retried on the next call. An exception thrown inside isTagEnabled is rethrown if it is a
     * RuntimeException, otherwise passed to FocusContext.propagate before returning false.
     */
    public static boolean isTraceTagEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return TraceApi29.isEnabled();
        }
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            return ((Boolean) isTagEnabledMethod.invoke(null, traceTagApp)).booleanValue();
        } catch (Exception e) {
            if (!(e instanceof InvocationTargetException)) {
                return false;
            }
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            }
            FocusContext.propagate(cause);
            return false;
        }
    }

    /**
     * A scale of exactly 1 returns the modifier unchanged. Any other value is passed as both
     * factors to androidx.compose.ui.graphics.a.c.
     */
    public static final Modifier scaleModifier(Modifier modifier, float scale) {
        if (scale == 1.0f) {
            return modifier;
        }
        return androidx.compose.ui.graphics.a.c(modifier, scale, scale, 0.0F, 0.0F, null, 524284);
    }

    /**
     * Copies the request through its builder and fixes the size override at the request's current
     * width and height.
     */
    public static final SizedRequest copyWithSize(SizedRequest request) {
        request.getClass();
        SizedRequestBuilder builder = request.newBuilder();
        SizeSpec size = request.size;
        builder.sizeOverride = new SizeOverride(size.width(), size.height());
        return builder.build();
    }
}
