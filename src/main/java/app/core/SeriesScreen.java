/*
 * Composable screens for browsing series and playing video, plus small helpers for state, key
 * codes, files, UTF-8 decoding and collections. seriesGrid resolves two view models, runs scroll
 * and sync effects, and then shows either a details view or a column holding an empty message or a
 * fixed-column grid. playerScreen reads about a dozen view-model fields, keeps its own input,
 * overlay and interaction state in remembered slots, and stacks a video view, animated controls,
 * three bottom panels and a spinner inside one box. The composables share one pattern: open a
 * restart group, fold the caller's change bits into a dirty mask, then either skip or compose. At
 * the end they register a restarter that calls the same function again with the resolved
 * arguments. Remembered slots are read in a fixed order, so adding, removing or reordering a
 * rememberedValue call shifts every later slot.
 */
package app.core;

import android.content.res.Resources;
import android.view.KeyEvent;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.media3.exoplayer.ExoPlayer;

import cafe.adriel.voyager.navigator.Navigator;

import com.ixrotra.iptv.domain.entity.video.SeriesEntity;

import java.io.File;
import java.io.IOException;
import java.net.SocketAddress;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;

/**
 * Abstract only because of socketAddress; every other member is static and can be called without
 * an instance.
 */
public abstract class SeriesScreen {

    /**
     * The dirty mask gives each parameter a 3-bit slot in this order: gridState 0xe, largeCards
     * 0x70, seriesList 0x380, listFocus 0x1c00, onSeriesSelected 0xe000, detailsFocus 0x70000,
     * options 0x380000, returnFocus 0x1c00000, selectionState 0xe000000. The restarter passes
     * arguments back in this same order, so the slot layout and the restarter must change
     * together.
     */
    public static final void seriesGrid(int changed, Composer composer, List seriesList, Function1 onSeriesSelected,
            SeriesOptions options, FocusHandle listFocus, FocusHandle detailsFocus, FocusHandle returnFocus,
            GridState gridState, ValueState selectionState, boolean largeCards) {
        // Each getClass call throws NullPointerException on a null argument before any group
        // opens. selectionState is not checked this way.
        gridState.getClass();
        seriesList.getClass();
        listFocus.getClass();
        onSeriesSelected.getClass();
        detailsFocus.getClass();
        options.getClass();
        returnFocus.getClass();
        RuntimeComposer runtime = (RuntimeComposer) composer;
        runtime.startRestartGroup(-578447300);
        int dirty;
        // A zero slot in changed means the caller does not know whether the argument changed, so
        // the composer compares it with the value stored last time. For example, with changed == 0
        // and a new gridState, the low slot becomes 4; if gridState is unchanged, it becomes 2.
        // Each later slot uses the same pair shifted into its own bits (largeCards 32/16,
        // seriesList 256/128 and so on).
        if ((changed & 6) == 0) {
            dirty = (runtime.changed(gridState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= runtime.changedBoolean(largeCards) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= runtime.changedInstance(seriesList) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= runtime.changed(listFocus) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= runtime.changedInstance(onSeriesSelected) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= runtime.changed(detailsFocus) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= runtime.changed(options) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= runtime.changed(returnFocus) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= runtime.changed(selectionState) ? 67108864 : 33554432;
        }
        // 0x2492493 keeps bit 0 and the middle bit of every slot, and 38347922 is 0x2492492. The
        // body may therefore be skipped only when every one of the nine slots reads "same" (2 in
        // its slot) and bit 0 is clear. Any changed or unknown argument forces the body to run.
        if (runtime.shouldExecute(dirty & 1, (dirty & 0x2492493) != 38347922)) {
            runtime.startReplaceGroup(-1614864554);
            StoreOwner owner = StoreOwnerLocal.current(runtime);
            // Without a ViewModelStoreOwner in scope there is nowhere to keep the view model, so
            // the function reports an illegal state instead of composing.
            if (owner == null) {
                Failures.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            ViewModelExtras extras = CreationExtrasExtKt.defaultExtras(owner);
            Scope scope = KoinApplicationKt.currentKoinScope(runtime, 0);
            KClassFactory classFactory = ReflectionHolder.factory;
            // The details view model is looked up by class in the owner's ViewModelStore through
            // the current Koin scope. Recompositions therefore get the instance already held by
            // that store rather than a new one.
            BaseViewModel resolvedDetails = GetViewModelKt.resolveViewModel(
                    classFactory.classOf(SeriesDetailsViewModel.class), owner.getViewModelStore(), null, extras, null,
                    scope, null);
            runtime.endGroup(false);
            SeriesDetailsViewModel detailsViewModel = (SeriesDetailsViewModel) resolvedDetails;
            ValueState detailsState = androidx.compose.runtime.d.a(detailsViewModel.state, runtime);
            // The catalog view model is resolved the same way, inside its own replace group with
            // the same key. The null check on the owner is repeated because the owner is read
            // again from the composition.
            runtime.startReplaceGroup(-1614864554);
            StoreOwner catalogOwner = StoreOwnerLocal.current(runtime);
            if (catalogOwner == null) {
                Failures.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            ViewModelExtras catalogExtras = CreationExtrasExtKt.defaultExtras(catalogOwner);
            Scope catalogScope = KoinApplicationKt.currentKoinScope(runtime, 0);
            BaseViewModel resolvedCatalog = GetViewModelKt.resolveViewModel(classFactory.classOf(CatalogViewModel.class),
                    catalogOwner.getViewModelStore(), null, catalogExtras, null, catalogScope, null);
            runtime.endGroup(false);
            CatalogViewModel catalogViewModel = (CatalogViewModel) resolvedCatalog;
            ValueState catalogState = androidx.compose.runtime.d.a(catalogViewModel.catalogState, runtime);
            ValueState selectionFlowState = androidx.compose.runtime.d.a(catalogViewModel.selectionState, runtime);
            Object remembered = runtime.rememberedValue();
            EmptyMarker empty = ComposerSentinels.EMPTY;
            // The registry is created only on first composition (when the slot still holds the
            // EMPTY sentinel) and is then kept. The sync effect and the grid content receive this
            // same instance.
            if (remembered == empty) {
                remembered = new ItemRegistry();
                runtime.updateRememberedValue(remembered);
            }
            ItemRegistry registry = (ItemRegistry) remembered;
            Long primaryKey = ((CatalogState) catalogState.getValue()).primaryKey;
            Long secondaryKey = ((CatalogState) catalogState.getValue()).secondaryKey;
            // The scroll effect object is rebuilt when a state it captures or the list itself
            // differs, or when the gridState, selectionState or listFocus slots read "changed" (4,
            // 67108864, 2048). Otherwise the object stored in the slot is reused.
            boolean scrollInputsChanged = runtime.changed(selectionFlowState) | runtime.changed(catalogState)
                    | runtime.changedInstance(seriesList);
            int gridStateBits = dirty & 0xe;
            int selectionBits = 0xe000000 & dirty;
            int listFocusBits = dirty & 0x1c00;
            boolean scrollChanged = gridStateBits == 4 | scrollInputsChanged | selectionBits == 67108864
                    | listFocusBits == 2048;
            Object scrollEffect = runtime.rememberedValue();
            if (scrollChanged || scrollEffect == empty) {
                scrollEffect = new ScrollToSelectionEffect(seriesList, gridState, selectionState, listFocus,
                        selectionFlowState, catalogState, null);
                runtime.updateRememberedValue(scrollEffect);
            }
            // primaryKey and secondaryKey are the effect's keys, so a change in the catalog's
            // selected keys relaunches the scroll effect even when the effect object itself is
            // reused.
            Effects.launchedEffect2(primaryKey, secondaryKey, (Function2) scrollEffect, runtime);
            SeriesEntity series = ((SeriesDetailsState) detailsState.getValue()).series;
            // enabledState is cast to SnapshotStateValue and unboxed; getClass throws if it holds
            // null, because the value is used as one of the sync keys.
            Boolean enabled = (Boolean) ((SnapshotStateValue) options.enabledState).getValue();
            enabled.getClass();
            // The sync effect relaunches whenever any of these five values differs: the series
            // shown in details, the enabled flag, the catalog filter value, the primary key or the
            // list.
            Object[] syncKeys = {series, enabled, ((CatalogState) catalogState.getValue()).filterValue,
                    ((CatalogState) catalogState.getValue()).primaryKey, seriesList};
            boolean syncInputsChanged = runtime.changed(catalogState) | runtime.changed(detailsState);
            int optionsBits = dirty & 0x380000;
            // The slot value 1048576 means options changed; together with the gridState and
            // listFocus slots, the catalog and details states and the two instance checks, any
            // true term rebuilds SeriesSyncEffect.
            boolean syncChanged = syncInputsChanged | optionsBits == 1048576 | runtime.changedInstance(seriesList)
                    | gridStateBits == 4 | listFocusBits == 2048 | runtime.changedInstance(catalogViewModel);
            Object syncEffect = runtime.rememberedValue();
            if (syncChanged || syncEffect == empty) {
                SeriesSyncEffect effect = new SeriesSyncEffect(options, seriesList, gridState, catalogViewModel,
                        catalogState, detailsState, listFocus, registry, null, 1);
                runtime.updateRememberedValue(effect);
                syncEffect = effect;
            }
            Effects.launchedEffectKeys(syncKeys, (Function2) syncEffect, runtime);
            // A non-null series in the details state replaces the whole grid with the details
            // view; the two branches use different replace-group keys, so their remembered slots
            // never mix.
            if (((SeriesDetailsState) detailsState.getValue()).series != null) {
                runtime.startReplaceGroup(-1110849327);
                // The callbacks object depends on returnFocus (slot 0x1c00000), options,
                // onSeriesSelected (slot 0xe000), the catalog state and both view models; any
                // change in these rebuilds it.
                boolean callbacksChanged = (dirty & 0x1c00000) == 8388608 | optionsBits == 1048576
                        | runtime.changed(catalogState) | runtime.changedInstance(catalogViewModel)
                        | runtime.changedInstance(detailsViewModel) | (dirty & 0xe000) == 16384;
                Object callbacks = runtime.rememberedValue();
                if (callbacksChanged || callbacks == empty) {
                    SeriesDetailsCallbacks created = new SeriesDetailsCallbacks(returnFocus, options, catalogViewModel,
                            detailsViewModel, onSeriesSelected, catalogState, 1);
                    runtime.updateRememberedValue(created);
                    callbacks = created;
                }
                // Shifting dirty right by 12 and masking with 0x70 moves detailsFocus's slot
                // (0x70000) into the callee's second slot, matching detailsFocus as its second
                // argument.
                SeriesDetailsView.render((Action) callbacks, detailsFocus, runtime, dirty >> 12 & 0x70);
                runtime.endGroup(false);
            } else {
                runtime.startReplaceGroup(-1836922005);
                // The no-details branch lays out a full-size column and fills it with either the
                // empty message or the grid.
                FillElement fillMaxSize = androidx.compose.foundation.layout.c.c;
                ColumnPolicy columnPolicy = ColumnPolicies.column(Arrangements.TOP, Alignments.START, runtime, 0);
                int keyHash = ComposeHelpers.compositeKeyHash(runtime);
                androidx.compose.runtime.internal.a localMap = runtime.currentCompositionLocalMap();
                Modifier columnModifier = ModifierMaterializer.materialize(runtime, fillMaxSize);
                UiNodeFactory.INSTANCE.getClass();
                NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
                // A layout node is either created (first insertion) or reused. Its measure policy,
                // local map, key hash and modifier are then written in this order, and the
                // matching endGroup(true) below closes it.
                runtime.startReusableNode();
                if (runtime.inserting) {
                    runtime.createNode(constructor);
                } else {
                    runtime.useNode();
                }
                NodeSetter setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
                NodeUpdater.set(runtime, columnPolicy, setMeasurePolicy);
                NodeSetter setLocalMap = UiNodeSetters.SET_LOCAL_MAP;
                NodeUpdater.set(runtime, localMap, setLocalMap);
                NodeSetter setKeyHash = UiNodeSetters.SET_KEY_HASH;
                // The key hash is written only when inserting or when it differs from the
                // remembered value, so an unchanged hash costs no node update.
                if (runtime.inserting || !ValueChecks.areEqual(runtime.rememberedValue(), keyHash)) {
                    unnamed.NodeKeyHelper.setKeyHash(keyHash, runtime, keyHash, setKeyHash);
                }
                NodeSetter setModifier = UiNodeSetters.SET_MODIFIER;
                NodeUpdater.set(runtime, columnModifier, setModifier);
                // An empty list shows a weighted box with a fixed text message in place of the
                // grid, so the grid is never composed with zero items.
                if (seriesList.isEmpty()) {
                    runtime.startReplaceGroup(1457910399);
                    if (!(1.0F > 0.0)) {
                        ArgumentChecks.fail("invalid weight; must be greater than zero");
                    }
                    Modifier weighted = androidx.compose.foundation.layout.c.d(new LayoutWeightElement(1.0F, true),
                            1.0F);
                    LayoutPolicy boxPolicy = BoxPolicies.box(Alignments.TOP_START, false);
                    int boxKeyHash = ComposeHelpers.compositeKeyHash(runtime);
                    androidx.compose.runtime.internal.a boxLocalMap = runtime.currentCompositionLocalMap();
                    Modifier boxModifier = ModifierMaterializer.materialize(runtime, weighted);
                    runtime.startReusableNode();
                    if (runtime.inserting) {
                        runtime.createNode(constructor);
                    } else {
                        runtime.useNode();
                    }
                    NodeUpdater.set(runtime, boxPolicy, setMeasurePolicy);
                    NodeUpdater.set(runtime, boxLocalMap, setLocalMap);
                    if (runtime.inserting || !ValueChecks.areEqual(runtime.rememberedValue(), boxKeyHash)) {
                        unnamed.NodeKeyHelper.setKeyHash(boxKeyHash, runtime, boxKeyHash, setKeyHash);
                    }
                    NodeUpdater.set(runtime, boxModifier, setModifier);
                    TextComposable.text("No series to show right now.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                            0, null, runtime, 6, 0, 131070);
                    runtime.endGroup(true);
                    runtime.endGroup(false);
                } else {
                    runtime.startReplaceGroup(1458246160);
                    int columns;
                    // largeCards gives 4 columns and otherwise 5, so for example 12 series fill 3
                    // rows of large cards or 3 rows (5 + 5 + 2) of small ones.
                    if (largeCards) {
                        columns = 4;
                    } else {
                        columns = 5;
                    }
                    if (!(1.0F > 0.0)) {
                        ArgumentChecks.fail("invalid weight; must be greater than zero");
                    }
                    LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
                    // The same 8 spacing feeds both the grid modifier and the SpacedArrangement
                    // between items; the content padding is 16 on every side.
                    float spacing = 8;
                    Modifier gridModifier = androidx.compose.foundation.layout.a.m(element, spacing, 0.0F, 2);
                    PaddingSpec contentPadding = androidx.compose.foundation.layout.a.c(16);
                    SpacedArrangement arrangement = new SpacedArrangement(spacing);
                    FixedColumns gridColumns = new FixedColumns(columns);
                    // The grid content captures nearly every input, so it is rebuilt when the list
                    // or column count changes, when any of the listed parameter slots reads
                    // "changed", or when the catalog state or either view model instance differs.
                    boolean contentChanged = optionsBits == 1048576 | (listFocusBits == 2048
                            | (runtime.changedInstance(seriesList) | runtime.changedInt(columns))
                            | selectionBits == 67108864 | (dirty & 0x70000) == 131072
                            | (dirty & 0x1c00000) == 8388608) | runtime.changed(catalogState)
                            | runtime.changedInstance(catalogViewModel) | runtime.changedInstance(detailsViewModel)
                            | (dirty & 0xe000) == 16384;
                    Object content = runtime.rememberedValue();
                    if (contentChanged || content == empty) {
                        SeriesGridContent created = new SeriesGridContent(seriesList, columns, selectionState,
                                detailsFocus, returnFocus, options, catalogState, catalogViewModel, detailsViewModel,
                                onSeriesSelected, listFocus, registry, 1);
                        runtime.updateRememberedValue(created);
                        content = created;
                    }
                    // dirty << 6 & 0x380 moves gridState's slot (0xe) into the callee's third
                    // slot, matching gridState as the grid's third argument.
                    LazyGrid.verticalGrid(gridColumns, gridModifier, gridState, contentPadding, arrangement, null, null,
                            false, null, (Function1) content, runtime, dirty << 6 & 0x380 | 0x30c00, 976);
                    runtime.endGroup(false);
                }
                // The first call closes the column's node group and the second closes the replace
                // group; swapping them would unbalance the composer's group stack.
                runtime.endGroup(true);
                runtime.endGroup(false);
            }
        } else {
            // When nothing changed, the previously composed content is kept as it is.
            runtime.skipToGroupEnd();
        }
        // A non-null scope means this call can be restarted on its own; the restarter calls
        // seriesGrid again with the same arguments and the original changed bits.
        RestartEvent restartScope = runtime.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new SeriesContentRestarter(gridState, largeCards, seriesList, listFocus,
                    onSeriesSelected, detailsFocus, options, returnFocus, selectionState, changed);
        }
    }

    /**
     * A button whose text, scale, background and label color follow its focus state; slots are
     * text 0xe, onClick 0x70 and modifier 0x380.
     */
    public static final void labelChip(String text, Action onClick, Modifier modifier, Composer composer, int changed) {
        onClick.getClass();
        RuntimeComposer runtime = (RuntimeComposer) composer;
        runtime.startRestartGroup(-1138913395);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (runtime.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // text and onClick consult the composer only when their slot in changed is zero, but the
        // modifier is always compared, so its slot is never taken from the caller.
        int allDirty = ((changed & 0x30) == 0 ? dirty | (runtime.changedInstance(onClick) ? 32 : 16) : dirty)
                | (runtime.changed(modifier) ? 256 : 128);
        // 0x93 keeps bit 0 and the middle bit of the three slots; 146 (0x92) means all three are
        // unchanged, which is the only case that allows skipping.
        if (runtime.shouldExecute(allDirty & 1, (allDirty & 0x93) != 146)) {
            Object remembered = runtime.rememberedValue();
            // The first composition gets an interaction source from RememberFactories and later
            // ones reuse the slot's value; the same source goes to both the focus collector and
            // the button, so focus reported by the button drives the styling.
            InteractionSource interactionSource = (InteractionSource) (remembered == ComposerSentinels.EMPTY
                    ? RememberFactories.newInteractionSource(runtime)
                    : remembered);
            BooleanSnapshot focused = ComposeHelpers.collectIsFocused(interactionSource, runtime, 6);
            // When focused the chip scales to 1.05, uses a black background and the palette's
            // primary color for the label; when unfocused it stays at 1.0 with a neutral
            // background and a light label.
            Modifier scaled = ModifierScale.scale(modifier,
                    ((Boolean) focused.getValue()).booleanValue() ? 1.05F : 1.0F);
            PaddingSpec contentPadding = ButtonStyle.CONTENT_PADDING;
            long boxBg = ((Boolean) focused.getValue()).booleanValue() ? Palette.BLACK : Palette.NEUTRAL;
            long labelColor;
            // Both branches open a replace group, even though the unfocused one has no content, so
            // toggling focus swaps whole groups instead of shifting slots.
            if ((Boolean) focused.getValue()) {
                runtime.startReplaceGroup(720905300);
                labelColor = ((ColorPalette) runtime.consume(LocalColorPalette.LOCAL)).primary;
                runtime.endGroup(false);
            } else {
                runtime.startReplaceGroup(720905912);
                runtime.endGroup(false);
                labelColor = Palette.LIGHT;
            }
            // allDirty >> 3 & 0xe moves onClick's slot (0x70) into the button's first slot,
            // matching onClick as its first argument. The border uses the neutral color at half
            // alpha with width 1.
            OperationResult.button(onClick, scaled, false, null, ButtonStyle.colors(labelColor, boxBg, runtime),
                    Effects.borderStroke(Palette.withAlpha(Palette.NEUTRAL, 0.5F), 1), null, interactionSource,
                    ComposeSupport.composableLambda(1960950527, new LabelText(text, 3), runtime), runtime,
                    allDirty >> 3 & 0xe | 0x36180000, 172);
        } else {
            runtime.skipToGroupEnd();
        }
        RestartEvent restartScope = runtime.endRestartGroup();
        if (restartScope != null) {
            // Passes the original changed bits, not allDirty, so the restarted call recomputes
            // change state itself.
            restartScope.block = new LabelChipRestarter(text, onClick, modifier, changed, 4);
        }
    }

    /**
     * Nine parameters use slots in dirty and six more (onBack through onNext) use dirtyExtra. tag
     * has no slot, so changing only tag never defeats skipping. defaults has one bit per parameter
     * position, for example 0x4 for interactive and 0x8000 for onNext.
     */
    public static final void playerScreen(PlayerViewModel viewModel, ScreenConfig config, boolean interactive,
            boolean embedded, FocusHandle externalFocus, boolean clickEnabled, boolean showTitle, Action onClick,
            Navigator navigator, Object tag, Action onBack, boolean showExtraControls, boolean previousEnabled,
            boolean nextEnabled, Action onPrevious, Action onNext, Composer composer, int changed, int defaults) {
        viewModel.getClass();
        navigator.getClass();
        RuntimeComposer runtime = (RuntimeComposer) composer;
        runtime.startRestartGroup(312396205);
        int dirty;
        // Bit 8 of changed selects the comparison: without it the composer's equality check is
        // used, with it an instance check. navigator uses the same choice with bit 0x8000000.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? runtime.changed(viewModel) : runtime.changedInstance(viewModel)) ? 4 : 2)
                    | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= runtime.changed(config) ? 32 : 16;
        }
        int interactiveDefault = defaults & 4;
        // A defaulted parameter's slot is filled with both bits (for example 0x180 for
        // interactive), marking it as static, so it never counts as changed.
        if (interactiveDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= runtime.changedBoolean(interactive) ? 256 : 128;
        }
        int embeddedDefault = defaults & 8;
        if (embeddedDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= runtime.changedBoolean(embedded) ? 2048 : 1024;
        }
        int focusDefault = defaults & 0x10;
        FocusHandle focus = externalFocus;
        if (focusDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= runtime.changed(externalFocus) ? 16384 : 8192;
        }
        int clickDefault = defaults & 0x20;
        if (clickDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= runtime.changedBoolean(clickEnabled) ? 131072 : 65536;
        }
        int showTitleDefault = defaults & 0x40;
        if (showTitleDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= runtime.changedBoolean(showTitle) ? 1048576 : 524288;
        }
        int onClickDefault = defaults & 0x80;
        Action clickAction = onClick;
        if (onClickDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= runtime.changedInstance(onClick) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= ((changed & 0x8000000) == 0 ? runtime.changed(navigator) : runtime.changedInstance(navigator))
                    ? 67108864
                    : 33554432;
        }
        int onBackDefault = defaults & 0x400;
        // onBack is slot 0xe of the second mask: 6 when defaulted, otherwise 4 or 2 from the
        // instance check. The remaining extra parameters always ask the composer because there are
        // no caller bits for them.
        int dirtyExtra;
        if (onBackDefault != 0) {
            dirtyExtra = 6;
        } else if (runtime.changedInstance(onBack)) {
            dirtyExtra = 4;
        } else {
            dirtyExtra = 2;
        }
        int extraDefault = defaults & 0x800;
        if (extraDefault != 0) {
            dirtyExtra |= 0x30;
        } else {
            dirtyExtra |= runtime.changedBoolean(showExtraControls) ? 32 : 16;
        }
        int previousDefault = defaults & 0x1000;
        if (previousDefault != 0) {
            dirtyExtra |= 0x180;
        } else {
            dirtyExtra |= runtime.changedBoolean(previousEnabled) ? 256 : 128;
        }
        int nextDefault = defaults & 0x2000;
        if (nextDefault != 0) {
            dirtyExtra |= 0xc00;
        } else {
            dirtyExtra |= runtime.changedBoolean(nextEnabled) ? 2048 : 1024;
        }
        int onPreviousDefault = defaults & 0x4000;
        if (onPreviousDefault != 0) {
            dirtyExtra |= 0x6000;
        } else {
            dirtyExtra |= runtime.changedInstance(onPrevious) ? 16384 : 8192;
        }
        int onNextDefault = defaults & 0x8000;
        if (onNextDefault != 0) {
            dirtyExtra |= 0x30000;
        } else {
            dirtyExtra |= runtime.changedInstance(onNext) ? 131072 : 65536;
        }
        Action previousAction;
        Action nextAction;
        Action backAction;
        Object resolvedTag;
        // The body may be skipped only if bit 0 is clear, every dirty slot reads unchanged
        // (0x2492492) and every dirtyExtra slot reads unchanged (0x12492).
        if (runtime.shouldExecute(dirty & 1, (dirty & 0x2492493) != 38347922 || (dirtyExtra & 0x12493) != 74898)) {
            runtime.startDefaults();
            EmptyMarker empty = ComposerSentinels.EMPTY;
            // When bit 0 of changed is set and the defaults are still valid, the previous defaults
            // stay in force, so the arguments are used as given and no defaults are applied again.
            if ((changed & 1) != 0 && !runtime.defaultsInvalid()) {
                runtime.skipToGroupEnd();
                resolvedTag = tag;
                backAction = onBack;
                previousAction = onPrevious;
                nextAction = onNext;
            } else {
                // Defaults: interactive true, embedded false, no external focus, clicks off, title
                // shown, no click or back action, no tag, extra controls off and previous/next
                // disabled.
                if (interactiveDefault != 0) {
                    interactive = true;
                }
                if (embeddedDefault != 0) {
                    embedded = false;
                }
                if (focusDefault != 0) {
                    focus = null;
                }
                if (clickDefault != 0) {
                    clickEnabled = false;
                }
                if (showTitleDefault != 0) {
                    showTitle = true;
                }
                if (onClickDefault != 0) {
                    clickAction = null;
                }
                if ((defaults & 0x200) != 0) {
                    resolvedTag = null;
                } else {
                    resolvedTag = tag;
                }
                if (onBackDefault != 0) {
                    backAction = null;
                } else {
                    backAction = onBack;
                }
                if (extraDefault != 0) {
                    showExtraControls = false;
                }
                if (previousDefault != 0) {
                    previousEnabled = false;
                }
                if (nextDefault != 0) {
                    nextEnabled = false;
                }
                if (onPreviousDefault != 0) {
                    // Missing previous and next actions become remembered no-op actions created
                    // once. The remembered action keeps the same identity on every recomposition,
                    // so it does not count as a changed input.
                    Object remembered = runtime.rememberedValue();
                    if (remembered == empty) {
                        remembered = new NoOpAction(0);
                        runtime.updateRememberedValue(remembered);
                    }
                    previousAction = (Action) remembered;
                } else {
                    previousAction = onPrevious;
                }
                if (onNextDefault != 0) {
                    Object remembered = runtime.rememberedValue();
                    if (remembered == empty) {
                        remembered = new NoOpAction(0);
                        runtime.updateRememberedValue(remembered);
                    }
                    nextAction = (Action) remembered;
                } else {
                    nextAction = onNext;
                }
            }
            runtime.endDefaults();
            LifecycleHost lifecycleHost = (LifecycleHost) runtime.consume(LifecycleLocals.LOCAL_OWNER);
            int viewModelBits = dirty & 0xe;
            // The lifecycle observer effect is rebuilt if the viewModel slot reads changed (4) or,
            // with bit 8 set, its instance differs, or if the lifecycle owner changes; the owner
            // is also the effect's key.
            boolean observerChanged = (viewModelBits == 4 || (dirty & 8) != 0 && runtime.changedInstance(viewModel))
                    | runtime.changedInstance(lifecycleHost);
            Object observerEffect = runtime.rememberedValue();
            if (observerChanged || observerEffect == empty) {
                observerEffect = new LifecycleObserverEffect(17, lifecycleHost, viewModel);
                runtime.updateRememberedValue(observerEffect);
            }
            Effects.disposableEffect(lifecycleHost, (Function1) observerEffect, runtime);
            // The same viewModel-changed test is written as 0 or 1 here; the dispose effect is
            // keyed by the view model itself, so a new view model disposes the old effect and
            // starts a new one.
            int disposeChanged = viewModelBits != 4 && ((dirty & 8) == 0 || !runtime.changedInstance(viewModel)) ? 0
                    : 1;
            Object disposeEffect = runtime.rememberedValue();
            if (disposeChanged != 0 || disposeEffect == empty) {
                disposeEffect = new ViewModelDisposeEffect(9, viewModel);
                runtime.updateRememberedValue(disposeEffect);
            }
            Effects.disposableEffect(viewModel, (Function1) disposeEffect, runtime);
            ValueState loadState = androidx.compose.runtime.d.a(viewModel.loadState, runtime);
            ValueState playingState = androidx.compose.runtime.d.a(viewModel.playing, runtime);
            ValueState positionState = androidx.compose.runtime.d.a(viewModel.position, runtime);
            ValueState titleState = androidx.compose.runtime.d.a(viewModel.title, runtime);
            ValueState durationState = androidx.compose.runtime.d.a(viewModel.duration, runtime);
            ValueState switchingState = androidx.compose.runtime.d.a(viewModel.switching, runtime);
            ValueState rendererState = androidx.compose.runtime.d.a(viewModel.renderer, runtime);
            ValueState exoPlayerState = androidx.compose.runtime.d.a(viewModel.exoPlayer, runtime);
            ValueState controlsState = androidx.compose.runtime.d.a(viewModel.controlsVisible, runtime);
            ValueState audioPanelState = androidx.compose.runtime.d.a(viewModel.audioPanelOpen, runtime);
            ValueState subtitlePanelState = androidx.compose.runtime.d.a(viewModel.subtitlePanelOpen, runtime);
            ValueState settingsPanelState = androidx.compose.runtime.d.a(viewModel.settingsPanelOpen, runtime);
            // Loading means Loading, or Active while buffering; Idle means not loading, and any
            // other LoadState subtype ends composition through noWhenBranch.
            LoadState currentLoad = (LoadState) loadState.getValue();
            boolean loading;
            if (currentLoad instanceof LoadStateLoading) {
                loading = true;
            } else if (currentLoad instanceof LoadStateActive) {
                loading = ((LoadStateActive) currentLoad).isBuffering;
            } else {
                if (!(currentLoad instanceof LoadStateIdle)) {
                    Failures.noWhenBranch();
                    return;
                }
                loading = false;
            }
            // Only an Active state can be finished; Loading and Idle always give false.
            LoadState latestLoad = (LoadState) loadState.getValue();
            boolean finished;
            if (latestLoad instanceof LoadStateActive) {
                finished = ((LoadStateActive) latestLoad).isFinished;
            } else {
                finished = false;
            }
            ValueState overlayState = androidx.compose.runtime.d.a(viewModel.overlay, runtime);
            // Eight holders survive recomposition, each created only when its slot is EMPTY: typed
            // digits (null), input count and index (0), last key time (0), input and overlay jobs
            // (null), overlay visibility (true) and last interaction time (0).
            Object numberInputRemembered = runtime.rememberedValue();
            if (numberInputRemembered == empty) {
                numberInputRemembered = androidx.compose.runtime.d.i(null);
                runtime.updateRememberedValue(numberInputRemembered);
            }
            ValueState numberInputState = (ValueState) numberInputRemembered;
            Object inputCountRemembered = runtime.rememberedValue();
            if (inputCountRemembered == empty) {
                inputCountRemembered = androidx.compose.runtime.d.f(0);
                runtime.updateRememberedValue(inputCountRemembered);
            }
            IntState inputCountState = (IntState) inputCountRemembered;
            Object inputIndexRemembered = runtime.rememberedValue();
            if (inputIndexRemembered == empty) {
                inputIndexRemembered = androidx.compose.runtime.d.f(0);
                runtime.updateRememberedValue(inputIndexRemembered);
            }
            IntState inputIndexState = (IntState) inputIndexRemembered;
            Object lastKeyTimeRemembered = runtime.rememberedValue();
            if (lastKeyTimeRemembered == empty) {
                lastKeyTimeRemembered = androidx.compose.runtime.d.g(0L);
                runtime.updateRememberedValue(lastKeyTimeRemembered);
            }
            LongState lastKeyTimeState = (LongState) lastKeyTimeRemembered;
            Object inputJobRemembered = runtime.rememberedValue();
            if (inputJobRemembered == empty) {
                inputJobRemembered = androidx.compose.runtime.d.i(null);
                runtime.updateRememberedValue(inputJobRemembered);
            }
            ValueState inputJobState = (ValueState) inputJobRemembered;
            Object overlayJobRemembered = runtime.rememberedValue();
            if (overlayJobRemembered == empty) {
                overlayJobRemembered = androidx.compose.runtime.d.i(null);
                runtime.updateRememberedValue(overlayJobRemembered);
            }
            ValueState overlayJobState = (ValueState) overlayJobRemembered;
            Object overlayVisibleRemembered = runtime.rememberedValue();
            if (overlayVisibleRemembered == empty) {
                overlayVisibleRemembered = androidx.compose.runtime.d.i(Boolean.TRUE);
                runtime.updateRememberedValue(overlayVisibleRemembered);
            }
            ValueState overlayVisibleState = (ValueState) overlayVisibleRemembered;
            Object lastInteractionRemembered = runtime.rememberedValue();
            if (lastInteractionRemembered == empty) {
                lastInteractionRemembered = androidx.compose.runtime.d.g(0L);
                runtime.updateRememberedValue(lastInteractionRemembered);
            }
            LongState lastInteractionState = (LongState) lastInteractionRemembered;
            // One interaction marker is created over lastInteractionState and reused; the key
            // handlers, the click toggle and the controls overlay all receive this same action.
            Object markRemembered = runtime.rememberedValue();
            if (markRemembered == empty) {
                markRemembered = new InteractionTimestampAction(lastInteractionState, 1);
                runtime.updateRememberedValue(markRemembered);
            }
            Action markInteraction = (Action) markRemembered;
            Boolean switching = isSwitching(switchingState);
            // The switching effect captures the view model and switching state and is keyed by the
            // current switching value, so every flip relaunches it.
            boolean switchingChanged = runtime.changed(switchingState)
                    | (viewModelBits == 4 || (dirty & 8) != 0 && runtime.changedInstance(viewModel));
            Object switchingEffect = runtime.rememberedValue();
            if (switchingChanged || switchingEffect == empty) {
                switchingEffect = new SwitchingEffect(viewModel, switchingState, null, 16);
                runtime.updateRememberedValue(switchingEffect);
            }
            Effects.launchedEffect(runtime, switching, (Function2) switchingEffect);
            Object controlsFocusRemembered = runtime.rememberedValue();
            // Three focus handles are created on first composition and kept: one for the controls,
            // one for the open panel and one for the whole screen.
            FocusHandle controlsFocus = (FocusHandle) (controlsFocusRemembered == empty
                    ? RememberFactories.newFocusHandle(runtime)
                    : controlsFocusRemembered);
            Object panelFocusRemembered = runtime.rememberedValue();
            FocusHandle panelFocus = (FocusHandle) (panelFocusRemembered == empty
                    ? RememberFactories.newFocusHandle(runtime)
                    : panelFocusRemembered);
            Object screenFocusRemembered = runtime.rememberedValue();
            FocusHandle screenFocus = (FocusHandle) (screenFocusRemembered == empty
                    ? RememberFactories.newFocusHandle(runtime)
                    : screenFocusRemembered);
            // The focus effect relaunches when controls visibility, interactivity, the finished
            // flag or any of the three panel flags changes.
            Object[] focusKeys = {isControlsVisible(controlsState), interactive, finished,
                    isAudioPanelOpen(audioPanelState), isSubtitlePanelOpen(subtitlePanelState),
                    isSettingsPanelOpen(settingsPanelState)};
            int interactiveBits = dirty & 0x380;
            boolean focusChanged = interactiveBits == 256 | runtime.changed(controlsState)
                    | runtime.changedBoolean(finished) | runtime.changed(audioPanelState)
                    | runtime.changed(subtitlePanelState) | runtime.changed(settingsPanelState);
            Object focusEffect = runtime.rememberedValue();
            if (focusChanged || focusEffect == empty) {
                focusEffect = new FocusEffect(interactive, finished, panelFocus, controlsFocus, screenFocus,
                        controlsState, audioPanelState, subtitlePanelState, settingsPanelState, null);
                runtime.updateRememberedValue(focusEffect);
            }
            Effects.launchedEffectKeys(focusKeys, (Function2) focusEffect, runtime);
            Boolean controlsVisible = isControlsVisible(controlsState);
            Boolean playing = (Boolean) playingState.getValue();
            playing.getClass();
            // Including the last-interaction timestamp in the keys means each marked interaction
            // relaunches the timeout effect, even though that timestamp is not among the rebuild
            // conditions below.
            Object[] timeoutKeys = {controlsVisible, playing, interactive,
                    ((LongStateImpl) lastInteractionState).getLongValue(), isAudioPanelOpen(audioPanelState),
                    isSubtitlePanelOpen(subtitlePanelState), isSettingsPanelOpen(settingsPanelState)};
            boolean timeoutChanged = interactiveBits == 256 | runtime.changed(controlsState)
                    | runtime.changed(playingState) | runtime.changed(audioPanelState)
                    | runtime.changed(subtitlePanelState) | runtime.changed(settingsPanelState)
                    | (viewModelBits == 4 || (dirty & 8) != 0 && runtime.changedInstance(viewModel));
            Object timeoutEffect = runtime.rememberedValue();
            if (timeoutChanged || timeoutEffect == empty) {
                timeoutEffect = new ControlsTimeoutEffect(interactive, viewModel, controlsState, playingState,
                        audioPanelState, subtitlePanelState, settingsPanelState, null);
                runtime.updateRememberedValue(timeoutEffect);
            }
            Effects.launchedEffectKeys(timeoutKeys, (Function2) timeoutEffect, runtime);
            String digits = (String) numberInputState.getValue();
            Object inputEffect = runtime.rememberedValue();
            // The digit-input effect captures only remembered holders, which never change
            // identity, so it is built once and relaunched only when the typed digits change.
            if (inputEffect == empty) {
                inputEffect = new DigitInputEffect(numberInputState, inputCountState, inputIndexState, inputJobState,
                        null, 21);
                runtime.updateRememberedValue(inputEffect);
            }
            Effects.launchedEffect(runtime, digits, (Function2) inputEffect);
            PlayerOverlay overlay = (PlayerOverlay) overlayState.getValue();
            // The overlay effect is rebuilt when the overlay state object changes and relaunched
            // when the overlay value itself changes.
            boolean overlayChanged = runtime.changed(overlayState);
            Object overlayEffect = runtime.rememberedValue();
            if (overlayChanged || overlayEffect == empty) {
                overlayEffect = new OverlayEffect(overlayVisibleState, overlayState, overlayJobState, null, 18);
                runtime.updateRememberedValue(overlayEffect);
            }
            Effects.launchedEffect(runtime, overlay, (Function2) overlayEffect);
            FillElement fillMaxSize = androidx.compose.foundation.layout.c.c;
            // The root starts as a full-size black background; focus, key, click and node
            // modifiers are chained onto it in that order.
            Modifier background = androidx.compose.foundation.a.b(fillMaxSize, Palette.BLACK, Shapes.RECTANGLE);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier focusModifier;
            // A full screen binds the screen focus handle; an embedded player binds the caller's
            // handle if one was given, and otherwise takes no focus modifier.
            if (!embedded) {
                focusModifier = androidx.compose.ui.focus.a.b(emptyModifier, screenFocus);
            } else if (embedded && focus != null) {
                focusModifier = androidx.compose.ui.focus.a.b(emptyModifier, focus);
            } else {
                focusModifier = emptyModifier;
            }
            Modifier withFocus = background.then(focusModifier);
            Modifier keyModifier;
            // Only a full-screen player handles keys and toggles controls on click; an embedded
            // one gets an empty modifier inside its own replace group.
            if (!embedded) {
                runtime.startReplaceGroup(-587850909);
                int interactiveChanged = interactiveBits == 256 ? 1 : 0;
                int configChanged;
                // config counts as changed when its slot already reads 32, or, for other slot
                // values passing the XOR test, when the composer reports a different config.
                if (((dirty & 0x70 ^ 0x30) <= 32 || !runtime.changed(config)) && (dirty & 0x30) != 32) {
                    configChanged = 0;
                } else {
                    configChanged = 1;
                }
                // The key handler is rebuilt when interactive, config, previousEnabled (256),
                // onPrevious (16384), nextEnabled (2048) or onNext (131072) read changed in their
                // slots.
                int handlerInputs = interactiveChanged | configChanged | ((dirtyExtra & 0x380) == 256 ? 1 : 0)
                        | ((0xe000 & dirtyExtra) == 16384 ? 1 : 0) | ((dirtyExtra & 0x1c00) == 2048 ? 1 : 0)
                        | ((0x70000 & dirtyExtra) == 131072 ? 1 : 0);
                Object keyHandler = runtime.rememberedValue();
                if (handlerInputs != 0 || keyHandler == empty) {
                    keyHandler = new KeyEventHandler(interactive, config, previousEnabled, previousAction,
                            markInteraction, nextEnabled, nextAction);
                    runtime.updateRememberedValue(keyHandler);
                }
                Modifier keyEvents = androidx.compose.ui.input.key.a.b(emptyModifier, (Function1) keyHandler);
                // The preview handler is wrapped around the key-event modifier and receives all
                // digit-input holders, the switching and controls states and the interaction
                // marker.
                boolean previewChanged = runtime.changed(switchingState)
                        | (viewModelBits == 4 || (dirty & 8) != 0 && runtime.changedInstance(viewModel))
                        | runtime.changed(controlsState);
                Object previewHandler = runtime.rememberedValue();
                if (previewChanged || previewHandler == empty) {
                    previewHandler = new PreviewKeyHandler(viewModel, markInteraction, switchingState, controlsState,
                            inputJobState, lastKeyTimeState, inputIndexState, inputCountState, numberInputState);
                    runtime.updateRememberedValue(previewHandler);
                }
                Modifier previewKeyEvents = androidx.compose.ui.input.key.a.a(keyEvents, (Function1) previewHandler);
                Object sourceRemembered = runtime.rememberedValue();
                InteractionSource interactionSource = (InteractionSource) (sourceRemembered == empty
                        ? RememberFactories.newInteractionSource(runtime)
                        : sourceRemembered);
                boolean toggleChanged = runtime.changed(controlsState)
                        | (viewModelBits == 4 || (dirty & 8) != 0 && runtime.changedInstance(viewModel));
                Object toggle = runtime.rememberedValue();
                // The toggle action is rebuilt only when the controls state or the view model
                // changes; the interaction source is created on first composition and reused
                // afterwards.
                if (toggleChanged || toggle == empty) {
                    toggle = new ClickToggleAction(markInteraction, viewModel, controlsState);
                    runtime.updateRememberedValue(toggle);
                }
                keyModifier = androidx.compose.foundation.a.d(previewKeyEvents, interactionSource, null, false, null,
                        (Action) toggle, 28);
                runtime.endGroup(false);
            } else {
                runtime.startReplaceGroup(-434594795);
                runtime.endGroup(false);
                keyModifier = emptyModifier;
            }
            Modifier withKeys = withFocus.then(keyModifier);
            Modifier clickModifier;
            // An embedded player becomes clickable only if clicks are enabled and an action was
            // supplied; all other cases use an empty modifier.
            if (embedded && clickEnabled && clickAction != null) {
                runtime.startReplaceGroup(-587386033);
                Object sourceRemembered = runtime.rememberedValue();
                clickModifier = androidx.compose.foundation.a.d(emptyModifier,
                        (InteractionSource) (sourceRemembered == empty
                                ? RememberFactories.newInteractionSource(runtime)
                                : sourceRemembered),
                        null, false, null, clickAction, 28);
                runtime.endGroup(false);
            } else {
                runtime.startReplaceGroup(-587174675);
                runtime.endGroup(false);
                clickModifier = emptyModifier;
            }
            Modifier rootModifier = withKeys.then(clickModifier);
            // The box node follows the same create-or-reuse and setter order as in seriesGrid,
            // with the chained root modifier.
            LayoutPolicy boxPolicy = BoxPolicies.box(Alignments.TOP_START, false);
            int keyHash = ComposeHelpers.compositeKeyHash(runtime);
            androidx.compose.runtime.internal.a localMap = runtime.currentCompositionLocalMap();
            Modifier boxModifier = ModifierMaterializer.materialize(runtime, rootModifier);
            UiNodeFactory.INSTANCE.getClass();
            NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
            runtime.startReusableNode();
            if (runtime.inserting) {
                runtime.createNode(constructor);
            } else {
                runtime.useNode();
            }
            NodeUpdater.set(runtime, boxPolicy, UiNodeSetters.SET_MEASURE_POLICY);
            NodeUpdater.set(runtime, localMap, UiNodeSetters.SET_LOCAL_MAP);
            NodeSetter setKeyHash = UiNodeSetters.SET_KEY_HASH;
            if (runtime.inserting || !ValueChecks.areEqual(runtime.rememberedValue(), keyHash)) {
                unnamed.NodeKeyHelper.setKeyHash(keyHash, runtime, keyHash, setKeyHash);
            }
            NodeUpdater.set(runtime, boxModifier, UiNodeSetters.SET_MODIFIER);
            PlayerRenderer renderer = (PlayerRenderer) rendererState.getValue();
            // Keyed by renderer class so a different renderer gets a fresh view
            runtime.startMovableGroup(1486393388, renderer != null ? renderer.getClass().getName() : null);
            // With an ExoPlayer available, the view factory, reset and update callbacks are built
            // over the ExoPlayer, overlay and playing states; otherwise a renderer-based view is
            // built from SurfaceViewCallback variants.
            if ((ExoPlayer) exoPlayerState.getValue() != null) {
                runtime.startReplaceGroup(-1166223204);
                boolean factoryChanged = runtime.changed(exoPlayerState) | runtime.changed(overlayState);
                Object factory = runtime.rememberedValue();
                if (factoryChanged || factory == empty) {
                    factory = new PlayerViewFactory(exoPlayerState, overlayState, 2);
                    runtime.updateRememberedValue(factory);
                }
                Function1 viewFactory = (Function1) factory;
                Object reset = runtime.rememberedValue();
                // The reset callback captures nothing, so it is created once and never rebuilt.
                if (reset == empty) {
                    reset = new ViewReset(1);
                    runtime.updateRememberedValue(reset);
                }
                Function1 onReset = (Function1) reset;
                boolean updateChanged = runtime.changed(exoPlayerState) | runtime.changed(overlayState)
                        | runtime.changed(playingState);
                Object update = runtime.rememberedValue();
                if (updateChanged || update == empty) {
                    update = new PlayerViewUpdater(exoPlayerState, overlayState, playingState, 10);
                    runtime.updateRememberedValue(update);
                }
                androidx.compose.ui.viewinterop.a.b(viewFactory, fillMaxSize, null, onReset, (Function1) update,
                        runtime, 3120, 4);
                runtime.endGroup(false);
            } else {
                runtime.startReplaceGroup(-1163740755);
                // The factory and release callbacks both capture rendererState and differ only by
                // their int tag (9 and 8); the update callback watches playingState with tag 10.
                boolean factoryChanged = runtime.changed(rendererState);
                Object factory = runtime.rememberedValue();
                if (factoryChanged || factory == empty) {
                    factory = new SurfaceViewCallback(rendererState, 9);
                    runtime.updateRememberedValue(factory);
                }
                Function1 viewFactory = (Function1) factory;
                boolean releaseChanged = runtime.changed(rendererState);
                Object release = runtime.rememberedValue();
                if (releaseChanged || release == empty) {
                    release = new SurfaceViewCallback(rendererState, 8);
                    runtime.updateRememberedValue(release);
                }
                Function1 onRelease = (Function1) release;
                boolean updateChanged = runtime.changed(playingState);
                Object update = runtime.rememberedValue();
                if (updateChanged || update == empty) {
                    update = new SurfaceViewCallback(playingState, 10);
                    runtime.updateRememberedValue(update);
                }
                androidx.compose.ui.viewinterop.a.b(viewFactory, fillMaxSize, null, onRelease, (Function1) update,
                        runtime, 48, 4);
                runtime.endGroup(false);
            }
            // Closes the movable group opened for the renderer, which must happen before the
            // overlay and panels are added to the box.
            runtime.endGroup(false);
            // The controls overlay is composed only for a full-screen player that is not
            // switching; its visibility follows the controls state with fade-in and fade-out.
            if (!embedded && !isSwitching(switchingState)) {
                runtime.startReplaceGroup(-1162720638);
                boolean showControls = isControlsVisible(controlsState);
                EnterAnimation enter = Transitions.fadeIn(null, 3);
                ExitAnimation exit = Transitions.fadeOut(null, 3);
                ControlsOverlayContent overlayContent = new ControlsOverlayContent(loading, switchingState, viewModel,
                        interactive, clickAction, backAction, navigator, config, controlsFocus, panelFocus, showTitle,
                        finished, showExtraControls, previousEnabled, nextEnabled, previousAction, nextAction,
                        loadState, playingState, titleState, positionState, durationState, markInteraction,
                        inputJobState, lastKeyTimeState, inputCountState, inputIndexState, numberInputState,
                        overlayState, overlayJobState);
                androidx.compose.animation.b.b(showControls, fillMaxSize, enter, exit, null,
                        ComposeSupport.composableLambda(-927197594, overlayContent, runtime), runtime, 200112, 16);
                runtime.endGroup(false);
            } else {
                runtime.startReplaceGroup(-1180897457);
                runtime.endGroup(false);
            }
            BoxAlignment bottomCenter = Alignments.BOTTOM_CENTER;
            androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a;
            // The three panels are each aligned to the bottom center of the box and always
            // composed; their open flags decide what they show.
            Modifier audioModifier = boxScope.a(emptyModifier, bottomCenter);
            boolean audioOpen = isAudioPanelOpen(audioPanelState);
            // Each dismiss action is rebuilt only for a new view model; the ints 3, 4 and 5 select
            // which panel the action closes.
            int audioDismissChanged = viewModelBits != 4 && ((dirty & 8) == 0 || !runtime.changedInstance(viewModel))
                    ? 0
                    : 1;
            Object dismissAudio = runtime.rememberedValue();
            if (audioDismissChanged != 0 || dismissAudio == empty) {
                dismissAudio = new PanelDismissAction(viewModel, 3);
                runtime.updateRememberedValue(dismissAudio);
            }
            AudioPanel.show(0, runtime, audioModifier, (Action) dismissAudio, audioOpen);
            Modifier subtitleModifier = boxScope.a(emptyModifier, bottomCenter);
            boolean subtitleOpen = isSubtitlePanelOpen(subtitlePanelState);
            int subtitleDismissChanged = viewModelBits != 4
                    && ((dirty & 8) == 0 || !runtime.changedInstance(viewModel)) ? 0 : 1;
            Object dismissSubtitle = runtime.rememberedValue();
            if (subtitleDismissChanged != 0 || dismissSubtitle == empty) {
                dismissSubtitle = new PanelDismissAction(viewModel, 4);
                runtime.updateRememberedValue(dismissSubtitle);
            }
            SubtitlePanel.show(0, runtime, subtitleModifier, (Action) dismissSubtitle, subtitleOpen);
            Modifier settingsModifier = boxScope.a(emptyModifier, bottomCenter);
            boolean settingsOpen = isSettingsPanelOpen(settingsPanelState);
            int settingsDismissChanged = viewModelBits != 4
                    && ((dirty & 8) == 0 || !runtime.changedInstance(viewModel)) ? 0 : 1;
            Object dismissSettings = runtime.rememberedValue();
            if (settingsDismissChanged != 0 || dismissSettings == empty) {
                dismissSettings = new PanelDismissAction(viewModel, 5);
                runtime.updateRememberedValue(dismissSettings);
            }
            ComposeSupport.settingsPanel(0, runtime, settingsModifier, (Action) dismissSettings, settingsOpen);
            // The spinner appears while switching or loading, unless a full-screen player is
            // already showing its controls. For example, loading with hidden controls shows it;
            // loading with visible full-screen controls hides it; an embedded player that is
            // loading always shows it.
            if (!isSwitching(switchingState) && !loading || isControlsVisible(controlsState) && !embedded) {
                runtime.startReplaceGroup(-1180897457);
            } else {
                runtime.startReplaceGroup(-1157558797);
                ProgressIndicator.circular(0.0F, 0, 0, 29,
                        ((ColorPalette) runtime.consume(LocalColorPalette.LOCAL)).primary, 0L, runtime, null);
            }
            runtime.endGroup(false);
            // Closes the box node opened above; the true flag marks it as a node group.
            runtime.endGroup(true);
        } else {
            // On skip, the raw tag and actions are kept so the restarter passes the caller's
            // values unchanged.
            runtime.skipToGroupEnd();
            resolvedTag = tag;
            backAction = onBack;
            previousAction = onPrevious;
            nextAction = onNext;
        }
        RestartEvent restartScope = runtime.endRestartGroup();
        if (restartScope != null) {
            // The restarter receives values after defaults were applied, plus the original changed
            // and defaults masks.
            restartScope.block = new PlayerScreenRestarter(viewModel, config, interactive, embedded, focus,
                    clickEnabled, showTitle, clickAction, navigator, resolvedTag, backAction, showExtraControls,
                    previousEnabled, nextEnabled, previousAction, nextAction, changed, defaults);
        }
    }

    /**
     * The five Boolean readers unbox the state's value, so a null or non-Boolean value throws
     * instead of returning false.
     */
    public static final boolean isControlsVisible(ValueState state) {
        return (Boolean) state.getValue();
    }

    public static final boolean isAudioPanelOpen(ValueState state) {
        return (Boolean) state.getValue();
    }

    public static final boolean isSubtitlePanelOpen(ValueState state) {
        return (Boolean) state.getValue();
    }

    public static final boolean isSettingsPanelOpen(ValueState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Both setters require the concrete IntStateImpl; any other IntState implementation causes a
     * ClassCastException.
     */
    public static final void setFocusedIndex(IntState state, int value) {
        ((IntStateImpl) state).setValue(value);
    }

    public static final void setSelectedIndex(IntState state, int value) {
        ((IntStateImpl) state).setValue(value);
    }

    public static final boolean isSwitching(ValueState state) {
        return (Boolean) state.getValue();
    }

    public static final boolean matchesKeyCode(int keyCode, KeyEvent event) {
        // Compares the key code with the upper 32 bits of the long returned by KeyEvents.keyOf.
        return (int) (KeyEvents.keyOf(event) >> 32) == keyCode;
    }

    // Deletes every child of the directory; the first failure is reported, later ones are ignored
    public static OperationResult deleteChildren(File directory) {
        // Returns a success marker, a failure wrapping the first error, or null only for a null
        // directory. A missing directory or one with no children counts as success.
        ListFilesFunction listFiles = ListFilesFunction.INSTANCE;
        DeleteFunction delete = DeleteFunction.INSTANCE;
        ExistsFunction exists = ExistsFunction.INSTANCE;
        OperationResult success = OperationSuccess.INSTANCE;
        Exception failure = null;
        if (directory == null) {
            return null;
        }
        if (directory.exists()) {
            File[] files = (File[]) listFiles.invoke(directory);
            // A null listing for a directory that exists is reported as a failure rather than
            // treated as empty.
            if (files == null) {
                return new OperationFailure(new IOException("listFiles() returned null for existing directory"));
            }
            if (files.length != 0) {
                // Every child is attempted even after an error, so one undeletable file does not
                // stop the rest from being removed.
                for (File child : files) {
                    boolean deleted;
                    try {
                        deleted = (Boolean) delete.invoke(child);
                    } catch (Exception e) {
                        if (failure == null) {
                            failure = e;
                        }
                        deleted = false;
                    }
                    // After the delete attempt, the child is checked again; if it still exists,
                    // the message tells a reported success apart from a reported failure, but only
                    // when no earlier error was recorded.
                    if ((Boolean) exists.invoke(child) && failure == null) {
                        failure = new IOException(deleted ? "Child still exists after deletion"
                                : "Could not delete child");
                    }
                }
                return failure != null ? new OperationFailure(failure) : success;
            }
        }
        return success;
    }

    // Decodes UTF-8, replacing malformed sequences with U+FFFD
    public static final String decodeUtf8(byte[] bytes, int index, int endIndex) {
        // Rejects a negative start, an end past the array or a start after the end; an empty range
        // yields an empty string.
        if (index < 0 || endIndex > bytes.length || index > endIndex) {
            throw new IndexOutOfBoundsException("size=" + bytes.length + " beginIndex=" + index + " endIndex="
                    + endIndex);
        }
        // One char per input byte is always enough: 1-, 2- and 3-byte sequences give one char and
        // 4-byte ones give two, so the array never overflows.
        char[] chars = new char[endIndex - index];
        int length = 0;
        while (index < endIndex) {
            byte lead = bytes[index];
            int nextLength;
            // Non-negative bytes are ASCII; the inner loop copies a run of them without
            // re-entering the branch tests.
            if (lead >= 0) {
                nextLength = length + 1;
                chars[length] = (char) lead;
                index++;
                while (index < endIndex) {
                    byte ascii = bytes[index];
                    if (ascii < 0) {
                        break;
                    }
                    index++;
                    chars[nextLength] = (char) ascii;
                    nextLength++;
                }
            } else {
                int consumed;
                // A signed lead byte shifted right by 5 equals -2 exactly for 110xxxxx
                // (0xC0–0xDF), the start of a two-byte sequence.
                if (lead >> 5 == -2) {
                    int secondIndex = index + 1;
                    if (endIndex <= secondIndex) {
                        nextLength = length + 1;
                        chars[length] = (char) 65533;
                        consumed = 1;
                    } else {
                        byte second = bytes[secondIndex];
                        // A continuation byte must match 10xxxxxx; otherwise only the lead byte is
                        // replaced and the next byte is decoded afresh.
                        if ((second & 0xc0) != 128) {
                            nextLength = length + 1;
                            chars[length] = (char) 65533;
                            consumed = 1;
                        } else {
                            // The XOR strips both marker prefixes at once. For 0xC3 0xA9, -3904 ^
                            // 0xFFFFF029 gives 0xE9 ('é'). Results below 128 are overlong forms
                            // (0xC0 0x80 gives 0) and become U+FFFD.
                            int codePoint = lead << 6 ^ (second ^ 0xf80);
                            if (codePoint < 128) {
                                nextLength = length + 1;
                                chars[length] = (char) 65533;
                            } else {
                                nextLength = length + 1;
                                chars[length] = (char) codePoint;
                            }
                            consumed = 2;
                        }
                    }
                } else {
                    // Leads of 11110xxx start four-byte sequences; every other non-ASCII lead that
                    // is not two- or three-byte, including stray continuation bytes, becomes one
                    // U+FFFD and advances one byte.
                    if (lead >> 4 != -2) {
                        int afterLength;
                        if (lead >> 3 == -2) {
                            int lastIndex = index + 3;
                            int sequenceLength;
                            // A truncated four-byte sequence emits a single U+FFFD and skips the
                            // lead plus however many valid continuation bytes follow it, up to 3.
                            if (endIndex <= lastIndex) {
                                afterLength = length + 1;
                                chars[length] = '\ufffd';
                                int secondIndex = index + 1;
                                if (endIndex <= secondIndex || (bytes[secondIndex] & 0xc0) != 128) {
                                    sequenceLength = 1;
                                } else {
                                    int thirdIndex = index + 2;
                                    if (endIndex <= thirdIndex || (bytes[thirdIndex] & 0xc0) != 128) {
                                        sequenceLength = 2;
                                    } else {
                                        sequenceLength = 3;
                                    }
                                }
                            } else {
                                byte second = bytes[index + 1];
                                if ((second & 0xc0) != 128) {
                                    afterLength = length + 1;
                                    chars[length] = '\ufffd';
                                    sequenceLength = 1;
                                } else {
                                    byte third = bytes[index + 2];
                                    if ((third & 0xc0) != 128) {
                                        afterLength = length + 1;
                                        chars[length] = '\ufffd';
                                        sequenceLength = 2;
                                    } else {
                                        byte fourth = bytes[lastIndex];
                                        if ((fourth & 0xc0) == 128) {
                                            int codePoint = lead << 18 ^ (fourth ^ 0x381f80 ^ third << 6
                                                    ^ second << 12);
                                            // Values above 0x10FFFF, inside the surrogate range
                                            // 0xD800–0xDFFF, or below 0x10000 (overlong) are all
                                            // replaced by one U+FFFD, with 4 bytes consumed.
                                            if (codePoint > 1114111) {
                                                afterLength = length + 1;
                                                chars[length] = '\ufffd';
                                            } else if (55296 <= codePoint && codePoint < 57344) {
                                                afterLength = length + 1;
                                                chars[length] = '\ufffd';
                                            } else if (codePoint < 65536) {
                                                afterLength = length + 1;
                                                chars[length] = '\ufffd';
                                            } else {
                                                if (codePoint != 65533) {
                                                    int lowIndex = length + 1;
                                                    // A supplementary code point becomes a surrogate
                                                    // pair. For U+1F600: (0x1F600 >>> 10) + 55232 =
                                                    // 55357 (0xD83D) and (0x1F600 & 0x3ff) + 56320 =
                                                    // 56832 (0xDE00).
                                                    chars[length] = (char) ((codePoint >>> 10) + 55232);
                                                    length += 2;
                                                    chars[lowIndex] = (char) ((codePoint & 0x3ff) + 56320);
                                                } else {
                                                    chars[length] = '\ufffd';
                                                    length++;
                                                }
                                                afterLength = length;
                                            }
                                            sequenceLength = 4;
                                        } else {
                                            afterLength = length + 1;
                                            chars[length] = '\ufffd';
                                            sequenceLength = 3;
                                        }
                                    }
                                }
                            }
                            index += sequenceLength;
                        } else {
                            afterLength = length + 1;
                            chars[length] = '\ufffd';
                            index++;
                        }
                        length = afterLength;
                        continue;
                    }
                    // Three-byte sequences (1110xxxx): when fewer than three bytes remain, one
                    // U+FFFD covers the lead and a valid second byte if there is one.
                    int thirdIndex = index + 2;
                    if (endIndex <= thirdIndex) {
                        nextLength = length + 1;
                        chars[length] = (char) 65533;
                        int secondIndex = index + 1;
                        if (endIndex <= secondIndex || (bytes[secondIndex] & 0xc0) != 128) {
                            consumed = 1;
                        } else {
                            consumed = 2;
                        }
                    } else {
                        byte second = bytes[index + 1];
                        if ((second & 0xc0) != 128) {
                            nextLength = length + 1;
                            chars[length] = (char) 65533;
                            consumed = 1;
                        } else {
                            byte third = bytes[thirdIndex];
                            if ((third & 0xc0) == 128) {
                                // For 0xE0 0x80 0x80 the XOR gives 0, which is below 2048 and thus
                                // overlong, so it becomes U+FFFD. Surrogate values are rejected
                                // the same way, and in both cases all 3 bytes are consumed.
                                int codePoint = lead << 12 ^ (third ^ 0xfffe1f80 ^ second << 6);
                                if (codePoint < 2048) {
                                    nextLength = length + 1;
                                    chars[length] = (char) 65533;
                                } else if (55296 <= codePoint && codePoint < 57344) {
                                    nextLength = length + 1;
                                    chars[length] = (char) 65533;
                                } else {
                                    nextLength = length + 1;
                                    chars[length] = (char) codePoint;
                                }
                                consumed = 3;
                            } else {
                                // A bad third byte consumes only two bytes, so the third is
                                // decoded again as a possible new lead.
                                nextLength = length + 1;
                                chars[length] = (char) 65533;
                                consumed = 2;
                            }
                        }
                    }
                }
                index += consumed;
            }
            length = nextLength;
        }
        // Only the first length chars are used; the rest of the array was never filled.
        return CharText.fromChars(chars, 0, length);
    }

    /**
     * A null additions argument throws. Empty additions return the collection as it is, which may
     * be null. A null collection returns additions itself, not a copy or a set.
     */
    public static final Collection mergeIntoSet(Collection collection, Collection additions) {
        additions.getClass();
        if (additions.isEmpty()) {
            return collection;
        }
        if (collection == null) {
            return additions;
        }
        // An existing LinkedHashSet is changed in place and returned, so callers holding it see
        // the additions. Any other collection is copied into a new LinkedHashSet, which drops
        // duplicates in insertion order: [a, b, a] plus [c] gives {a, b, c}.
        if (collection instanceof LinkedHashSet) {
            ((LinkedHashSet) collection).addAll(additions);
            return collection;
        }
        AbstractCollection merged = new LinkedHashSet<>(collection);
        merged.addAll(additions);
        return merged;
    }

    public static final ObservableList withoutEmptyEntries(ArrayList list) {
        ObservableList result = new ObservableList();
        // Each item is cast to ListEntry, so a foreign type throws; nulls and the NONE entry are
        // dropped, and the order of the remaining items is kept in a new list.
        for (Object item : list) {
            ListEntry entry = (ListEntry) item;
            if (entry != null && entry != ListEntries.NONE) {
                result.add(item);
            }
        }
        return result;
    }

    public static final String stringResource(Composer composer, int id) {
        LocalKey resourcesLocal = AndroidCompositionLocals_androidKt.c;
        // Reads the Resources provided to the composition and looks up the string; an unknown id
        // makes getString throw Resources.NotFoundException.
        return ((Resources) ((RuntimeComposer) composer).consume(resourcesLocal)).getString(id);
    }

    /**
     * The only abstract member; subclasses supply the socket address.
     */
    public abstract SocketAddress socketAddress();
}
