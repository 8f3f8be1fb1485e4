/*
 * Draws the body of a series details screen in this order: a top spacer, the series title, a row
 * with the rating badge, a row with the play button, a "Plot" label and the plot text. Compact
 * mode shrinks the top gap and the title size. Rows are laid out by hand on the composer: each one
 * opens a reusable node, creates or reuses it, sets the measure policy, locals, key hash and
 * modifier, emits its children and closes it. Click and focus callbacks are remembered and rebuilt
 * only when their inputs change. Optional parts sit in replace groups so the group structure
 * matches across recompositions.
 */
package app.core;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ixrotra.iptv.domain.entity.video.SeriesDetailsEntity;
import com.ixrotra.iptv.domain.entity.video.SeriesEntity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import unnamed.ComposeLayoutHelper;

public final class SeriesDetailsContent implements Function3 {
    public final boolean $compact;
    public final SeriesDetailsEntity $series;
    public final TextStyle $bodyStyle;
    public final MutableState $state$delegate;
    public final FocusRequester $playButtonFocus;
    public final FocusRequester $onPlayButtonFocusChanged;
    public final Action $onPlayClick;
    public final DetailsViewModel $viewModel;
    public final PlayerView2 $playButtonShape;
    public final DashboardState $playButtonFocused$delegate;
    public final FocusRequester $onKeyEvent;

    public SeriesDetailsContent(boolean compact, SeriesDetailsEntity seriesDetailsEntity, TextStyle textStyle,
                                   MutableState mutableState, FocusRequester playButtonFocus,
                                   FocusRequester onPlayButtonFocusChanged, Action onPlayClick,
                                   DetailsViewModel detailsViewModel, PlayerView2 playButtonShape,
                                   DashboardState playButtonFocused, FocusRequester onKeyEvent) {
        this.$compact = compact;
        this.$series = seriesDetailsEntity;
        this.$bodyStyle = textStyle;
        this.$state$delegate = mutableState;
        this.$playButtonFocus = playButtonFocus;
        this.$onPlayButtonFocusChanged = onPlayButtonFocusChanged;
        this.$onPlayClick = onPlayClick;
        this.$viewModel = detailsViewModel;
        this.$playButtonShape = playButtonShape;
        this.$playButtonFocused$delegate = playButtonFocused;
        this.$onKeyEvent = onKeyEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ContentScope scope = (ContentScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        // Fails fast with NullPointerException if the scope is null.
        scope.getClass();
        // Only bits 0 and 4 of the flags are checked. A value of 16 alone means unchanged, so
        // changed is false; 17 or 0 give true. shouldExecute receives both values, and when it
        // declines, skipToGroupEnd keeps the previous output.
        boolean changed = (intValue & 0x11) != 16;
        int skipFlag = intValue & 1;
        RuntimeComposer runtime = (RuntimeComposer) composer;
        if (runtime.shouldExecute(skipFlag, changed)) {
            boolean compact = this.$compact;
            // The top gap is 100 in compact mode and 160 otherwise.
            float topSpacing = compact ? 100 : 160;
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            JobFactory.spacer(runtime, androidx.compose.foundation.layout.c.f(base, topSpacing));
            SeriesDetailsEntity seriesDetailsEntity = this.$series;
            String name;
            // A missing entity or name shows an empty title instead.
            if (seriesDetailsEntity == null || (name = seriesDetailsEntity.getName()) == null) {
                name = "";
            }
            TextStyle titleBase = ((ThemeColors) runtime.consume(LocalThemeColors.local)).titleStyle;
            FontWeights titleWeight = FontWeights.TITLE;
            // Copies the theme's title style with the title weight and a size of 24 in compact
            // mode or 34 otherwise.
            TextStyle titleStyle = TextStyle.copy(titleBase, 0L, compact ? SyncComposables.packInt(24) : SyncComposables.packInt(34), titleWeight, null, 0L, 0L, null, 16777209);
            long textColor = ColorUtils.TEXT;
            TextComposables.text(
                    name,
                    null,
                    textColor,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    titleStyle,
                    runtime,
                    384,
                    0,
                    65530
            );
            float rowSpacing = 12;
            JobFactory.spacer(runtime, androidx.compose.foundation.layout.c.f(base, rowSpacing));
            // Row with the rating badge
            RowAlignment ratingAlignment = AlignmentConstants.rowAlignment;
            LayoutArrangement defaultArrangement = LayoutArrangements.DEFAULT;
            float ratingSpacing = 16;
            // Rating row: children are spaced 16 apart and aligned by the shared row alignment.
            PlatformCompat ratingPolicy = ArrangementHolder.measurePolicy(new SpacedArrangement(ratingSpacing), ratingAlignment, runtime, 54);
            int keyHash = CoroutineUtils.compositeKeyHash(runtime);
            androidx.compose.runtime.internal.a locals = runtime.currentLocals();
            Modifier ratingModifier = ChangedBits.materialize(runtime, base);
            UiNodeHolder.companion.getClass();
            ComposeNodeBuilder composeNodeBuilder = ComposeNodeFactory.constructor;
            // Node setup order matters. The node must be created when inserting, or reused
            // otherwise, before the setters below write to it. runtime.end(true) after the
            // children closes it.
            runtime.startReusableNode();
            if (runtime.inserting) {
                runtime.createNode(composeNodeBuilder);
            } else {
                runtime.useNode();
            }
            ComposeNodeSetter setMeasurePolicy = ComposeNodeFactory.setMeasurePolicy;
            ComposeSetter.set(runtime, ratingPolicy, setMeasurePolicy);
            ComposeNodeSetter setLocals = ComposeNodeFactory.setLocals;
            ComposeSetter.set(runtime, locals, setLocals);
            ComposeNodeSetter composeNodeSetter = ComposeNodeFactory.setCompositeKeyHash;
            // The key hash is written only on first insertion or when the remembered value
            // differs, which avoids an update on every recomposition.
            if (runtime.inserting || !Checks.areEqual(runtime.rememberedValue(), keyHash)) {
                ComposeLayoutHelper.updateKeyHash(keyHash, runtime, keyHash, composeNodeSetter);
            }
            ComposeNodeSetter setModifier = ComposeNodeFactory.setModifier;
            ComposeSetter.set(runtime, ratingModifier, setModifier);
            RatingComposables.rating(compact, String.valueOf(seriesDetailsEntity != null ? seriesDetailsEntity.getRating() : null), runtime, 0);
            runtime.end(true);
            // The same value of 16 is reused as the gap below the rating row.
            JobFactory.spacer(runtime, androidx.compose.foundation.layout.c.f(base, ratingSpacing));
            // Row holding the play button
            Modifier buttonRowModifier = androidx.compose.foundation.layout.c.d(base, 1.0f);
            PlatformCompat buttonRowPolicy = ArrangementHolder.measurePolicy(new SpacedArrangement(rowSpacing), AlignmentConstants.buttonRowAlignment, runtime, 6);
            int keyHash2 = CoroutineUtils.compositeKeyHash(runtime);
            androidx.compose.runtime.internal.a locals2 = runtime.currentLocals();
            Modifier buttonRowMaterialized = ChangedBits.materialize(runtime, buttonRowModifier);
            runtime.startReusableNode();
            if (runtime.inserting) {
                runtime.createNode(composeNodeBuilder);
            } else {
                runtime.useNode();
            }
            ComposeSetter.set(runtime, buttonRowPolicy, setMeasurePolicy);
            ComposeSetter.set(runtime, locals2, setLocals);
            if (runtime.inserting || !Checks.areEqual(runtime.rememberedValue(), keyHash2)) {
                ComposeLayoutHelper.updateKeyHash(keyHash2, runtime, keyHash2, composeNodeSetter);
            }
            ComposeSetter.set(runtime, buttonRowMaterialized, setModifier);
            // The play button depends on the series held in state, not on the details entity. When
            // there is none, an empty replace group keeps the group layout unchanged.
            SeriesEntity seriesEntity = ((SeriesState) this.$state$delegate.getValue()).series;
            TextStyle textStyle = this.$bodyStyle;
            if (seriesEntity == null) {
                runtime.startReplaceGroup(612713707);
                runtime.end(false);
            } else {
                // The group keys differ by one so the composer can tell the two branches apart.
                runtime.startReplaceGroup(612713708);
                CornerBasedShape shape = ((Typography) runtime.consume(ShapeTokens.LocalShapes)).shape;
                Modifier sized = androidx.compose.foundation.layout.c.f(base, 44);
                DashboardState focused = this.$playButtonFocused$delegate;
                // The button, sized 44, scales to 1.05 while focused and is attached to
                // $playButtonFocus.
                Modifier focusModifier = androidx.compose.ui.focus.a.b(ComposeUtils.scale(sized,
                        ((Boolean) focused.getValue()).booleanValue() ? 1.05f : 1.0f), this.$playButtonFocus);
                FocusRequester onFocusChanged = this.$onPlayButtonFocusChanged;
                boolean focusChanged = runtime.changed(onFocusChanged);
                Object focusCallback = runtime.rememberedValue();
                EmptySlot empty = ComposerConstants.EMPTY;
                // Remember pattern: the focus callback is rebuilt only when onFocusChanged has
                // changed or the slot is still empty; otherwise the stored callback is reused.
                if (focusChanged || focusCallback == empty) {
                    focusCallback = new FocusChangedCallback(onFocusChanged, this.$onKeyEvent, 12);
                    runtime.updateRememberedValue(focusCallback);
                }
                Modifier focusChangedModifier = androidx.compose.ui.focus.a.a(focusModifier, (Function1) focusCallback);
                Action action = this.$onPlayClick;
                boolean actionChanged = runtime.changed(action);
                Object keyCallback = runtime.rememberedValue();
                // The same pattern applies to the key handler, keyed on the play action.
                if (actionChanged || keyCallback == empty) {
                    keyCallback = new KeyNavigationPredicate(action, 1);
                    runtime.updateRememberedValue(keyCallback);
                }
                Modifier keyModifier = androidx.compose.ui.input.key.a.a(focusChangedModifier, (Function1) keyCallback);
                PaddingSpec contentPadding = ButtonStyles.contentPadding;
                long contentColor = ((Boolean) focused.getValue()).booleanValue() ? ColorUtils.FOCUSED_CONTENT : textColor;
                long containerColor;
                // Both branches open and close a replace group, so the slot layout is the same
                // whichever way focus goes. Only the focused branch reads the palette accent.
                if ((Boolean) focused.getValue()) {
                    runtime.startReplaceGroup(-1525304453);
                    containerColor = ((ColorPalette) runtime.consume(LocalColorPalette.local)).accent;
                    runtime.end(false);
                } else {
                    runtime.startReplaceGroup(-1525303841);
                    runtime.end(false);
                    containerColor = ColorUtils.UNFOCUSED_CONTAINER;
                }
                ButtonColorSet colors = ButtonStyles.colors(containerColor, contentColor, runtime);
                // The border is the text color at half alpha, with width 1.
                BorderSpec border = CollectionSizes.border(ColorUtils.withAlpha(textColor, 0.5f), 1);
                DetailsViewModel viewModel = this.$viewModel;
                // The non-short-circuit | runs both change checks on every composition, so the
                // sequence of composer calls is the same whichever input changed.
                boolean clickChanged = runtime.changedInstance(viewModel) | runtime.changed(seriesEntity);
                Object clickCallback = runtime.rememberedValue();
                if (clickChanged || clickCallback == empty) {
                    // The click callback captures the view model and the current series, and is
                    // rebuilt when either one changes.
                    clickCallback = new IndexedAction(17, viewModel, seriesEntity);
                    runtime.updateRememberedValue(clickCallback);
                }
                Action action2 = (Action) clickCallback;
                // The button content is a composable lambda keyed 1829544354, built from the
                // series and the body style.
                ContentFunction content = ComposeLambdas.composableLambda(1829544354, new ButtonContentLambda(1, seriesEntity, textStyle), runtime);
                ButtonComposables.button(action2, keyModifier, false, shape, colors, border, null, this.$playButtonShape, content, runtime, 907542528, 164);
                runtime.end(false);
            }
            // Closes the button row node opened above.
            runtime.end(true);
            JobFactory.spacer(runtime, androidx.compose.foundation.layout.c.f(base, 24));
            // The "Plot" label uses the body style with the label weight and the palette content
            // color at 60% alpha.
            TextStyle textStyle2 = TextStyle.copy(textStyle, 0L, 0L, FontWeights.LABEL, null, 0L, 0L, null, 16777211);
            TextComposables.text(
                    "Plot",
                    null,
                    ColorUtils.withAlpha(((ColorPalette) runtime.consume(LocalColorPalette.local)).content, 0.6f),
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    textStyle2,
                    runtime,
                    6,
                    0,
                    65530
            );
            JobFactory.spacer(runtime, androidx.compose.foundation.layout.c.f(base, 8));
            String plot = seriesDetailsEntity != null ? seriesDetailsEntity.getPlot() : null;
            // A null or empty plot opens an empty group instead of drawing text. The single end
            // below closes whichever group was opened.
            if (plot == null || plot.length() == 0) {
                runtime.startReplaceGroup(-1911158540);
            } else {
                runtime.startReplaceGroup(-1876106313);
                TextStyle bodyStyle = TextStyle.copy(textStyle, 0L, 0L, null, null, SyncComposables.packDouble(0.25), 0L, null, 16777087);
                // The plot text is drawn in the text color at 85% alpha.
                TextComposables.text(plot, null, ColorUtils.withAlpha(textColor, 0.85f), 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, runtime, 384, 0, 65530);
            }
            runtime.end(false);
        } else {
            // Skipped: the composer keeps the output of the last run.
            runtime.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
