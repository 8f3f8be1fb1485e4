/*
 * Renders one of four Compose bodies from a single Function3, chosen by the branch value that each
 * constructor fixes. Each constructor stores its arguments in the same shared Object slots, and
 * invoke casts them back to the types that branch expects. Branch 0 draws two highlighted item
 * rows for a live TV entity, branch 1 draws a "Seasons" header over a focusable item list, and
 * branch 2 draws a "Subtitles" panel holding an item grid. Branch 3 draws one "Off" row whose
 * colour, scale and check icon follow a selection state. Every branch remembers its click or key
 * handlers in the composer and rebuilds them only when their inputs change.
 */
package app.core;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import unnamed.ComposeLayoutHelper;

/**
 * Invoked by Compose with a receiver scope, the Composer and the changed-bits int, and always
 * returns Unit.
 */
public final class LiveTvLambda implements Function3 {
    // Selects which composable body invoke() renders.
    public final int branch;
    /**
     * The slots below hold a different argument in each branch, so a slot's name says nothing
     * about its content; the constructor for a branch decides what goes where, and the matching
     * case in invoke must cast each slot to that same type.
     */
    public final Object palette;
    public final Object host;
    public final Object theme;
    public final Object items;
    public final Object visible;
    public final Object title;
    public final Object extras;
    /**
     * Used by every branch, and always passed into remembered handlers rather than called directly
     * here.
     */
    public final Action onClick;

    /**
     * Branch 0 constructor; the view model, entity, focus targets and three selection states are
     * spread over the shared slots.
     */
    public LiveTvLambda(Action onClick, PlayerView2 theme, LiveTvViewModel viewModel, LiveTvEntity entity, PlayerView2 focusRequester, MutableState categorySelected, MutableState liveTvSelected, MutableState epgListState) {
        this.branch = 0;
        this.onClick = onClick;
        this.theme = theme;
        this.palette = viewModel;
        this.items = entity;
        this.host = focusRequester;
        this.visible = categorySelected;
        this.title = liveTvSelected;
        this.extras = epgListState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // Compared against rememberedValue() to detect the first composition, when nothing has
        // been remembered yet.
        EmptyState emptyState = ComposerConstants.EMPTY;
        switch (this.branch) {
            case 0: {
                PlayerView2 theme = (PlayerView2) this.theme;
                LiveTvViewModel liveTvViewModel = (LiveTvViewModel) this.palette;
                LiveTvEntity liveTvEntity = (LiveTvEntity) this.items;
                PlayerView2 focusTarget = (PlayerView2) this.host;
                DashboardState categorySelected = (DashboardState) this.visible;
                MutableState liveTvSelected = (MutableState) this.title;
                DashboardState epgSelected = (DashboardState) this.extras;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                lazyItemScope.getClass();
                // False only when bits 0x11 equal exactly 0x10; for example intValue 0x10 gives 16
                // and so false, while 0x11 gives 17 and so true. shouldExecute then decides from
                // this and the low bit whether to compose or to skip.
                boolean changedFlags = (intValue & 0x11) != 16;
                ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
                if (composerImpl2.shouldExecute(intValue & 1, changedFlags)) {
                    long j;
                    // A selected category gets the primary colour at 25% alpha, and otherwise the
                    // muted colour. Each arm uses its own group key so the composer keeps the
                    // slots of the two arms apart.
                    if ((Boolean) categorySelected.getValue()) {
                        composerImpl2.startReplaceableGroup(-1332996603);
                        j = ColorUtils.withAlpha(((ThemeColors) composerImpl2.consume(ColorPalette.current)).primary, 0.25F);
                        composerImpl2.endReplaceableGroup(false);
                    } else {
                        composerImpl2.startReplaceableGroup(-1332993805);
                        j = ((ThemeColors) composerImpl2.consume(ColorPalette.current)).muted;
                        composerImpl2.endReplaceableGroup(false);
                    }
                    ShapeSpec shapeSpec = Strings.shape;
                    Modifier m = androidx.compose.foundation.a.b(modifierCompanion, j, shapeSpec);
                    ComposableLambdaImpl labelContent = DirectionUtils.labelContent;
                    Action action = this.onClick;
                    boolean changed = composerImpl2.changed(action);
                    Object rememberedValue = composerImpl2.rememberedValue();
                    // The click handler is rebuilt only when the action changes or on first
                    // composition; otherwise the cached instance is reused, so the row keeps the
                    // same handler object across recompositions.
                    if (changed || rememberedValue == emptyState) {
                        rememberedValue = new TaskDispatcher(13, action, liveTvSelected);
                        composerImpl2.updateRememberedValue(rememberedValue);
                    }
                    // First row: fixed label and trailing content, the remembered click handler,
                    // and the background computed above.
                    ItemRowComposables.content(labelContent, (Action) rememberedValue, m, DirectionUtils.trailingContent, false, null, null, theme, composerImpl2, 100666374);
                    long j2;
                    // Same highlight rule as the first row, driven by the EPG selection state
                    // instead.
                    if ((Boolean) epgSelected.getValue()) {
                        composerImpl2.startReplaceableGroup(-1332976539);
                        j2 = ColorUtils.withAlpha(((ThemeColors) composerImpl2.consume(ColorPalette.current)).primary, 0.25F);
                        composerImpl2.endReplaceableGroup(false);
                    } else {
                        composerImpl2.startReplaceableGroup(-1332973741);
                        j2 = ((ThemeColors) composerImpl2.consume(ColorPalette.current)).muted;
                        composerImpl2.endReplaceableGroup(false);
                    }
                    Modifier m2 = androidx.compose.foundation.a.b(modifierCompanion, j2, shapeSpec);
                    // The second row's label and trailing content are both built from the entity,
                    // through two EntityContent variants (3 and 4) under separate composable keys.
                    ComposableLambdaImpl composableLambda = ComposeLambdas.composableLambda(1568218771, new EntityContent(liveTvEntity, 3), composerImpl2);
                    // The checks are joined with | rather than || so that every changed() call
                    // runs on each pass, keeping the composer's slot reads in a fixed order.
                    boolean changedInstance = composerImpl2.changedInstance(liveTvViewModel) | composerImpl2.changed(liveTvEntity) | composerImpl2.changed(action);
                    Object rememberedValue3 = composerImpl2.rememberedValue();
                    if (changedInstance || rememberedValue3 == emptyState) {
                        rememberedValue3 = new ClickHandler(liveTvViewModel, liveTvEntity, action, 7);
                        composerImpl2.updateRememberedValue(rememberedValue3);
                    }
                    ItemRowComposables.content(composableLambda, (Action) rememberedValue3, m2, ComposeLambdas.composableLambda(-255204394, new EntityContent(liveTvEntity, 4), composerImpl2), false, null, null, focusTarget,
                            composerImpl2, 100666374);
                } else {
                    // Nothing relevant changed, so the whole group is skipped and the previous
                    // output is kept.
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ChannelRepository2 channelRepository2 = (ChannelRepository2) this.theme;
                List list = (List) this.host;
                FocusRequester focusRequester = (FocusRequester) this.palette;
                MutableState mutableState = (MutableState) this.title;
                FocusRequester focusRequester2 = (FocusRequester) this.items;
                FocusRequester focusRequester3 = (FocusRequester) this.visible;
                ContentKey contentKey = (ContentKey) this.extras;
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                columnScope.getClass();
                boolean changedFlags2 = (intValue2 & 0x11) != 16;
                ComposerImpl2 composerImpl22 = (ComposerImpl2) composer2;
                if (composerImpl22.shouldExecute(intValue2 & 1, changedFlags2)) {
                    // 8 is used for the header's top padding, the item spacing and the list's
                    // vertical padding; 16 is used for the horizontal padding and the trailing
                    // spacer.
                    float spacing = 8;
                    CountdownTimer.spacer(composerImpl22, androidx.compose.foundation.layout.c.f(modifierCompanion, spacing));
                    TextStyle textStyle = ((TextStyles) composerImpl22.consume(LocalThemeColors.current)).headerStyle;
                    long j3 = ColorUtils.unspecified;
                    TextComposables.text("Seasons", androidx.compose.foundation.layout.a.m(modifierCompanion, 0.0F, spacing, 1), j3, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl22, 438, 0, 65528);
                    PlatformCompat platformCompat = ArrangementHolder.start;
                    ItemSpacing itemSpacing = new ItemSpacing(spacing);
                    float padding = 16;
                    ContentPadding contentPadding = new ContentPadding(padding, spacing, padding, spacing);
                    Object rememberedValue4 = composerImpl22.rememberedValue();
                    // This is remembered without keys, so the focus handler keeps the focus
                    // requester from the first composition even if a later one passes a different
                    // one.
                    if (rememberedValue4 == emptyState) {
                        rememberedValue4 = new PlayerActionDispatcher(focusRequester2, 24);
                        composerImpl22.updateRememberedValue(rememberedValue4);
                    }
                    Modifier m3 = androidx.compose.ui.focus.a.a(modifierCompanion, (Function1) rememberedValue4);
                    // The list is compared by instance and the other inputs with changed(), and
                    // any difference rebuilds the item click handler.
                    boolean changed1 = composerImpl22.changedInstance(list) | composerImpl22.changed(focusRequester);
                    Action action = this.onClick;
                    boolean changed2 = changed1 | composerImpl22.changed(action) | composerImpl22.changed(mutableState);
                    Object rememberedValue5 = composerImpl22.rememberedValue();
                    if (changed2 || rememberedValue5 == emptyState) {
                        rememberedValue5 = new ItemClickHandler(list, focusRequester3, focusRequester, action, mutableState, contentKey);
                        composerImpl22.updateRememberedValue(rememberedValue5);
                    }
                    ProfileUtils.itemList(m3, channelRepository2, contentPadding, itemSpacing, null, null, false, null, (Function1) rememberedValue5, composerImpl22, 24960);
                    CountdownTimer.spacer(composerImpl22, androidx.compose.foundation.layout.c.f(modifierCompanion, padding));
                } else {
                    composerImpl22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Unlike the other branches, this one has no shouldExecute check and always composes.
            // It emits a box node and, inside it, a column node by hand.
            case 2: {
                ChannelRepository2 channelRepository2 = (ChannelRepository2) this.host;
                FlowHandler flowHandler = (FlowHandler) this.palette;
                Map map = (Map) this.items;
                DashboardState selectedState = (DashboardState) this.visible;
                DashboardState uiStateHolder = (DashboardState) this.extras;
                FocusRequester focusRequester = (FocusRequester) this.title;
                PlayerView2 playerView2 = (PlayerView2) this.theme;
                BoxScope boxScope = (BoxScope) obj;
                Composer composer3 = (Composer) obj2;
                ((Integer) obj3).getClass();
                boxScope.getClass();
                // The panel is drawn over the background colour at 90% alpha with the shared
                // shape, then padded by 16 on every side.
                Modifier m4 = androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c.n(androidx.compose.foundation.layout.c.b, 300), ColorUtils.withAlpha(ColorUtils.background, 0.9F), Strings.shape);
                float padding = 16;
                Modifier k = androidx.compose.foundation.layout.a.k(m4, padding);
                ComposerImpl2 composerImpl23 = (ComposerImpl2) composer3;
                Object rememberedValue6 = composerImpl23.rememberedValue();
                // This focus handler has no keys, so it is created once and reused.
                if (rememberedValue6 == emptyState) {
                    rememberedValue6 = new SubtitleTrackChanged(17);
                    composerImpl23.updateRememberedValue(rememberedValue6);
                }
                Modifier f = androidx.compose.foundation.a.f(androidx.compose.ui.focus.a.a(k, (Function1) rememberedValue6));
                MeasurePolicy measurePolicy = BoxLayout.measure(AlignmentConstants.topStart, false);
                int currentCompositeKeyHash = CoroutineUtils.currentCompositeKeyHash(composerImpl23);
                androidx.compose.runtime.internal.a currentCompositionLocalMap = composerImpl23.currentCompositionLocalMap();
                Modifier materialize = ChangedBits.materialize(composerImpl23, f);
                ComposeNodeHolder.constructor.getClass();
                ComposeNodeBuilder composeNodeBuilder = ComposeNodeFactory.constructor;
                // On first insertion a new layout node is created; on later passes the existing
                // node is reused.
                composerImpl23.startNode();
                if (composerImpl23.inserting) {
                    composerImpl23.createNode(composeNodeBuilder);
                } else {
                    composerImpl23.useNode();
                }
                ComposeNodeSetter setMeasurePolicy = ComposeNodeFactory.setMeasurePolicy;
                // Sets the measure policy, the locals and the modifier on the current node. The
                // key hash is written only when the node is new or the stored hash differs, which
                // avoids a redundant update.
                ComposeUpdater.set(composerImpl23, measurePolicy, setMeasurePolicy);
                ComposeNodeSetter setResolvedLocals = ComposeNodeFactory.setResolvedLocals;
                ComposeUpdater.set(composerImpl23, currentCompositionLocalMap, setResolvedLocals);
                ComposeNodeSetter composeNodeSetter = ComposeNodeFactory.setCompositeKeyHash;
                if (composerImpl23.inserting || !Checks.matchesInt(composerImpl23.rememberedValue(), currentCompositeKeyHash)) {
                    ComposeLayoutHelper.applyCompositeKeyHash(currentCompositeKeyHash, composerImpl23, currentCompositeKeyHash, composeNodeSetter);
                }
                ComposeNodeSetter setModifier = ComposeNodeFactory.setModifier;
                ComposeUpdater.set(composerImpl23, materialize, setModifier);
                ColumnMeasure columnMeasure = ColumnLayout.measure(ArrangementHolder.centerHorizontally, AlignmentConstants.start, composerImpl23, 0);
                int currentCompositeKeyHash2 = CoroutineUtils.currentCompositeKeyHash(composerImpl23);
                androidx.compose.runtime.internal.a currentCompositionLocalMap2 = composerImpl23.currentCompositionLocalMap();
                Modifier materialize2 = ChangedBits.materialize(composerImpl23, modifierCompanion);
                composerImpl23.startNode();
                if (composerImpl23.inserting) {
                    composerImpl23.createNode(composeNodeBuilder);
                } else {
                    composerImpl23.useNode();
                }
                ComposeUpdater.set(composerImpl23, columnMeasure, setMeasurePolicy);
                ComposeUpdater.set(composerImpl23, currentCompositionLocalMap2, setResolvedLocals);
                if (composerImpl23.inserting || !Checks.matchesInt(composerImpl23.rememberedValue(), currentCompositeKeyHash2)) {
                    ComposeLayoutHelper.applyCompositeKeyHash(currentCompositeKeyHash2, composerImpl23, currentCompositeKeyHash2, composeNodeSetter);
                }
                ComposeUpdater.set(composerImpl23, materialize2, setModifier);
                long j4 = ColorUtils.unspecified;
                TextStyle textStyle2 = ((TextStyles) composerImpl23.consume(LocalThemeColors.current)).captionStyle;
                TextComposables.text("Subtitles", androidx.compose.foundation.layout.a.n(modifierCompanion, 0.0F, 0.0F, 0.0F, padding, 7), j4, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle2, composerImpl23, 438, 0, 65528);
                // The state is read twice. An ElementStyle gives both the entries and the label,
                // and any other state gives an empty list and a null label.
                UiState uiState = (UiState) uiStateHolder.getValue();
                List list;
                if (uiState instanceof ElementStyle) {
                    list = ((ElementStyle) uiState).entries;
                } else {
                    list = DefinitionOptions.empty;
                }
                UiState uiState2 = (UiState) uiStateHolder.getValue();
                String label;
                if (uiState2 instanceof ElementStyle) {
                    label = ((ElementStyle) uiState2).label;
                } else {
                    label = null;
                }
                FillElement fillElement = androidx.compose.foundation.layout.c.c;
                boolean changedInstance2 = composerImpl23.changedInstance(flowHandler);
                Action action2 = this.onClick;
                // The label is among the keys, so a change of selection rebuilds the grid's item
                // content.
                boolean changed3 = changedInstance2 | composerImpl23.changed(action2) | composerImpl23.changedInstance(list) | composerImpl23.changedInstance(map) | composerImpl23.changed(selectedState) | composerImpl23.changed(label);
                Object rememberedValue7 = composerImpl23.rememberedValue();
                if (changed3 || rememberedValue7 == emptyState) {
                    rememberedValue7 = new StateLambda(list, focusRequester, playerView2, flowHandler, action2, map, selectedState, label, 3);
                    composerImpl23.updateRememberedValue(rememberedValue7);
                }
                ProfileUtils.itemGrid(fillElement, channelRepository2, null, null, null, null, false, null, (Function1) rememberedValue7, composerImpl23, 6, 508);
                // These two calls pair with the two startNode calls, closing the column node and
                // then the box node.
                composerImpl23.endReplaceableGroup(true);
                composerImpl23.endReplaceableGroup(true);
                return Unit.INSTANCE;
            }
            // Branch 3: a focusable, clickable "Off" row that reacts to keys and is highlighted
            // when the selection state is true.
            default: {
                FocusRequester focusRequester = (FocusRequester) this.host;
                PlayerView2 playerView2 = (PlayerView2) this.theme;
                FlowHandler flowHandler = (FlowHandler) this.palette;
                List list = (List) this.items;
                Map map = (Map) this.extras;
                DashboardState liveTvSelected = (DashboardState) this.visible;
                String selectedLabel = (String) this.title;
                ColumnScope columnScope2 = (ColumnScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue3 = (Integer) obj3;
                columnScope2.getClass();
                boolean changedFlags3 = (intValue3 & 0x11) != 16;
                ComposerImpl2 composerImpl25 = (ComposerImpl2) composer4;
                if (composerImpl25.shouldExecute(intValue3 & 1, changedFlags3)) {
                    // Builds the modifier chain: a focus requester is attached first and the focus
                    // handling with the player view is applied next, then the key handler, click,
                    // padding and scale are added on top.
                    Modifier m5 = androidx.compose.foundation.a.h(androidx.compose.ui.focus.a.b(androidx.compose.foundation.layout.c.d(modifierCompanion, 1.0F), focusRequester), playerView2, 1);
                    Action action = this.onClick;
                    boolean changed4 = composerImpl25.changedInstance(flowHandler) | composerImpl25.changed(action) | composerImpl25.changedInstance(list) | composerImpl25.changedInstance(map);
                    Object rememberedValue8 = composerImpl25.rememberedValue();
                    if (changed4 || rememberedValue8 == emptyState) {
                        // The key handler depends on the flow handler, the action, the list and
                        // the map, and is rebuilt when any of them changes.
                        rememberedValue8 = new TvKeyLambda(flowHandler, action, list, map, 2);
                        composerImpl25.updateRememberedValue(rememberedValue8);
                    }
                    Modifier m6 = androidx.compose.ui.input.key.a.a(m5, (Function1) rememberedValue8);
                    boolean changed5 = composerImpl25.changedInstance(flowHandler) | composerImpl25.changed(action);
                    Object rememberedValue9 = composerImpl25.rememberedValue();
                    if (changed5 || rememberedValue9 == emptyState) {
                        rememberedValue9 = new ClickAction(flowHandler, action, 2);
                        composerImpl25.updateRememberedValue(rememberedValue9);
                    }
                    // Adds 12 of vertical padding after the click handler, then scales the row to
                    // 1.05 when selected and to 1.0 otherwise.
                    Modifier m7 = ScaleModifiers.scale(androidx.compose.foundation.layout.a.m(androidx.compose.foundation.a.e(m6,
                            null, (Action) rememberedValue9, 7), 0.0F, 12, 1),
                            ((Boolean) liveTvSelected.getValue()).booleanValue() ? 1.05F : 1.0F);
                    AlignmentValue centerVertically = AlignmentConstants.centerVertically;
                    RowMeasure rowMeasure = LayoutPolicies.rowMeasure(ArrangementHolder.start, centerVertically, composerImpl25, 48);
                    int currentCompositeKeyHash3 = CoroutineUtils.currentCompositeKeyHash(composerImpl25);
                    androidx.compose.runtime.internal.a currentCompositionLocalMap3 = composerImpl25.currentCompositionLocalMap();
                    Modifier materialize3 = ChangedBits.materialize(composerImpl25, m7);
                    ComposeNodeHolder.constructor.getClass();
                    ComposeNodeBuilder composeNodeBuilder3 = ComposeNodeFactory.constructor;
                    composerImpl25.startNode();
                    if (composerImpl25.inserting) {
                        composerImpl25.createNode(composeNodeBuilder3);
                    } else {
                        composerImpl25.useNode();
                    }
                    ComposeUpdater.set(composerImpl25, rowMeasure, ComposeNodeFactory.setMeasurePolicy);
                    ComposeUpdater.set(composerImpl25, currentCompositionLocalMap3, ComposeNodeFactory.setResolvedLocals);
                    ComposeNodeSetter composeNodeSetter4 = ComposeNodeFactory.setCompositeKeyHash;
                    if (composerImpl25.inserting || !Checks.matchesInt(composerImpl25.rememberedValue(), currentCompositeKeyHash3)) {
                        ComposeLayoutHelper.applyCompositeKeyHash(currentCompositeKeyHash3, composerImpl25, currentCompositeKeyHash3, composeNodeSetter4);
                    }
                    ComposeUpdater.set(composerImpl25, materialize3, ComposeNodeFactory.setModifier);
                    long j5;
                    // Selected rows draw their text in the primary colour; unselected rows use the
                    // unspecified colour, so the text falls back to its default colour.
                    if ((Boolean) liveTvSelected.getValue()) {
                        composerImpl25.startReplaceableGroup(597578305);
                        j5 = ((ThemeColors) composerImpl25.consume(ColorPalette.current)).primary;
                        composerImpl25.endReplaceableGroup(false);
                    } else {
                        composerImpl25.startReplaceableGroup(597578911);
                        composerImpl25.endReplaceableGroup(false);
                        j5 = ColorUtils.unspecified;
                    }
                    // The weight is the constant 1.0, so this check always passes.
                    if (!(1.0F > 0.0)) {
                        PreconditionChecks.require("invalid weight; must be greater than zero");
                    }
                    // Weight 1 with fill set makes the text take all the width left in the row,
                    // which places any icon after it at the row's end.
                    TextComposables.text("Off", new LayoutWeightElement(1.0F, true), j5, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl25, 6, 0, 131064);
                    // The check icon is drawn only when selectedLabel is null. Both arms open a
                    // group, and the call after the if/else closes whichever one was opened.
                    if (selectedLabel == null) {
                        composerImpl25.startReplaceableGroup(1345276761);
                        SharedState seasonEpisodeEntity = AppUtils.getCheckIcon();
                        long j6;
                        if ((Boolean) liveTvSelected.getValue()) {
                            composerImpl25.startReplaceableGroup(597592353);
                            j6 = ((ThemeColors) composerImpl25.consume(ColorPalette.current)).primary;
                            composerImpl25.endReplaceableGroup(false);
                        } else {
                            composerImpl25.startReplaceableGroup(597592959);
                            composerImpl25.endReplaceableGroup(false);
                            j6 = ColorUtils.unspecified;
                        }
                        // 8 of start padding separates the icon from the text.
                        Modifier n = androidx.compose.foundation.layout.a.n(modifierCompanion, 8, 0.0F, 0.0F, 0.0F, 14);
                        IconComposables.icon(seasonEpisodeEntity, "Selected", n, j6, composerImpl25, 432, 0);
                    } else {
                        composerImpl25.startReplaceableGroup(1336643912);
                    }
                    composerImpl25.endReplaceableGroup(false);
                    // Closes the row node opened by startNode.
                    composerImpl25.endReplaceableGroup(true);
                } else {
                    composerImpl25.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Branch 1 constructor; the list goes into host and the three focus requesters go into
     * palette, items and visible.
     */
    public LiveTvLambda(ChannelRepository2 channelRepository2, List list, FocusRequester focusRequester, Action action, MutableState mutableState, FocusRequester focusRequester2, FocusRequester focusRequester3, ContentKey contentKey) {
        this.branch = 1;
        this.theme = channelRepository2;
        this.host = list;
        this.palette = focusRequester;
        this.onClick = action;
        this.title = mutableState;
        this.items = focusRequester2;
        this.visible = focusRequester3;
        this.extras = contentKey;
    }

    /**
     * Branch 2 constructor; the repository goes into host and the player view into theme, the
     * reverse of branch 1.
     */
    public LiveTvLambda(ChannelRepository2 channelRepository2, FlowHandler flowHandler, Action action, Map map, MutableState selectedState, MutableState mutableState, FocusRequester focusRequester, PlayerView2 playerView2) {
        this.branch = 2;
        this.host = channelRepository2;
        this.palette = flowHandler;
        this.onClick = action;
        this.items = map;
        this.visible = selectedState;
        this.extras = mutableState;
        this.title = focusRequester;
        this.theme = playerView2;
    }

    /**
     * Branch 3 constructor; the nullable label goes into title, which only branch 3 reads as a
     * String.
     */
    public LiveTvLambda(FocusRequester equalizerFocus, PlayerView2 channelFocus, FlowHandler viewVisibilityState, Action restartResolveVideo, List bitrateLimitedFormats, Map availableSubtitles, DashboardState equalizerFilterOptions, String settings) {
        this.branch = 3;
        this.host = equalizerFocus;
        this.theme = channelFocus;
        this.palette = viewVisibilityState;
        this.onClick = restartResolveVideo;
        this.items = bitrateLimitedFormats;
        this.extras = availableSubtitles;
        this.visible = equalizerFilterOptions;
        this.title = settings;
    }
}
