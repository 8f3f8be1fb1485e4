/*
 * Static helpers used around a live TV screen. They cover path splitting, joining coroutine
 * contexts, writing slot-table entries, immutable collection snapshots, screen density objects,
 * packing constraint bounds, buffered flushing, recursive file deletion, annotation lookup, text
 * line lookup and two lazily built vector icons. The two composables, LiveTvHeader and
 * EpgProgramRow, follow the Compose pattern: open a group, compute change bits, read remembered
 * slots in a fixed order, emit nodes, then register a restart block holding the same arguments.
 * Most helpers stand alone. The icon getters share state only through the static cache fields.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity;
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;

/**
 * Declared abstract with only static members, so all use goes through the class itself rather than
 * instances.
 */
public abstract class LiveTvUtils {
    public static SharedState cachedIconE;
    public static SharedState cachedIconF;
    public static final Object LOCK;
    /**
     * Stays null until getFavoriteIcon first runs; every later call returns this same built icon.
     */
    public static SharedState cachedFavoriteIcon;
    public static SharedState cachedIconH;
    public static SharedState cachedIconI;
    /**
     * Filled by getPlayArrowIcon on its first call and returned unchanged afterwards.
     */
    public static SharedState cachedPlayArrowIcon;
    public static final MediaInfo RESUME_TOKEN_MARKER;
    public static final Marker emptyMarker;
    /**
     * A shared zero-length array, so callers needing an empty stack trace need not allocate one
     * each time.
     */
    public static final StackTraceElement[] EMPTY_STACK_TRACE;

    static {
        RESUME_TOKEN_MARKER = new MediaInfo("RESUME_TOKEN", 3);
        emptyMarker = new Marker();
        EMPTY_STACK_TRACE = new StackTraceElement[0];
        LOCK = new Object();
    }

    /**
     * Turns a slash-separated path into a PathWrapper. The split pieces pass through a lazy filter
     * and a lazy mapping, both chosen by case numbers inside SwitchFunction1, and only
     * ServiceLoaderUtil.toList forces them into a list.
     */
    public static PathWrapper parsePath(String path) {
        // Dereferences the argument so a null path fails here with a NullPointerException instead
        // of deeper in the split.
        path.getClass();
        // The bare root is matched before splitting, so "/" always yields the shared ROOT instance
        // rather than a new wrapper built from empty pieces.
        if (path.equals("/")) {
            return PathWrapper.ROOT;
        }
        final MappedSequence split = StringSearch.split(path, new String[]{"/"});
        final FilterSequence filterSequence = new FilterSequence(split, true, new SwitchFunction1(28));
        final MappedSequence mappedSequence = new MappedSequence(filterSequence, new SwitchFunction1(29));
        final List toList = ServiceLoaderUtil.toList(mappedSequence);
        return new PathWrapper(toList);
    }

    public static CoroutineContext plus(final CoroutineContext left, final CoroutineContext right) {
        right.getClass();
        // Adding the empty context returns left itself, with no fold. For instance, plus(ctx,
        // EmptyCoroutineContext.INSTANCE) is ctx. Any other right context is folded element by
        // element onto left, using DispatchFunction2(3) as the accumulator.
        return (right == EmptyCoroutineContext.INSTANCE) ? left : ((CoroutineContext) right.fold(left, new DispatchFunction2(3)));
    }

    /**
     * Writes at an index relative to the current group's slots: cursor minus slotStart of the
     * group at depth-1, plus index. With cursor 20, slotStart 15 and index 2, slot 7 is written.
     * Depth must be at least 1, or groups[-1] throws ArrayIndexOutOfBoundsException.
     */
    public static final void setLocal(final SlotTable slotTable, final int index, final Object value) {
        slotTable.slots[slotTable.cursor - slotTable.groups[slotTable.depth - 1].slotStart + index] = value;
    }

    public static final void setTwoLocals(final SlotTable slotTable, final int index1, final Object value1, final int index2, final Object value2) {
        // The base offset is computed once and shared by both writes. It uses the same formula as
        // setLocal, so the two writes land exactly where two setLocal calls would.
        final int base = slotTable.cursor - slotTable.groups[slotTable.depth - 1].slotStart;
        final Object[] slots = slotTable.slots;
        slots[index1 + base] = value1;
        slots[index2 + base] = value2;
    }

    /**
     * Builds a label such as "Foo@00001a2b". The identity hash is formatted as lowercase hex,
     * zero-padded to at least seven digits. Anonymous classes use the full class name, because
     * Java reports an empty simple name for them.
     */
    public static final String identityLabel(final Object instance) {
        final boolean anonymousClass = instance.getClass().isAnonymousClass();
        final String s = "%07x";
        final String simpleName = instance.getClass().getSimpleName();
        final String name = instance.getClass().getName();
        return ((anonymousClass ? name : simpleName) + "@" + String.format(s, new Object[]{System.identityHashCode(instance)}));
    }

    /**
     * Returns a read-only snapshot sized to the input. Empty gives the shared
     * DefinitionOptions.INSTANCE, one element gives a singleton list, and anything larger is
     * copied into a new ArrayList first, so later edits to the argument do not show through.
     */
    public static final List unmodifiableListOf(final ArrayList list) {
        final int size = list.size();
        if (size == 0) {
            return DefinitionOptions.INSTANCE;
        }
        if (size != 1) {
            return Collections.unmodifiableList(new ArrayList(list));
        }
        final List singletonList = Collections.singletonList(ListUtils.first(list));
        return singletonList;
    }

    /**
     * Works like unmodifiableListOf but for maps. Empty gives EmptyMap.INSTANCE and one entry
     * gives a singleton map. Larger maps are copied into a LinkedHashMap, which keeps the source's
     * iteration order in the snapshot.
     */
    public static final Map unmodifiableMapOf(final Map map) {
        final int size = map.size();
        if (size == 0) {
            return EmptyMap.INSTANCE;
        }
        if (size != 1) {
            return Collections.unmodifiableMap(new LinkedHashMap(map));
        }
        final Map.Entry entry = (Map.Entry) ListUtils.first((Iterable) map.entrySet());
        final Object key = entry.getKey();
        final Object value = entry.getValue();
        final Map singletonMap = Collections.singletonMap(key, value);
        return singletonMap;
    }

    /**
     * Has no other path: every call ends in UnsupportedOperationException.
     */
    public static final void unsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * Validates a line range in two independent checks, each passing its message to
     * Preconditions.require. (3, 2) passes the positivity check but fails the ordering check. (0,
     * 5) fails only positivity, and (0, -1) fails both.
     */
    public static final void checkLineLimits(final int minLines, final int maxLines) {
        int n3 = 0;
        int n4;
        if (minLines > 0 && maxLines > 0) {
            n4 = 1;
        }
        else {
            n4 = 0;
        }
        if (n4 == 0) {
            Preconditions.require("both minLines " + minLines + " and maxLines " + maxLines + " must be greater than zero");
        }
        if (minLines <= maxLines) {
            n3 = 1;
        }
        if (n3 == 0) {
            Preconditions.require("minLines " + minLines + " must be less than or equal to maxLines " + maxLines);
        }
    }

    /**
     * Runs a block under the given coroutine context. Thread-local context elements are installed
     * from countOrElement first, and the continuation is wrapped in a ScopedContinuation that
     * carries the context. The result, including COROUTINE_SUSPENDED, is returned unchanged to the
     * caller.
     */
    public static final Object withContextSuspend(final CoroutineContext coroutineContext, final Object receiver, final Object countOrElement, final Function2 suspendingFunction, final Continuation continuation) {
        final Object updateThreadContext = FlowSharing.updateThreadContext(coroutineContext, countOrElement);
        Object invoke;
        try {
            final ScopedContinuation scopedContinuation = new ScopedContinuation(continuation, coroutineContext);
            // A block that is not a suspend function goes through Strings.invokeBlock. A suspend
            // lambda is first checked for arity 2 (receiver plus continuation) and then invoked
            // directly.
            if (!FactoryWrapper.isSuspendFunction(suspendingFunction)) {
                invoke = Strings.invokeBlock(suspendingFunction, receiver, scopedContinuation);
            }
            else {
                EpgUtils.checkFunctionType(2, suspendingFunction);
                invoke = suspendingFunction.invoke(receiver, scopedContinuation);
            }
        }
        finally {
            // Restoring in finally puts the thread's previous context back even when the block
            // throws. It also runs when the block has merely suspended.
            FlowSharing.restoreThreadContext(coroutineContext, updateThreadContext);
        }
        if (invoke == CoroutineSingletons.COROUTINE_SUSPENDED) {
            continuation.getClass();
        }
        return invoke;
    }

    /**
     * Composable header for the live TV screen. Four view models are resolved through Koin, seven
     * focus targets are remembered, and one of them is picked as the active focus from the player
     * state. A side effect is run whenever that choice changes, and everything is handed to a
     * Surface whose content is HomeScreenContent.
     */
    public static final void LiveTvHeader(final FocusTarget headerFocus, final StateHolder contentState, final StateHolder selectionState, final StateHolder pendingFocusState, final FocusTarget initialFocus, final StateHolder navigationState, final Composer composer, final int changedFlags) {
        // Each parameter is dereferenced up front, so a null argument fails before any composition
        // group is opened.
        headerFocus.getClass();
        contentState.getClass();
        selectionState.getClass();
        pendingFocusState.getClass();
        initialFocus.getClass();
        navigationState.getClass();
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startGroup(1055192769);
        // The body runs unless the change flags show every one of the six parameters as unchanged
        // and bit 0 is clear. In that case skipToGroupEnd keeps the previous output.
        if (composerImpl.shouldExecute(changedFlags & 0x1, (changedFlags & 0x12493) != 0x12492)) {
            // Each view model lookup sits in its own replaceable group. It reads the
            // ViewModelStoreOwner from the composition, builds default creation extras from it,
            // and asks Koin to resolve the type within the current Koin scope. Stores keep
            // instances, so recomposition gets the same object back.
            composerImpl.startReplaceableGroup(-1614864554);
            final StoreOwner current = LocalStoreOwners.current(composerImpl);
            // With no owner in the composition there is no store to resolve from, so
            // throwIllegalStateMessage is called and the method returns.
            if (current == null) {
                ProcessorDispatch.throwIllegalStateMessage("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            final CreationExtras withParamsExtrasConfiguration = CreationExtrasExtKt.defaultExtras(current);
            final Scope currentKoinScope = KoinApplicationKt.currentKoinScope(composerImpl, 0);
            final TypeLookup instance = TypeQualifiers.INSTANCE;
            final Object resolved = GetViewModelKt.resolveViewModel(instance.typeOf(LiveTvViewModel.class), current.getViewModelStore(), null, withParamsExtrasConfiguration, null, currentKoinScope, null);
            composerImpl.endReplaceableGroup(false);
            final LiveTvViewModel liveTvViewModel = (LiveTvViewModel)resolved;
            composerImpl.startReplaceableGroup(-1614864554);
            final StoreOwner current2 = LocalStoreOwners.current(composerImpl);
            if (current2 == null) {
                ProcessorDispatch.throwIllegalStateMessage("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            final CreationExtras withParamsExtrasConfiguration2 = CreationExtrasExtKt.defaultExtras(current2);
            final Scope currentKoinScope2 = KoinApplicationKt.currentKoinScope(composerImpl, 0);
            final Object resolved2 = GetViewModelKt.resolveViewModel(instance.typeOf(DetailsViewModel.class), current2.getViewModelStore(), null, withParamsExtrasConfiguration2, null, currentKoinScope2, null);
            composerImpl.endReplaceableGroup(false);
            final DetailsViewModel detailsViewModel = (DetailsViewModel)resolved2;
            composerImpl.startReplaceableGroup(-1614864554);
            final StoreOwner current3 = LocalStoreOwners.current(composerImpl);
            if (current3 == null) {
                ProcessorDispatch.throwIllegalStateMessage("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            final CreationExtras withParamsExtrasConfiguration3 = CreationExtrasExtKt.defaultExtras(current3);
            final Scope currentKoinScope3 = KoinApplicationKt.currentKoinScope(composerImpl, 0);
            final Object resolved3 = GetViewModelKt.resolveViewModel(instance.typeOf(FlowHandler.class), current3.getViewModelStore(), null, withParamsExtrasConfiguration3, null, currentKoinScope3, null);
            composerImpl.endReplaceableGroup(false);
            final FlowHandler flowHandler = (FlowHandler)resolved3;
            final StateHolder uiState = androidx.compose.runtime.d.a(liveTvViewModel.uiState, composerImpl);
            composerImpl.startReplaceableGroup(-1614864554);
            final StoreOwner current4 = LocalStoreOwners.current(composerImpl);
            if (current4 == null) {
                ProcessorDispatch.throwIllegalStateMessage("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            final CreationExtras withParamsExtrasConfiguration4 = CreationExtrasExtKt.defaultExtras(current4);
            final Scope currentKoinScope4 = KoinApplicationKt.currentKoinScope(composerImpl, 0);
            final Object resolved4 = GetViewModelKt.resolveViewModel(instance.typeOf(PlayerStartupViewModel.class), current4.getViewModelStore(), null, withParamsExtrasConfiguration4, null, currentKoinScope4, null);
            composerImpl.endReplaceableGroup(false);
            final PlayerStartupViewModel playerStartupViewModel = (PlayerStartupViewModel)resolved4;
            final StateHolder startupState = androidx.compose.runtime.d.a(playerStartupViewModel.state, composerImpl);
            // The remembered slots are read in a fixed order. Moving, adding or removing one of
            // these reads shifts which stored value each later read receives on the next
            // composition.
            final Object o = composerImpl.rememberedValue();
            final EmptySlot empty = ComposerDefaults.EMPTY;
            final FocusTarget defaultFocus = (FocusTarget)(o == empty ? FactoryWrapper.create(composerImpl) : o);
            final Object o2 = composerImpl.rememberedValue();
            final FocusTarget tabFocus = (FocusTarget)(o2 == empty ? FactoryWrapper.create(composerImpl) : o2);
            final Object o3 = composerImpl.rememberedValue();
            final FocusTarget primaryFocus = (FocusTarget)(o3 == empty ? FactoryWrapper.create(composerImpl) : o3);
            final Object o4 = composerImpl.rememberedValue();
            final FocusTarget secondaryFocus = (FocusTarget)(o4 == empty ? FactoryWrapper.create(composerImpl) : o4);
            final Object o5 = composerImpl.rememberedValue();
            final FocusTarget tertiaryFocus = (FocusTarget)(o5 == empty ? FactoryWrapper.create(composerImpl) : o5);
            final Object o6 = composerImpl.rememberedValue();
            final FocusTarget quaternaryFocus = (FocusTarget)(o6 == empty ? FactoryWrapper.create(composerImpl) : o6);
            final Object o7 = composerImpl.rememberedValue();
            final FocusTarget extraFocus = (FocusTarget)(o7 == empty ? FactoryWrapper.create(composerImpl) : o7);
            Object o8 = composerImpl.rememberedValue();
            // Seeded from initialFocus only on first composition. Afterwards the stored holder is
            // reused, so a different initialFocus passed later does not replace it.
            if (o8 == empty) {
                o8 = androidx.compose.runtime.d.i(initialFocus);
                composerImpl.updateRememberedValue(o8);
            }
            final StateHolder rememberedFocus = (StateHolder)o8;
            // Pick the focus target that matches the current player type
            final FocusTarget activeFocus;
            // Ordinal 0 uses primaryFocus, 1 uses secondaryFocus, 3 uses quaternaryFocus and 4
            // uses tertiaryFocus. Ordinal 2 uses tabFocus, except on the CHANNEL_BROWSER tab where
            // it falls back to defaultFocus, as any other ordinal does.
            switch (((PlayerUiState)uiState.getValue()).playerType.ordinal()) {
                default: {
                    activeFocus = defaultFocus;
                    break;
                }
                case 4: {
                    activeFocus = tertiaryFocus;
                    break;
                }
                case 3: {
                    activeFocus = quaternaryFocus;
                    break;
                }
                case 2: {
                    if (((PlayerUiState)uiState.getValue()).tab == HomeTab.CHANNEL_BROWSER) {
                        activeFocus = defaultFocus;
                        break;
                    }
                    activeFocus = tabFocus;
                    break;
                }
                case 1: {
                    activeFocus = secondaryFocus;
                    break;
                }
                case 0: {
                    activeFocus = primaryFocus;
                    break;
                }
            }
            // The effect handler captures activeFocus. Rebuilding it when that target changes
            // keeps the remembered handler from pointing at an older target.
            final boolean changed = composerImpl.changed(activeFocus);
            Object o9 = composerImpl.rememberedValue();
            if (changed || o9 == empty) {
                o9 = new EffectHandler(pendingFocusState, activeFocus, null, 0);
                composerImpl.updateRememberedValue(o9);
            }
            CollectionSizes.sideEffect(composerImpl, activeFocus, (Function2)o9);
            // All remembered focus targets, the resolved view models and the collected states go
            // to HomeScreenContent inside one composable lambda, so the content sees the same
            // instances this header picked.
            SurfaceContainer.Surface(androidx.compose.foundation.layout.c.n(ModifierCompanion.INSTANCE, 68).then(androidx.compose.foundation.layout.c.b), null, ComposeLambdas.composableLambda(-1973145705, new HomeScreenContent(headerFocus, activeFocus, defaultFocus, navigationState, selectionState, flowHandler, detailsViewModel, liveTvViewModel, tabFocus, contentState, primaryFocus, uiState, secondaryFocus, tertiaryFocus, quaternaryFocus, rememberedFocus, extraFocus, startupState, playerStartupViewModel), composerImpl), composerImpl, 3078, 6);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        // The restart scope gets a HeaderRestart holding the original arguments and flags, which
        // lets the runtime re-run only this function when state it read changes.
        final ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new HeaderRestart(headerFocus, contentState, selectionState, pendingFocusState, initialFocus, navigationState, changedFlags);
        }
    }

    /**
     * Builds a density from the device's display density and font scale. When FontScaleConverters
     * has no converter for the scale, a LinearFloatMapper over that scale is used instead. For
     * example, a scale of 1.3 with no converter scales linearly.
     */
    public static final DensityImpl density(final Context context) {
        final float fontScale = context.getResources().getConfiguration().fontScale;
        final FontScaleConverter converter = FontScaleConverters.forScale(fontScale);
        return new DensityImpl(context.getResources().getDisplayMetrics().density, fontScale, converter == null ? new LinearFloatMapper(fontScale) : converter);
    }
    
    /**
     * A density of 1.0 with font scale 1.0, independent of any device configuration.
     */
    public static FixedDensity defaultDensity() {
        return new FixedDensity(1.0f, 1.0f);
    }

    /**
     * Composable cell for one EPG program. It tracks focus and press state, picks background and
     * border from focus and selection, and handles clicks and focus changes through remembered
     * handlers. It shows the title and start time in a box inside a row, followed by a
     * ProgramCard.
     */
    public static final void EpgProgramRow(final LiveTvEntity liveTvEntity, final EpgProgramEntity epgProgramEntity, final float width, final boolean selected, final Function1 function1, final Function1 function2, final Function1 function3, final SourceProvider sourceProvider, final float offset, final Modifier modifier, final Action action, final Composer composer, final int changedFlags, final int changedFlags1) {
        epgProgramEntity.getClass();
        function1.getClass();
        function2.getClass();
        function3.getClass();
        sourceProvider.getClass();
        action.getClass();
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startGroup(-672225271);
        int dirty;
        // Each parameter owns a three-bit slot in dirty. When the caller left the slot at 0, the
        // composer is asked: a changed value writes 4 and an unchanged one writes 2, shifted into
        // that slot. The entity uses bits 1 to 3, the program bits 4 to 6 (32 or 16), and so on.
        if ((changedFlags & 0x6) == 0x0) {
            dirty = (composerImpl.changed(liveTvEntity) ? 4 : 2) | changedFlags;
        }
        else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0x0) {
            dirty |= composerImpl.changed(epgProgramEntity) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0x0) {
            dirty |= composerImpl.changed(width) ? 256 : 128;
        }
        if ((changedFlags & 0xC00) == 0x0) {
            dirty |= composerImpl.changed(selected) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0x0) {
            dirty |= composerImpl.changedInstance(function1) ? 16384 : 8192;
        }
        if ((changedFlags & 0x30000) == 0x0) {
            dirty |= composerImpl.changedInstance(function2) ? 131072 : 65536;
        }
        if ((changedFlags & 0x180000) == 0x0) {
            dirty |= composerImpl.changedInstance(function3) ? 1048576 : 524288;
        }
        if ((changedFlags & 0xC00000) == 0x0) {
            dirty |= composerImpl.changed(sourceProvider) ? 8388608 : 4194304;
        }
        if ((changedFlags & 0x6000000) == 0x0) {
            dirty |= composerImpl.changed(offset) ? 67108864 : 33554432;
        }
        if ((changedFlags & 0x30000000) == 0x0) {
            dirty |= composerImpl.changed(modifier) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changedFlags1 & 0x6) == 0x0) {
            // The action parameter starts a second flag word, because the first one is full after
            // ten parameters.
            dirty1 = changedFlags1 | (composerImpl.changedInstance(action) ? 4 : 2);
        }
        else {
            dirty1 = changedFlags1;
        }
        // 306783378 is 0x12492492, the value 2 in every one of the ten slots. The body is skipped
        // only when all ten are unchanged, the action slot in dirty1 is also 2, and bit 0 is
        // clear.
        if (composerImpl.shouldExecute(dirty & 0x1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x3) != 0x2)) {
            // Four remembered values follow in fixed order: focus flag, last click time, coroutine
            // scope and pressed flag. Reordering them would hand old values to the wrong reader on
            // recomposition.
            Object o = composerImpl.rememberedValue();
            final EmptySlot empty = ComposerDefaults.EMPTY;
            if (o == empty) {
                o = androidx.compose.runtime.d.i(Boolean.FALSE);
                composerImpl.updateRememberedValue(o);
            }
            final StateHolder focusedState = (StateHolder)o;
            Object o1 = composerImpl.rememberedValue();
            if (o1 == empty) {
                o1 = androidx.compose.runtime.d.g(0L);
                composerImpl.updateRememberedValue(o1);
            }
            final ScreenState2 clickTimeState = (ScreenState2)o1;
            Object o2 = composerImpl.rememberedValue();
            if (o2 == empty) {
                o2 = CollectionSizes.rememberScope(composerImpl);
                composerImpl.updateRememberedValue(o2);
            }
            final CoroutineScope coroutineScope = (CoroutineScope)o2;
            final DensityScope density = (DensityScope)composerImpl.consume(CompositionLocals.LocalDensity);
            Object o3 = composerImpl.rememberedValue();
            if (o3 == empty) {
                o3 = androidx.compose.runtime.d.i(Boolean.FALSE);
                composerImpl.updateRememberedValue(o3);
            }
            final StateHolder pressedState = (StateHolder)o3;
            final Modifier cell = LiveTvCell.cell(androidx.compose.foundation.layout.c.n(modifier, width).then(androidx.compose.foundation.layout.c.b));
            final float halfDp = 0.5f;
            final Modifier clip = androidx.compose.foundation.layout.a.k(cell, halfDp);
            final int programBits = dirty & 0x70;
            // A slot equal to 4 shifted into place means that parameter changed. 0x100000 is
            // function3, 0x20 the program, and 4 in dirty1 the action. Together with changes in
            // scope and density, this decides whether the focus handler is stale.
            final boolean focusInputsChanged = (0x380000 & dirty) == 0x100000 | programBits == 0x20 | (dirty1 & 0xE) == 4 | composerImpl.changedInstance(coroutineScope) | composerImpl.changed(density);
            final int offsetBits = 0xE000000 & dirty;
            final int sourceBits = 0x1C00000 & dirty;
            // 67108864 is 4 in the offset slot and 8388608 is 4 in the source slot. Both values
            // are captured by FocusChangeHandler, so a change in either forces a rebuild.
            final boolean focusHandlerChanged = offsetBits == 67108864 | focusInputsChanged | sourceBits == 8388608;
            Object o4 = composerImpl.rememberedValue();
            if (focusHandlerChanged || o4 == empty) {
                o4 = new FocusChangeHandler(function3, epgProgramEntity, action, coroutineScope, focusedState, density, sourceProvider, offset);
                composerImpl.updateRememberedValue(o4);
            }
            final Modifier focusable = androidx.compose.ui.focus.a.d(clip, (Function1)o4);
            long background;
            // Focus takes priority over selection. A focused cell uses the palette accent at 25%
            // alpha even when it is also selected, and only unfocused cells fall back to the two
            // fixed colors.
            if ((Boolean)focusedState.getValue()) {
                // Each branch opens its own keyed group, so switching between focused, selected
                // and plain states does not mix up slot layouts.
                composerImpl.startReplaceableGroup(-1763331812);
                background = ColorUtils.withAlpha(((ColorPalette)composerImpl.consume(LocalColorPalette.LOCAL)).accent, 0.25f);
                composerImpl.endReplaceableGroup(false);
            }
            else if (selected) {
                composerImpl.startReplaceableGroup(-1763330150);
                composerImpl.endReplaceableGroup(false);
                background = AppUtils.shiftLeft32(4280166968L);
            }
            else {
                composerImpl.startReplaceableGroup(-1763328902);
                composerImpl.endReplaceableGroup(false);
                background = AppUtils.shiftLeft32(4279374354L);
            }
            final BorderStroke defaultBorder = Strings.DEFAULT_BORDER;
            final Modifier withBackground = androidx.compose.foundation.a.b(focusable, background, defaultBorder);
            // Focused cells get a 1-unit border in the accent color. All others get the half-unit
            // border with a fixed color.
            final float borderWidth = ((Boolean)focusedState.getValue()) ? 1 : halfDp;
            long borderColor;
            if ((Boolean)focusedState.getValue()) {
                composerImpl.startReplaceableGroup(-1763323312);
                borderColor = ((ColorPalette)composerImpl.consume(LocalColorPalette.LOCAL)).accent;
                composerImpl.endReplaceableGroup(false);
            }
            else {
                composerImpl.startReplaceableGroup(-1763322886);
                composerImpl.endReplaceableGroup(false);
                borderColor = AppUtils.shiftLeft32(4280427042L);
            }
            final Modifier bordered = EpgUtils.border(withBackground, borderWidth, borderColor, defaultBorder);
            // A rebuild is needed when any value ClickHandler captures changes: selected (0x800),
            // function1 (0x4000), the program (0x20) or function2 (0x20000). Each test checks for
            // 4 in that parameter's slot.
            final int clickInputsChanged = ((dirty & 0x1C00) == 0x800 ? 1 : 0) | ((0xE000 & dirty) == 0x4000 ? 1 : 0) | (programBits == 0x20 ? 1 : 0) | ((0x70000 & dirty) == 0x20000 ? 1 : 0);
            Object o6 = composerImpl.rememberedValue();
            if (clickInputsChanged != 0 || o6 == empty) {
                o6 = new ClickHandler(selected, function1, epgProgramEntity, function2, clickTimeState, pressedState);
                composerImpl.updateRememberedValue(o6);
            }
            final Modifier clickable = androidx.compose.foundation.layout.a.l(androidx.compose.foundation.a.e(bordered, null, (Action)o6, 7), 6, 4);
            final RowMeasurePolicy rowPolicy = Layouts.rowPolicy(AlignmentConstants.CENTER, false);
            final int compositeKeyHash = CoroutineUtils.compositeKeyHash(composerImpl);
            final androidx.compose.runtime.internal.a compositionContext = composerImpl.compositionContext();
            final Modifier modifier2 = ChangedBits.withSemantics(composerImpl, clickable);
            ComposeNodeHolder.INSTANCE.getClass();
            final NodeConstructor constructor = ComposeNodeFactory.CONSTRUCTOR;
            // When inserting, a new layout node is created; otherwise the existing one is reused.
            // The setters that follow then update its measure policy, context, key hash and
            // modifier.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            }
            else {
                composerImpl.useNode();
            }
            final NodeSetter setMeasurePolicy = ComposeNodeFactory.SET_MEASURE_POLICY;
            ComposeSetter.set(composerImpl, rowPolicy, setMeasurePolicy);
            final NodeSetter setCompositionContext = ComposeNodeFactory.SET_COMPOSITION_CONTEXT;
            ComposeSetter.set(composerImpl, compositionContext, setCompositionContext);
            final NodeSetter setLayoutDirection = ComposeNodeFactory.SET_LAYOUT_DIRECTION;
            // The composite key hash is applied only on insertion or when it differs from the
            // stored one, which avoids rewriting an unchanged node.
            if (composerImpl.inserting || !Checks.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                ComposeLayoutHelper.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setLayoutDirection);
            }
            final NodeSetter setModifier = ComposeNodeFactory.SET_MODIFIER;
            ComposeSetter.set(composerImpl, modifier2, setModifier);
            // OffsetHandler captures density, width, source and offset. 0x100 is 4 in the width
            // slot, which is why width is tested here but not for the focus handler.
            final boolean offsetInputsChanged = composerImpl.changed(density) | offsetBits == 67108864 | (dirty & 0x380) == 0x100 | sourceBits == 8388608;
            Object o7 = composerImpl.rememberedValue();
            if (offsetInputsChanged || o7 == empty) {
                final OffsetHandler offsetHandler = new OffsetHandler(density, width, sourceProvider, offset, 1);
                composerImpl.updateRememberedValue(offsetHandler);
                o7 = offsetHandler;
            }
            final Modifier offsetModifier = androidx.compose.foundation.layout.a.h((Function1)o7);
            final BoxMeasurePolicy boxPolicy = BoxPolicies.create(ArrangementHolder.CENTER, AlignmentConstants.END, composerImpl, 0);
            final int compositeKeyHash2 = CoroutineUtils.compositeKeyHash(composerImpl);
            final androidx.compose.runtime.internal.a compositionContext2 = composerImpl.compositionContext();
            final Modifier modifier3 = ChangedBits.withSemantics(composerImpl, offsetModifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            }
            else {
                composerImpl.useNode();
            }
            ComposeSetter.set(composerImpl, boxPolicy, setMeasurePolicy);
            ComposeSetter.set(composerImpl, compositionContext2, setCompositionContext);
            if (composerImpl.inserting || !Checks.areEqual(composerImpl.rememberedValue(), compositeKeyHash2)) {
                ComposeLayoutHelper.applyCompositeKeyHash(compositeKeyHash2, composerImpl, compositeKeyHash2, setLayoutDirection);
            }
            ComposeSetter.set(composerImpl, modifier3, setModifier);
            // The title is styled from the theme's bodyMedium at 10sp with emphasized weight. The
            // start time below it uses the same base style at 9sp, with the time text from
            // ChannelGuide.formatTime.
            final String title = epgProgramEntity.getTitle();
            final long titleColor = ColorUtils.TITLE_TEXT;
            final CompositionLocalKey themeLocal = LocalThemeColors.LOCAL;
            final TextStyle bodyMedium = ((ThemeColors)composerImpl.consume(themeLocal)).bodyMedium;
            final FontWeights titleWeight = FontWeights.EMPHASIZED;
            TextComposables.Text(title, null, titleColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, TextStyle.copyDefault(bodyMedium, 0L, TextUnits.sp(10), titleWeight, null, 0L, 0L, null, 16777209), composerImpl, 384, 3120, 55290);
            TextComposables.Text(ChannelGuide.formatTime(epgProgramEntity.getStartTimeMillis()), null, ColorUtils.SUBTITLE_TEXT, 0L, null, 0L, null, 0L, 0, false, 0, 0, TextStyle.copyDefault(((ThemeColors)composerImpl.consume(themeLocal)).bodyMedium, 0L, TextUnits.sp(9), null, null, 0L, 0L, null, 16777213), composerImpl, 384, 0, 65530);
            // Closes the inner box node. ProgramCard below becomes the box's sibling inside the
            // row, and the row is closed after it.
            composerImpl.endReplaceableGroup(true);
            final boolean pressed = (Boolean)pressedState.getValue();
            Object o9 = composerImpl.rememberedValue();
            if (o9 == empty) {
                // The toggle is created once and reused. It works on pressedState, whose current
                // value is passed to ProgramCard as pressed.
                o9 = new ToggleAction(pressedState, 7);
                composerImpl.updateRememberedValue(o9);
            }
            // Forwards this row's change bits for the entity (bits 1 to 3) and the program (0x70)
            // unchanged, since those arguments sit in the same slots of ProgramCard's parameter
            // list.
            ComposeLambdas.ProgramCard(liveTvEntity, epgProgramEntity, pressed, (Action)o9, composerImpl, dirty & 0xE | 0xC00 | programBits, 0);
            composerImpl.endReplaceableGroup(true);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RowItemRestart(liveTvEntity, epgProgramEntity, width, selected, function1, function2, function3, sourceProvider, offset, modifier, action, changedFlags, changedFlags1);
        }
    }

    /**
     * Hooks a saved-state closeable to a lifecycle once. The closeable is found under its tag, and
     * nothing happens if it is missing or already attached. Otherwise it is attached and the
     * restorable is restored, either now or after a lifecycle observer fires.
     */
    public static final void bindSavedStateCloseable(final ViewModelBase viewModelBase, final Restorable restorable, final LifecycleOwner lifecycleOwner) {
        restorable.getClass();
        lifecycleOwner.getClass();
        final SavedStateCloseable savedStateCloseable = (SavedStateCloseable)viewModelBase.getCloseable("androidx.lifecycle.savedstate.vm.tag");
        if (savedStateCloseable != null && !savedStateCloseable.attached) {
            savedStateCloseable.attach(lifecycleOwner, restorable);
            final LifecycleState2 currentState = lifecycleOwner.currentState();
            // A state after INITIALIZED but ordered before STARTED, such as CREATED, defers
            // restoring to an observer. INITIALIZED itself, STARTED and later states restore
            // immediately.
            if (currentState != LifecycleState2.INITIALIZED && currentState.compareTo(LifecycleState2.STARTED) < 0) {
                lifecycleOwner.addObserver(new ObserverCallback(lifecycleOwner, restorable));
                return;
            }
            restorable.restore();
        }
    }

    public static final void closeFlusher(final Flushable flushable) {
        flushable.getClass();
        // Registers a callable reference to Flushable.flushAndClose, described by its name and JVM
        // signature, so the registered object can later invoke it on this flushable.
        ChannelFactory.register(new FlushAndCloseReference(1, flushable, Flushable.class, "flushAndClose", "flushAndClose(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 2));
    }

    /**
     * A plain file counts as deleted if delete succeeds or the file no longer exists. A directory
     * whose listing returns null yields false. Otherwise every child is attempted, and the
     * directory itself is deleted only when all children succeeded.
     */
    public static boolean deleteRecursively(final File file) {
        if (!file.isDirectory()) {
            return file.delete() || !file.exists();
        }
        final File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return false;
        }
        int n = 1;
        for (int length = listFiles.length, i = 0; i < length; ++i) {
            // The recursive call comes first in the condition, so a failed child does not stop the
            // remaining children from being attempted; n only records that some failure occurred.
            n = ((LiveTvUtils.deleteRecursively(listFiles[i]) && n != 0) ? 1 : 0);
        }
        return n != 0 && file.delete();
    }

    public static void setClassLoaderSafe(final Bundle bundle) {
        // A null bundle is ignored. Otherwise the bundle will use this class's loader when it
        // later unparcels the app's own classes.
        if (bundle != null) {
            bundle.setClassLoader(LiveTvUtils.class.getClassLoader());
        }
    }

    /**
     * Scans in array order and stops at the first annotation whose resolved class id equals
     * contentKey2. A match is wrapped in an AnnotationAdapter; with no match, or an empty array,
     * the result is null.
     */
    public static final AnnotationAdapter findAnnotation(final Annotation[] array, final ContentKey2 contentKey2) {
        array.getClass();
        contentKey2.getClass();
        Annotation annotation = null;
        for (int length = array.length, i = 0; i < length; ++i) {
            final Annotation annotation2 = array[i];
            if (Checks.areEqual(ClassIdResolver.resolve(AppComposables.toJavaClass(AppComposables.annotationClassId(annotation2))).classId(), contentKey2)) {
                annotation = annotation2;
                break;
            }
        }
        AnnotationAdapter annotationAdapter;
        if (annotation != null) {
            annotationAdapter = new AnnotationAdapter(annotation);
        }
        else {
            annotationAdapter = null;
        }
        return annotationAdapter;
    }

    /**
     * Returns first when present, otherwise second. When both are null, a warning is logged and
     * null is returned.
     */
    public static Object firstNonNull(final Object first, final Object second) {
        if (first != null) {
            return first;
        }
        if (second != null) {
            return second;
        }
        Logger2.warn("Both parameters are null");
        return null;
    }

    // Packs the bounds, shrinking the width limits so that the height range still fits the encoding
    public static long computeTileSize(final int minWidth, final int maxWidth, final int minHeight, final int maxHeight) {
        // Heights are clamped to 262142, and Integer.MAX_VALUE is kept as the unbounded marker.
        // The bounded maximum, or the minimum if unbounded, selects the width limit. Below 8191
        // the limit is 262142, below 32767 it is 65534, below 65535 it is 32766, and below 262143
        // it is 8190. Example: maxHeight 40000 caps both width bounds at 32766.
        int limit = 262142;
        final int min = Math.min(minHeight, 262142);
        int max;
        if (maxHeight == Integer.MAX_VALUE) {
            max = Integer.MAX_VALUE;
        }
        else {
            max = Math.min(maxHeight, 262142);
        }
        int size;
        if (max == Integer.MAX_VALUE) {
            size = min;
        }
        else {
            size = max;
        }
        if (size >= 8191) {
            if (size < 32767) {
                limit = 65534;
            }
            else if (size < 65535) {
                limit = 32766;
            }
            else {
                if (size >= 262143) {
                    // A height reaching 262143 is reported and fails. If fail returns, 0L is
                    // returned instead of packed bounds.
                    TileSizes.reportTooLarge(size);
                    TileErrors.fail();
                    return 0L;
                }
                limit = 8190;
            }
        }
        // An unbounded maximum width stays Integer.MAX_VALUE rather than being lowered to the
        // limit. A bounded one is capped like the minimum.
        final int otherMax = maxWidth != Integer.MAX_VALUE ? Math.min(limit, maxWidth) : Integer.MAX_VALUE;
        return TileSizes.pack(Math.min(limit, minWidth), otherMax, min, max);
    }

    // Packs the bounds, shrinking the height limits so that the width range still fits the encoding
    public static long computeTileSizeSwapped(final int minWidth, final int maxWidth, final int minHeight, final int maxHeight) {
        // Mirrors computeTileSize with the roles of the two axes exchanged. Example: minWidth 100
        // with an unbounded maxWidth gives size 100, so both height bounds keep the 262142 limit.
        int limit = 262142;
        final int min = Math.min(minWidth, 262142);
        int max;
        if (maxWidth == Integer.MAX_VALUE) {
            max = Integer.MAX_VALUE;
        }
        else {
            max = Math.min(maxWidth, 262142);
        }
        int size;
        if (max == Integer.MAX_VALUE) {
            size = min;
        }
        else {
            size = max;
        }
        if (size >= 8191) {
            if (size < 32767) {
                limit = 65534;
            }
            else if (size < 65535) {
                limit = 32766;
            }
            else {
                if (size >= 262143) {
                    TileSizes.reportTooLarge(size);
                    TileErrors.fail();
                    return 0L;
                }
                limit = 8190;
            }
        }
        final int otherMax = maxHeight != Integer.MAX_VALUE ? Math.min(limit, maxHeight) : Integer.MAX_VALUE;
        return TileSizes.pack(min, max, Math.min(limit, minHeight), otherMax);
    }

    // Flushes only when the channel is closed or at least 1 MiB is buffered
    public static final Object flushIfNeeded(final Flushable flushable, final ContinuationBase continuationBase) {
        try {
            flushable.getClass();
            // A stored error is rethrown before any size check, so a failed channel never reports
            // a quiet success.
            final Throwable error = flushable.getError();
            if (error != null) {
                throw error;
            }
            if (!flushable.isClosed()) {
                final ByteBuffer2 buffer = flushable.getBuffer();
                buffer.getClass();
                // Example: an open channel holding 600 KiB returns Unit without flushing, while
                // one holding 1 MiB or more, or any closed channel, goes on to flush.
                if ((int)buffer.size < 1048576) {
                    return Unit.INSTANCE;
                }
            }
            final Object flush = flushable.flush(continuationBase);
            // A suspended flush returns the marker so the caller's coroutine suspends; a completed
            // flush maps to Unit.
            if (flush == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return flush;
            }
            return Unit.INSTANCE;
        }
        catch (Throwable thrown) {
            // Every throwable, including a checked one from getError, is rethrown as-is through
            // sneakyThrow, without being wrapped or declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wraps each annotation in an AnnotationAdapter, keeping array order. The list is presized to
     * the array length.
     */
    public static final ArrayList wrapAnnotations(final Annotation[] array) {
        array.getClass();
        final ArrayList list = new ArrayList(array.length);
        for (int length = array.length, i = 0; i < length; ++i) {
            list.add(new AnnotationAdapter(array[i]));
        }
        return list;
    }

    /**
     * Builds the heart-shaped favorite icon on first call and caches it. Absolute and relative
     * commands are mixed. For instance, relativeLineTo(-1.45, -1.32) from (12, 21.35) ends at
     * (10.55, 20.03), and the final lineTo returns to the start before close.
     */
    public static final SharedState getFavoriteIcon() {
        final SharedState cachedFavoriteIcon = LiveTvUtils.cachedFavoriteIcon;
        if (cachedFavoriteIcon != null) {
            return cachedFavoriteIcon;
        }
        final ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.Favorite", false);
        final int fillType = VectorDefaults.FILL_TYPE;
        final BrushHolder brushHolder = new BrushHolder(ColorUtils.ICON_FILL);
        final CategoryCounter pathBuilder = new CategoryCounter(7, (byte)0);
        pathBuilder.moveTo(12.0f, 21.35f);
        pathBuilder.relativeLineTo(-1.45f, -1.32f);
        pathBuilder.curveTo(5.4f, 15.36f, 2.0f, 12.28f, 2.0f, 8.5f);
        pathBuilder.curveTo(2.0f, 5.42f, 4.42f, 3.0f, 7.5f, 3.0f);
        pathBuilder.relativeCurveTo(1.74f, 0.0f, 3.41f, 0.81f, 4.5f, 2.09f);
        pathBuilder.curveTo(13.09f, 3.81f, 14.76f, 3.0f, 16.5f, 3.0f);
        pathBuilder.curveTo(19.58f, 3.0f, 22.0f, 5.42f, 22.0f, 8.5f);
        pathBuilder.relativeCurveTo(0.0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f);
        pathBuilder.lineTo(12.0f, 21.35f);
        pathBuilder.close();
        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.pathData, brushHolder);
        return LiveTvUtils.cachedFavoriteIcon = imageVectorBuilder.build();
    }

    public static final int getLineForOffsetSafe(final Layout layout, final int offset, final boolean upstream) {
        if (offset <= 0) {
            return 0;
        }
        if (offset >= layout.getText().length()) {
            return layout.getLineCount() - 1;
        }
        final int lineForOffset = layout.getLineForOffset(offset);
        final int lineStart = layout.getLineStart(lineForOffset);
        final int lineEnd = layout.getLineEnd(lineForOffset);
        if (lineStart == offset || lineEnd == offset) {
            if (lineStart == offset) {
                if (upstream) {
                    return lineForOffset - 1;
                }
            }
            else if (!upstream) {
                return lineForOffset + 1;
            }
        }
        return lineForOffset;
    }

    /**
     * Builds the play-arrow triangle on first call and caches it. Starting at (8, 5), the relative
     * line (0, 14) reaches (8, 19), then (11, -7) reaches (19, 12), and close returns to (8, 5).
     */
    public static final SharedState getPlayArrowIcon() {
        final SharedState cachedPlayArrowIcon = LiveTvUtils.cachedPlayArrowIcon;
        if (cachedPlayArrowIcon != null) {
            return cachedPlayArrowIcon;
        }
        final ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.PlayArrow", false);
        final int fillType = VectorDefaults.FILL_TYPE;
        final BrushHolder brushHolder = new BrushHolder(ColorUtils.ICON_FILL);
        final ArrayList pathData = new ArrayList(32);
        pathData.add(new PathMoveTo(8.0f, 5.0f));
        pathData.add(new PathRelativeLine(0.0f, 14.0f));
        pathData.add(new PathRelativeLine(11.0f, -7.0f));
        pathData.add(PathClose.INSTANCE);
        ImageVectorBuilder.addPath(imageVectorBuilder, pathData, brushHolder);
        return LiveTvUtils.cachedPlayArrowIcon = imageVectorBuilder.build();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged. Because
        // the declared type is inferred as unchecked at call sites, callers can write throw
        // sneakyThrow(t) without a throws clause.
        throw (T) thrown;
    }
}
