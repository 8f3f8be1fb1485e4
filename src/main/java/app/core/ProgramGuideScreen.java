/*
 * Composes a scrollable program-guide settings page with a "Program Guide" title, an "Update
 * Frequency" group of three selectable chips, a "More Options" group with Update EPG and Clear EPG
 * action chips, and a "Last Updated" status area. The constructor only captures focus requesters,
 * per-chip PlayerView2 objects, the view model and state holders. invoke reads those states on
 * every run, so changes to them show up on the next composition. Focus links, key handlers and
 * click callbacks for each chip are kept in composer slots in a fixed order, and the
 * view-model-bound ones are rebuilt when the view model instance changes. Vector icons are built
 * once and then held in static fields.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ComposeLayoutHelper;

public final class ProgramGuideScreen implements Function2 {
    /**
     * Chips are wired top to bottom as App Startup, Every 2 Hours, Every 4 Hours, Update EPG,
     * Clear EPG, and each FocusRequester field below is paired with the PlayerView2 field that
     * follows it.
     */
    public final FocusRequester appStartupFocus;
    public final PlayerStartupViewModel viewModel;
    public final PlayerView2 appStartupIcon;
    public final FocusRequester every2HoursFocus;
    public final PlayerView2 every2HoursIcon;
    public final FocusRequester every4HoursFocus;
    public final PlayerView2 every4HoursIcon;
    public final FocusRequester updateEpgFocus;
    public final PlayerView2 updateEpgIcon;
    public final FocusRequester clearEpgFocus;
    public final PlayerView2 clearEpgIcon;
    /**
     * Every *Enabled state is unboxed to a boolean when invoke reads it, so it must hold a
     * non-null Boolean or composition throws a NullPointerException.
     */
    public final StateValue appStartupEnabled;
    /**
     * Must hold a SettingsState: updateFrequency picks which frequency chip is selected,
     * updateStatus's ordinal picks the status branch, and lastUpdateTime is formatted as the
     * last-updated text.
     */
    public final MutableState uiState;
    public final StateValue every2HoursEnabled;
    public final StateValue every4HoursEnabled;
    public final StateValue updateEpgEnabled;
    public final StateValue clearEpgEnabled;

    /**
     * The six MutableState arguments are not in field order: the first becomes appStartupEnabled,
     * the second uiState, and the remaining four the Every 2 Hours, Every 4 Hours, Update EPG and
     * Clear EPG enabled flags. Swapping them would feed a SettingsState into a Boolean read or the
     * reverse, and fail with a ClassCastException.
     */
    public ProgramGuideScreen(FocusRequester focusRequester, PlayerStartupViewModel playerStartupViewModel, PlayerView2 playerView2, FocusRequester focusRequester2, PlayerView2 playerView22, FocusRequester focusRequester3, PlayerView2 playerView23, FocusRequester focusRequester4, PlayerView2 playerView24, FocusRequester focusRequester5, PlayerView2 playerView25, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.appStartupFocus = focusRequester;
        this.viewModel = playerStartupViewModel;
        this.appStartupIcon = playerView2;
        this.every2HoursFocus = focusRequester2;
        this.every2HoursIcon = playerView22;
        this.every4HoursFocus = focusRequester3;
        this.every4HoursIcon = playerView23;
        this.updateEpgFocus = focusRequester4;
        this.updateEpgIcon = playerView24;
        this.clearEpgFocus = focusRequester5;
        this.clearEpgIcon = playerView25;
        this.appStartupEnabled = mutableState;
        this.uiState = mutableState2;
        this.every2HoursEnabled = mutableState3;
        this.every4HoursEnabled = mutableState4;
        this.updateEpgEnabled = mutableState5;
        this.clearEpgEnabled = mutableState6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = (Integer) obj2;
        // The body may be skipped only when the two low bits equal exactly 2. For example, flags 2
        // give 2 & 3 = 2, so shouldRun is false, while flags 0 or 3 make it true.
        boolean shouldRun = (changedFlags & 3) != 2;
        int forceFlag = changedFlags & 1;
        ComposeNodeBuilder composeNodeBuilder = (ComposeNodeBuilder) composer;
        // When shouldExecute returns false, no slots are read at all and the else branch skips
        // straight to the group end, keeping the previously emitted UI.
        if (composeNodeBuilder.shouldExecute(forceFlag, shouldRun)) {
            // The scroll state comes from a composer slot, so the scroll offset survives
            // recompositions instead of resetting to the top.
            ScrollPosition scrollPosition = ScrollModifiers.rememberScrollState(composeNodeBuilder);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier scrollModifier = ScrollModifiers.verticalScroll(companion, scrollPosition, true, true);
            VerticalArrangement arrangement = ArrangementHolder.top;
            HorizontalAlignment alignment = AlignmentConstants.start;
            // The outer column stacks the title and the inner column from the top, aligned to the
            // start edge. The key hash, local map and materialized modifier are gathered before
            // the node starts because the setters below apply them to that node.
            LayoutPolicy columnPolicy = ColumnLayouts.measurePolicy(arrangement, alignment, composeNodeBuilder, 0);
            int keyHash = CoroutineUtils.compositeKeyHash(composeNodeBuilder);
            androidx.compose.runtime.internal.a localMap = composeNodeBuilder.currentLocalMap();
            Modifier columnModifier = ChangedBits.materializeModifier(composeNodeBuilder, scrollModifier);
            NodeConstructor nodeConstructor = ComposeNodeFactory.constructor;
            // On first composition (inserting) a new layout node is created from the shared
            // constructor. On later passes the existing node is reused and only changed properties
            // are pushed by the update calls.
            composeNodeBuilder.startReusableNode();
            if (composeNodeBuilder.inserting) {
                composeNodeBuilder.createNode(nodeConstructor);
            } else {
                composeNodeBuilder.useNode();
            }
            ComposeNodeSetter setMeasurePolicy = ComposeNodeFactory.setMeasurePolicy;
            ComposeSetter.update(composeNodeBuilder, columnPolicy, setMeasurePolicy);
            ComposeNodeSetter setLocalMap = ComposeNodeFactory.setLocalMap;
            ComposeSetter.update(composeNodeBuilder, localMap, setLocalMap);
            ComposeNodeSetter setKeyHash = ComposeNodeFactory.setKeyHash;
            // The key hash is reapplied only when inserting or when the remembered value differs
            // from the current hash, which avoids rewriting it on every recomposition.
            if (composeNodeBuilder.inserting || !Checks.areEqual(composeNodeBuilder.rememberedValue(), keyHash)) {
                ComposeLayoutHelper.applyKeyHash(keyHash, composeNodeBuilder, keyHash, setKeyHash);
            }
            ComposeNodeSetter setModifier = ComposeNodeFactory.setModifier;
            ComposeSetter.update(composeNodeBuilder, columnModifier, setModifier);
            ScreenHeader.title("Program Guide", composeNodeBuilder, 6);
            Modifier paddedModifier = androidx.compose.foundation.layout.a.m(companion, 12, 0.0F, 2);
            // The same 8 spaces the inner column's children through SpacedArrangement and also
            // sizes the trailing spacer after the status area, so changing it affects both.
            float spacing = 8;
            // The inner column repeats the outer node sequence with its own policy, key hash,
            // locals and modifier. Its node stays open until the first of the two end(true) calls
            // at the bottom.
            LayoutPolicy innerPolicy = ColumnLayouts.measurePolicy(new SpacedArrangement(spacing), alignment, composeNodeBuilder, 6);
            int innerKeyHash = CoroutineUtils.compositeKeyHash(composeNodeBuilder);
            androidx.compose.runtime.internal.a innerLocalMap = composeNodeBuilder.currentLocalMap();
            Modifier innerModifier = ChangedBits.materializeModifier(composeNodeBuilder, paddedModifier);
            composeNodeBuilder.startReusableNode();
            if (composeNodeBuilder.inserting) {
                composeNodeBuilder.createNode(nodeConstructor);
            } else {
                composeNodeBuilder.useNode();
            }
            ComposeSetter.update(composeNodeBuilder, innerPolicy, setMeasurePolicy);
            ComposeSetter.update(composeNodeBuilder, innerLocalMap, setLocalMap);
            if (composeNodeBuilder.inserting || !Checks.areEqual(composeNodeBuilder.rememberedValue(), innerKeyHash)) {
                ComposeLayoutHelper.applyKeyHash(innerKeyHash, composeNodeBuilder, innerKeyHash, setKeyHash);
            }
            ComposeSetter.update(composeNodeBuilder, innerModifier, setModifier);
            SectionHeader.label("Update Frequency", composeNodeBuilder, 6);
            // Icons are built once and cached in static fields
            SharedState launchIcon = AppDefaults.launchIcon;
            if (launchIcon == null) {
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.Launch", false);
                int fillType = ColorConstants.defaultFillType;
                BrushHolder fill = new BrushHolder(ColorValues.black);
                CategoryCounter path = new CategoryCounter(7, (byte) 0);
                path.moveTo(19.0F, 19.0F);
                path.horizontalLineTo(5.0F);
                path.verticalLineTo(5.0F);
                path.horizontalLineToRelative(7.0F);
                path.verticalLineTo(3.0F);
                path.horizontalLineTo(5.0F);
                path.curveToRelative(-1.11F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                path.verticalLineToRelative(14.0F);
                path.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                path.horizontalLineToRelative(14.0F);
                path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.verticalLineToRelative(-7.0F);
                path.horizontalLineToRelative(-2.0F);
                path.verticalLineToRelative(7.0F);
                path.close();
                path.moveTo(14.0F, 3.0F);
                path.verticalLineToRelative(2.0F);
                path.horizontalLineToRelative(3.59F);
                path.lineToRelative(-9.83F, 9.83F);
                path.lineToRelative(1.41F, 1.41F);
                path.lineTo(19.0F, 6.41F);
                path.verticalLineTo(10.0F);
                path.horizontalLineToRelative(2.0F);
                path.verticalLineTo(3.0F);
                path.horizontalLineToRelative(-7.0F);
                path.close();
                // The accumulated path nodes are added with the black brush, then the built vector
                // is written back to the static field. As a result, this construction runs only
                // while that field is still null.
                ImageVectorBuilder.addPath(imageVectorBuilder, path.nodes, fill);
                launchIcon = imageVectorBuilder.build();
                AppDefaults.launchIcon = launchIcon;
            }
            // Each rememberedValue call reads the next slot in order, and returns the empty marker
            // when nothing has been stored yet, as on first composition. Adding, removing or
            // reordering any remember step below shifts every later slot and breaks the cached
            // values.
            Object startupFocusLink = composeNodeBuilder.rememberedValue();
            FocusRequester every2HoursFocus = this.every2HoursFocus;
            Platform empty = EmptyState.empty;
            // The first chip's focus link is built from only the next chip's requester,
            // every2HoursFocus. It is remembered once and never rebuilt, because it does not
            // depend on the view model.
            if (startupFocusLink == empty) {
                startupFocusLink = new PlayerActionDispatcher(every2HoursFocus, 13);
                composeNodeBuilder.updateRememberedValue(startupFocusLink);
            }
            // The chip modifier is layered as base, then remembered focus link, then this chip's
            // own requester, then the key handler.
            Modifier startupFocusModifier = androidx.compose.ui.focus.a.a(companion, (Function1) startupFocusLink);
            FocusRequester appStartupFocus = this.appStartupFocus;
            Modifier startupRequesterModifier = androidx.compose.ui.focus.a.b(startupFocusModifier, appStartupFocus);
            PlayerStartupViewModel playerStartupViewModel = this.viewModel;
            // changed is called once per view-model-bound slot rather than reusing one result,
            // because each call also records the value in its own slot. If the view model instance
            // is replaced, each handler and callback is recreated so none keeps the old instance.
            boolean viewModelChanged = composeNodeBuilder.changed(playerStartupViewModel);
            Object startupKeyHandler = composeNodeBuilder.rememberedValue();
            if (viewModelChanged || startupKeyHandler == empty) {
                startupKeyHandler = new ChipKeyHandler(playerStartupViewModel, 1);
                composeNodeBuilder.updateRememberedValue(startupKeyHandler);
            }
            Modifier startupModifier = androidx.compose.ui.input.key.a.a(startupRequesterModifier, (Function1) startupKeyHandler);
            // Enabled and selected are read fresh on each run. Because these state reads happen
            // during composition, a toggle or a new SettingsState recomposes this screen.
            boolean startupEnabled = (Boolean) appStartupEnabled.getValue();
            StateValue settings = uiState;
            // Exactly one frequency chip can show as selected, because the three checks compare
            // the same updateFrequency against ON_APP_STARTUP, EVERY_TWO_HOURS and
            // EVERY_FOUR_HOURS.
            boolean startupSelected = ((SettingsState) settings.getValue()).updateFrequency == PromptFrequency.ON_APP_STARTUP;
            boolean viewModelChanged2 = composeNodeBuilder.changed(playerStartupViewModel);
            Object startupClick = composeNodeBuilder.rememberedValue();
            if (viewModelChanged2 || startupClick == empty) {
                startupClick = new ViewModelCallback(playerStartupViewModel, 4);
                composeNodeBuilder.updateRememberedValue(startupClick);
            }
            Function1 startupCallback = (Function1) startupClick;
            // Frequency chips pass true in the sixth position, their selected flag, and a
            // Function1 callback with a null Action. The action chips further down pass false,
            // false, a null callback and an Action, together with different trailing flag values
            // (3078, 224 instead of 199680, 256).
            SyncComposables.animatedChip("App Startup", launchIcon, startupModifier, this.appStartupIcon, startupEnabled, true, startupSelected, startupCallback, null, composeNodeBuilder, 199680, 256);
            SharedState scheduleIcon = ScheduleIcon.cached;
            if (scheduleIcon == null) {
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.Schedule", false);
                int fillType = ColorConstants.defaultFillType;
                BrushHolder fill = new BrushHolder(ColorValues.black);
                CategoryCounter path = new CategoryCounter(7, (byte) 0);
                path.moveTo(11.99F, 2.0F);
                path.curveTo(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                path.reflectiveCurveToRelative(4.47F, 10.0F, 9.99F, 10.0F);
                path.curveTo(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
                path.reflectiveCurveTo(17.52F, 2.0F, 11.99F, 2.0F);
                path.close();
                path.moveTo(12.0F, 20.0F);
                path.curveToRelative(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
                path.reflectiveCurveToRelative(3.58F, -8.0F, 8.0F, -8.0F);
                path.reflectiveCurveToRelative(8.0F, 3.58F, 8.0F, 8.0F);
                path.reflectiveCurveToRelative(-3.58F, 8.0F, -8.0F, 8.0F);
                path.close();
                path.moveTo(12.5F, 7.0F);
                path.lineTo(11.0F, 7.0F);
                path.verticalLineToRelative(6.0F);
                path.lineToRelative(5.25F, 3.15F);
                path.lineToRelative(0.75F, -1.23F);
                path.lineToRelative(-4.5F, -2.67F);
                path.close();
                ImageVectorBuilder.addPath(imageVectorBuilder, path.nodes, fill);
                scheduleIcon = imageVectorBuilder.build();
                ScheduleIcon.cached = scheduleIcon;
            }
            Object every2HoursFocusLink = composeNodeBuilder.rememberedValue();
            FocusRequester every4HoursFocus = this.every4HoursFocus;
            if (every2HoursFocusLink == empty) {
                // The middle chips link both neighbours. This one receives the Every 4 Hours and
                // App Startup requesters, so moving focus across the group depends on these pairs
                // matching the visual order.
                every2HoursFocusLink = new FocusLink(every4HoursFocus, appStartupFocus, 6);
                composeNodeBuilder.updateRememberedValue(every2HoursFocusLink);
            }
            Modifier every2HoursRequesterModifier = androidx.compose.ui.focus.a.b(androidx.compose.ui.focus.a.a(companion, (Function1) every2HoursFocusLink), every2HoursFocus);
            boolean viewModelChanged3 = composeNodeBuilder.changed(playerStartupViewModel);
            Object every2HoursKeyHandler = composeNodeBuilder.rememberedValue();
            if (viewModelChanged3 || every2HoursKeyHandler == empty) {
                // The integer chooses which ChipKeyHandler variant is used: 1, 2 and 3 for the
                // three frequency chips and 0 for Update EPG. Clear EPG uses a shared pass-through
                // handler instead.
                every2HoursKeyHandler = new ChipKeyHandler(playerStartupViewModel, 2);
                composeNodeBuilder.updateRememberedValue(every2HoursKeyHandler);
            }
            Modifier every2HoursModifier = androidx.compose.ui.input.key.a.a(every2HoursRequesterModifier, (Function1) every2HoursKeyHandler);
            boolean every2HoursOn = (Boolean) every2HoursEnabled.getValue();
            // SettingsState is read again here rather than cached, but all reads happen in one
            // composition pass and so see the same state value.
            PromptFrequency currentFrequency = ((SettingsState) settings.getValue()).updateFrequency;
            boolean every2HoursSelected = PromptFrequency.EVERY_TWO_HOURS == currentFrequency;
            boolean viewModelChanged4 = composeNodeBuilder.changed(playerStartupViewModel);
            Object every2HoursClick = composeNodeBuilder.rememberedValue();
            if (viewModelChanged4 || every2HoursClick == empty) {
                every2HoursClick = new ViewModelCallback(playerStartupViewModel, 5);
                composeNodeBuilder.updateRememberedValue(every2HoursClick);
            }
            Function1 every2HoursCallback = (Function1) every2HoursClick;
            SyncComposables.animatedChip("Every 2 Hours", scheduleIcon, every2HoursModifier, every2HoursIcon, every2HoursOn, true, every2HoursSelected, every2HoursCallback, null, composeNodeBuilder, 199680, 256);
            SharedState historyIcon = HistoryIcon.cached;
            if (historyIcon == null) {
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.History", false);
                int fillType = ColorConstants.defaultFillType;
                BrushHolder fill = new BrushHolder(ColorValues.black);
                CategoryCounter path = new CategoryCounter(7, (byte) 0);
                path.moveTo(13.0F, 3.0F);
                path.curveToRelative(-4.97F, 0.0F, -9.0F, 4.03F, -9.0F, 9.0F);
                path.lineTo(1.0F, 12.0F);
                path.lineToRelative(3.89F, 3.89F);
                path.lineToRelative(0.07F, 0.14F);
                path.lineTo(9.0F, 12.0F);
                path.lineTo(6.0F, 12.0F);
                path.curveToRelative(0.0F, -3.87F, 3.13F, -7.0F, 7.0F, -7.0F);
                path.reflectiveCurveToRelative(7.0F, 3.13F, 7.0F, 7.0F);
                path.reflectiveCurveToRelative(-3.13F, 7.0F, -7.0F, 7.0F);
                path.curveToRelative(-1.93F, 0.0F, -3.68F, -0.79F, -4.94F, -2.06F);
                path.lineToRelative(-1.42F, 1.42F);
                path.curveTo(8.27F, 19.99F, 10.51F, 21.0F, 13.0F, 21.0F);
                path.curveToRelative(4.97F, 0.0F, 9.0F, -4.03F, 9.0F, -9.0F);
                path.reflectiveCurveToRelative(-4.03F, -9.0F, -9.0F, -9.0F);
                path.close();
                path.moveTo(12.0F, 8.0F);
                path.verticalLineToRelative(5.0F);
                path.lineToRelative(4.25F, 2.52F);
                path.lineToRelative(0.77F, -1.28F);
                path.lineToRelative(-3.52F, -2.09F);
                path.lineTo(13.5F, 8.0F);
                path.close();
                ImageVectorBuilder.addPath(imageVectorBuilder, path.nodes, fill);
                historyIcon = imageVectorBuilder.build();
                HistoryIcon.cached = historyIcon;
            }
            Object every4HoursFocusLink = composeNodeBuilder.rememberedValue();
            FocusRequester updateEpgFocus = this.updateEpgFocus;
            if (every4HoursFocusLink == empty) {
                // Every 4 Hours links to Update EPG below and Every 2 Hours above. Focus therefore
                // flows from the frequency group into the action group even though a section label
                // sits between them.
                every4HoursFocusLink = new FocusLink(updateEpgFocus, every2HoursFocus, 7);
                composeNodeBuilder.updateRememberedValue(every4HoursFocusLink);
            }
            Modifier every4HoursRequesterModifier = androidx.compose.ui.focus.a.b(androidx.compose.ui.focus.a.a(companion, (Function1) every4HoursFocusLink), every4HoursFocus);
            boolean viewModelChanged5 = composeNodeBuilder.changed(playerStartupViewModel);
            Object every4HoursKeyHandler = composeNodeBuilder.rememberedValue();
            if (viewModelChanged5 || every4HoursKeyHandler == empty) {
                every4HoursKeyHandler = new ChipKeyHandler(playerStartupViewModel, 3);
                composeNodeBuilder.updateRememberedValue(every4HoursKeyHandler);
            }
            Modifier every4HoursModifier = androidx.compose.ui.input.key.a.a(every4HoursRequesterModifier, (Function1) every4HoursKeyHandler);
            boolean every4HoursOn = (Boolean) every4HoursEnabled.getValue();
            boolean every4HoursSelected = ((SettingsState) settings.getValue()).updateFrequency == PromptFrequency.EVERY_FOUR_HOURS;
            boolean viewModelChanged6 = composeNodeBuilder.changed(playerStartupViewModel);
            Object every4HoursClick = composeNodeBuilder.rememberedValue();
            if (viewModelChanged6 || every4HoursClick == empty) {
                every4HoursClick = new ViewModelCallback(playerStartupViewModel, 6);
                composeNodeBuilder.updateRememberedValue(every4HoursClick);
            }
            Function1 every4HoursCallback = (Function1) every4HoursClick;
            SyncComposables.animatedChip("Every 4 Hours", historyIcon, every4HoursModifier, this.every4HoursIcon, every4HoursOn, true, every4HoursSelected, every4HoursCallback, null, composeNodeBuilder, 199680, 256);
            SectionHeader.label("More Options", composeNodeBuilder, 6);
            SharedState syncIcon = ScreenHeader.syncIcon;
            if (syncIcon == null) {
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.Sync", false);
                int fillType = ColorConstants.defaultFillType;
                BrushHolder fill = new BrushHolder(ColorValues.black);
                CategoryCounter path = new CategoryCounter(7, (byte) 0);
                path.moveTo(12.0F, 4.0F);
                path.lineTo(12.0F, 1.0F);
                path.lineTo(8.0F, 5.0F);
                path.lineToRelative(4.0F, 4.0F);
                path.lineTo(12.0F, 6.0F);
                path.curveToRelative(3.31F, 0.0F, 6.0F, 2.69F, 6.0F, 6.0F);
                path.curveToRelative(0.0F, 1.01F, -0.25F, 1.97F, -0.7F, 2.8F);
                path.lineToRelative(1.46F, 1.46F);
                path.curveTo(19.54F, 15.03F, 20.0F, 13.57F, 20.0F, 12.0F);
                path.curveToRelative(0.0F, -4.42F, -3.58F, -8.0F, -8.0F, -8.0F);
                path.close();
                path.moveTo(12.0F, 18.0F);
                path.curveToRelative(-3.31F, 0.0F, -6.0F, -2.69F, -6.0F, -6.0F);
                path.curveToRelative(0.0F, -1.01F, 0.25F, -1.97F, 0.7F, -2.8F);
                path.lineTo(5.24F, 7.74F);
                path.curveTo(4.46F, 8.97F, 4.0F, 10.43F, 4.0F, 12.0F);
                path.curveToRelative(0.0F, 4.42F, 3.58F, 8.0F, 8.0F, 8.0F);
                path.verticalLineToRelative(3.0F);
                path.lineToRelative(4.0F, -4.0F);
                path.lineToRelative(-4.0F, -4.0F);
                path.verticalLineToRelative(3.0F);
                path.close();
                ImageVectorBuilder.addPath(imageVectorBuilder, path.nodes, fill);
                syncIcon = imageVectorBuilder.build();
                ScreenHeader.syncIcon = syncIcon;
            }
            Object updateEpgFocusLink = composeNodeBuilder.rememberedValue();
            FocusRequester clearEpgFocus = this.clearEpgFocus;
            if (updateEpgFocusLink == empty) {
                // Update EPG links back to Every 4 Hours and forward to Clear EPG, closing the
                // chain between the two sections.
                updateEpgFocusLink = new FocusLink(every4HoursFocus, clearEpgFocus, 8);
                composeNodeBuilder.updateRememberedValue(updateEpgFocusLink);
            }
            Modifier updateEpgRequesterModifier = androidx.compose.ui.focus.a.b(androidx.compose.ui.focus.a.a(companion, (Function1) updateEpgFocusLink), updateEpgFocus);
            boolean viewModelChanged7 = composeNodeBuilder.changed(playerStartupViewModel);
            Object updateEpgKeyHandler = composeNodeBuilder.rememberedValue();
            if (viewModelChanged7 || updateEpgKeyHandler == empty) {
                updateEpgKeyHandler = new ChipKeyHandler(playerStartupViewModel, 0);
                composeNodeBuilder.updateRememberedValue(updateEpgKeyHandler);
            }
            Modifier updateEpgModifier = androidx.compose.ui.input.key.a.a(updateEpgRequesterModifier, (Function1) updateEpgKeyHandler);
            boolean updateEpgOn = (Boolean) updateEpgEnabled.getValue();
            boolean viewModelChanged8 = composeNodeBuilder.changed(playerStartupViewModel);
            Object updateEpgClick = composeNodeBuilder.rememberedValue();
            if (viewModelChanged8 || updateEpgClick == empty) {
                updateEpgClick = new EpgActionHandler(playerStartupViewModel, 1);
                composeNodeBuilder.updateRememberedValue(updateEpgClick);
            }
            Action updateEpgAction = (Action) updateEpgClick;
            // Update EPG and Clear EPG are never selected. Their click goes through an
            // EpgActionHandler, variant 1 here and 0 for Clear EPG, bound to the current view
            // model.
            SyncComposables.animatedChip("Update EPG", syncIcon, updateEpgModifier, this.updateEpgIcon, updateEpgOn, false, false, null, updateEpgAction, composeNodeBuilder, 3078, 224);
            SharedState deleteSweepIcon = AppDefaults.deleteSweepIcon;
            if (deleteSweepIcon == null) {
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.DeleteSweep", false);
                int fillType = ColorConstants.defaultFillType;
                BrushHolder fill = new BrushHolder(ColorValues.black);
                CategoryCounter path = new CategoryCounter(7, (byte) 0);
                path.moveTo(15.0F, 16.0F);
                path.horizontalLineToRelative(4.0F);
                path.verticalLineToRelative(2.0F);
                path.horizontalLineToRelative(-4.0F);
                path.close();
                path.moveTo(15.0F, 8.0F);
                path.horizontalLineToRelative(7.0F);
                path.verticalLineToRelative(2.0F);
                path.horizontalLineToRelative(-7.0F);
                path.close();
                path.moveTo(15.0F, 12.0F);
                path.horizontalLineToRelative(6.0F);
                path.verticalLineToRelative(2.0F);
                path.horizontalLineToRelative(-6.0F);
                path.close();
                path.moveTo(3.0F, 18.0F);
                path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                path.horizontalLineToRelative(6.0F);
                path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.lineTo(13.0F, 8.0F);
                path.lineTo(3.0F, 8.0F);
                path.verticalLineToRelative(10.0F);
                path.close();
                path.moveTo(5.0F, 10.0F);
                path.horizontalLineToRelative(6.0F);
                path.verticalLineToRelative(8.0F);
                path.lineTo(5.0F, 18.0F);
                path.verticalLineToRelative(-8.0F);
                path.close();
                path.moveTo(10.0F, 4.0F);
                path.lineTo(6.0F, 4.0F);
                path.lineTo(5.0F, 5.0F);
                path.lineTo(2.0F, 5.0F);
                path.verticalLineToRelative(2.0F);
                path.horizontalLineToRelative(12.0F);
                path.lineTo(14.0F, 5.0F);
                path.horizontalLineToRelative(-3.0F);
                path.close();
                ImageVectorBuilder.addPath(imageVectorBuilder, path.nodes, fill);
                deleteSweepIcon = imageVectorBuilder.build();
                AppDefaults.deleteSweepIcon = deleteSweepIcon;
            }
            Object clearEpgFocusLink = composeNodeBuilder.rememberedValue();
            if (clearEpgFocusLink == empty) {
                // Clear EPG is the last chip, so its link is built from only the Update EPG
                // requester, mirroring the single-requester link on the first chip.
                clearEpgFocusLink = new PlayerActionDispatcher(updateEpgFocus, 12);
                composeNodeBuilder.updateRememberedValue(clearEpgFocusLink);
            }
            Modifier clearEpgRequesterModifier = androidx.compose.ui.focus.a.b(androidx.compose.ui.focus.a.a(companion, (Function1) clearEpgFocusLink), clearEpgFocus);
            // The pass-through key handler is a shared static lambda, not tied to the view model.
            // That is why its slot is filled only when empty and never rebuilt.
            Object clearEpgKeyHandler = composeNodeBuilder.rememberedValue();
            if (clearEpgKeyHandler == empty) {
                clearEpgKeyHandler = SharedLambdas.keyPassThrough;
                composeNodeBuilder.updateRememberedValue(clearEpgKeyHandler);
            }
            Modifier clearEpgModifier = androidx.compose.ui.input.key.a.a(clearEpgRequesterModifier, (Function1) clearEpgKeyHandler);
            boolean clearEpgOn = (Boolean) clearEpgEnabled.getValue();
            boolean viewModelChanged9 = composeNodeBuilder.changed(playerStartupViewModel);
            Object clearEpgClick = composeNodeBuilder.rememberedValue();
            if (viewModelChanged9 || clearEpgClick == empty) {
                clearEpgClick = new EpgActionHandler(playerStartupViewModel, 0);
                composeNodeBuilder.updateRememberedValue(clearEpgClick);
            }
            Action clearEpgAction = (Action) clearEpgClick;
            SyncComposables.animatedChip("Clear EPG", deleteSweepIcon, clearEpgModifier, clearEpgIcon, clearEpgOn, false, false, null, clearEpgAction, composeNodeBuilder, 3078, 224);
            SectionHeader.label("Last Updated", composeNodeBuilder, 6);
            // The branch depends on the enum's declaration order. Ordinal 1 shows a progress bar,
            // ordinal 3 shows "Failed to update", and any other ordinal shows the time text, so
            // reordering the constants silently changes which view appears.
            int ordinal = ((SettingsState) settings.getValue()).updateStatus.ordinal();
            if (ordinal != 1) {
                if (ordinal != 3) {
                    // Each branch opens a replace group with its own key and closes it with
                    // end(false). Switching status therefore discards the old branch's slots
                    // instead of reusing them with mismatched content.
                    composeNodeBuilder.startReplaceGroup(1409704631);
                    // A positive lastUpdateTime is treated as milliseconds for Date and formatted
                    // as abbreviated month, day, year and 12-hour time with an AM/PM marker in the
                    // default locale. Zero or any negative value yields "Never". A new formatter
                    // is created on every run.
                    String format = ((SettingsState) settings.getValue()).lastUpdateTime > 0L
                            ? new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault())
                            .format(new Date(((SettingsState) settings.getValue()).lastUpdateTime)) : "Never";
                    TextLabels.text(format, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((ThemeColors) composeNodeBuilder.consume(LocalThemeColors.current)).bodyStyle, composeNodeBuilder, 0, 0, 65534);
                    composeNodeBuilder.end(false);
                } else {
                    composeNodeBuilder.startReplaceGroup(1409423740);
                    TextAppearance bodyStyle = ((ThemeColors) composeNodeBuilder.consume(LocalThemeColors.current)).bodyStyle;
                    // Unlike the plain time text, this branch overrides the text color with the
                    // palette's error color and passes different trailing flag values (6, 65530
                    // instead of 0, 65534).
                    TextLabels.text("Failed to update", null, ((ColorPalette) composeNodeBuilder.consume(LocalColorPalette.current)).errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle,
                            composeNodeBuilder, 6, 0, 65530);
                    composeNodeBuilder.end(false);
                }
            } else {
                composeNodeBuilder.startReplaceGroup(1409246637);
                ProgressIndicators.linear(0.0F, 0, 6, 30, 0L, 0L, composeNodeBuilder, androidx.compose.foundation.layout.c.d(companion, 1.0F));
                composeNodeBuilder.end(false);
            }
            // The spacer after the status area is sized from the same spacing value of 8.
            JobFactory.space(composeNodeBuilder, androidx.compose.foundation.layout.c.f(companion, spacing));
            // These two end(true) calls close the inner and then the outer layout node, matching
            // the two startReusableNode calls. Dropping or reordering either leaves the composer
            // unbalanced.
            composeNodeBuilder.end(true);
            composeNodeBuilder.end(true);
        } else {
            composeNodeBuilder.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
