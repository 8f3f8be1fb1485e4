/*
 * Draws one of three pieces of Compose UI for the live TV screens from a single Function2 object.
 * A constructor fixes branch and parks its arguments in shared fields, and invoke casts them back
 * to the types that branch needs. Branch 1 draws an account panel with an avatar, the user name, a
 * two-column grid of account details and a focusable button. Branch 2 draws an add or remove
 * favorite chip. Branch 0 draws a clickable, focusable channel card. Each branch can skip its work
 * based on the change flags, and it keeps its callbacks in the composer's remembered slots across
 * recompositions.
 */
package app.core;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cafe.adriel.voyager.navigator.Navigator;

import com.ixrotra.iptv.domain.entity.auth.AuthEntity;
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Composable content used by the live TV screens; "branch" selects which of the three contents is drawn.
public final class LiveTvContent implements Function2 {

    /**
     * Holds the channel LiveTvEntity in branches 2 and 0 and the AuthState in branch 1.
     */
    public final Object entity;
    /**
     * The favorite callback in branch 2, the ReminderScheduler in branch 1 and a second
     * FocusRequestHandle in branch 0.
     */
    public final Object callback;
    /**
     * A WritableState in branch 2, the Navigator in branch 1 and the LiveTvViewModel in branch 0.
     */
    public final Object extra;
    /**
     * A WritableState in branch 2, and in branches 1 and 0 the PlayerView2 handed on to the button
     * or the card.
     */
    public final Object viewModel;
    /**
     * Attached to the button, chip or card modifier; only branch 1 checks it for null before use.
     */
    public final FocusRequestHandle focusRequester;
    /**
     * Given to the focus-change lambdas; in branch 0 the FocusChangeHandler also receives the
     * second handle kept in callback.
     */
    public final FocusRequestHandle focusFlow;
    /**
     * Read as a Boolean in branch 1 for the button color and scale, and as a Number in branch 0
     * for the card scale. In branch 2 it goes to the favorite toggle as its third state.
     */
    public final DashboardState isLoading;
    public final int branch;

    /**
     * Favorite chip constructor: query becomes the channel and usuario the toggle callback. sum,
     * it and isFavorite are the three states given to FavoriteToggleAction, and the parameter
     * named entity becomes focusFlow.
     */
    public LiveTvContent(
            LiveTvEntity query,
            Function1 usuario,
            FocusRequestHandle itemFocusRequester,
            WritableState sum,
            WritableState it,
            WritableState isFavorite,
            FocusRequestHandle entity
    ) {
        this.branch = 2;
        this.entity = query;
        this.callback = usuario;
        this.focusRequester = itemFocusRequester;
        this.extra = sum;
        this.viewModel = it;
        this.isLoading = isFavorite;
        this.focusFlow = entity;
    }

    /**
     * Account panel constructor: userWithEpg supplies the auth data, onFirstItemAvailable and user
     * build the button action, queryText goes to the button, and r2 is the highlight flag.
     */
    public LiveTvContent(
            FocusRequestHandle itemFocusRequester,
            FocusRequestHandle focusEpg,
            ReminderScheduler onFirstItemAvailable,
            Navigator user,
            PlayerView2 queryText,
            AuthState userWithEpg,
            WritableState r2
    ) {
        this.branch = 1;
        this.focusRequester = itemFocusRequester;
        this.focusFlow = focusEpg;
        this.callback = onFirstItemAvailable;
        this.extra = user;
        this.viewModel = queryText;
        this.entity = userWithEpg;
        this.isLoading = r2;
    }

    /**
     * Channel card constructor: focusFlowSecond is kept in callback and paired with focusFlow in
     * the focus handler. vm handles the click, it goes to the card, and selectedIndex supplies the
     * card's scale.
     */
    public LiveTvContent(
            FocusRequestHandle itemFocusRequester,
            FocusRequestHandle focusFlow,
            FocusRequestHandle focusFlowSecond,
            LiveTvViewModel vm,
            LiveTvEntity uiState,
            PlayerView2 it,
            DashboardState selectedIndex
    ) {
        this.branch = 0;
        this.focusRequester = itemFocusRequester;
        this.focusFlow = focusFlow;
        this.callback = focusFlowSecond;
        this.extra = vm;
        this.entity = uiState;
        this.viewModel = it;
        this.isLoading = selectedIndex;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Every branch returns this Unit value; the drawing itself happens through the composer as
        // a side effect.
        UnitResult unit = UnitResult.INSTANCE;
        Modifier emptyModifier = EmptyModifier.INSTANCE;
        // rememberedValue returns this marker while a slot holds nothing yet, so each comparison
        // with empty below builds and stores its object on first composition.
        EmptySlot empty = SlotMarkers.EMPTY;
        // Any branch value other than 1 or 2 falls to the channel card.
        switch (this.branch) {
            case 1: {
                ReminderScheduler scheduler = (ReminderScheduler) this.callback;
                Navigator navigator = (Navigator) this.extra;
                PlayerView2 interaction = (PlayerView2) this.viewModel;
                AuthState authState = (AuthState) this.entity;
                Composer composer = (Composer) composerObject;
                int i = (Integer) changedObject;
                // changedObject carries the change flags. shouldRun is false only when the two low
                // bits equal 2, and shouldExecute, given the low bit as well, decides between
                // composing and jumping to the group's end.
                boolean shouldRun = (i & 3) != 2;
                int skipFlag = i & 1;
                ComposerImplementation composerImpl = (ComposerImplementation) composer;
                if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
                    // Outer column node
                    FillElement fillMaxSize = androidx.compose.foundation.layout.c.c;
                    // Twelve serves as the outer padding, the spacer under the avatar and the
                    // button's corner radius.
                    float padding = 12;
                    Modifier outerModifier = androidx.compose.foundation.layout.a.k(fillMaxSize, padding);
                    HorizontalAlign centerHorizontally = Alignments.CENTER_HORIZONTALLY;
                    // Spreads the details column and the button apart along the height and centers
                    // them across.
                    ColumnPolicy outerPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.SPACE_BETWEEN,
                            centerHorizontally, composerImpl, 54);
                    int outerHash = CoroutineUtils.currentCompositeKeyHash(composerImpl);
                    androidx.compose.runtime.internal.a outerLocals = composerImpl.currentCompositionLocalMap();
                    Modifier outerMaterialized = ModifierMaterializer.materialize(composerImpl, outerModifier);
                    UiNodeFactory.COMPANION.getClass();
                    NodeConstructor nodeConstructor = UiNodeOps.CONSTRUCTOR;
                    // Opens the outer node: created on first insertion and reused afterwards, it
                    // then receives its measure policy, locals, key hash and modifier. It stays
                    // open until the final end(true) after the button. The inner column and the
                    // avatar box open inside it and close in reverse order, so moving any end call
                    // would misplace children.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
                    Updaters.set(composerImpl, outerPolicy, setMeasurePolicy);
                    NodeSetter setLocalMap = UiNodeOps.SET_LOCAL_MAP;
                    Updaters.set(composerImpl, outerLocals, setLocalMap);
                    NodeSetter setKeyHash = UiNodeOps.SET_COMPOSITE_KEY_HASH;
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so an unchanged node is left alone.
                    if (composerImpl.inserting || !CommonUtils.areEqual(composerImpl.rememberedValue(), outerHash)) {
                        unnamed.CompositeKeyHashUpdater.apply(outerHash, composerImpl, outerHash, setKeyHash);
                    }
                    NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
                    Updaters.set(composerImpl, outerMaterialized, setModifier);

                    // Inner weighted column node
                    if (!(1.0F > 0.0)) {
                        ErrorHelpers.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // Weight 1 with fill lets the details column take the height left over by the
                    // spacer and button below it.
                    LayoutWeightElement weightElement = new LayoutWeightElement(1.0F, true);
                    ColumnPolicy innerPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP,
                            centerHorizontally, composerImpl, 48);
                    int innerHash = CoroutineUtils.currentCompositeKeyHash(composerImpl);
                    androidx.compose.runtime.internal.a innerLocals = composerImpl.currentCompositionLocalMap();
                    Modifier innerMaterialized = ModifierMaterializer.materialize(composerImpl, weightElement);
                    // The inner column opens inside the outer one and closes right after the
                    // details grid.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Updaters.set(composerImpl, innerPolicy, setMeasurePolicy);
                    Updaters.set(composerImpl, innerLocals, setLocalMap);
                    if (composerImpl.inserting || !CommonUtils.areEqual(composerImpl.rememberedValue(), innerHash)) {
                        unnamed.CompositeKeyHashUpdater.apply(innerHash, composerImpl, innerHash, setKeyHash);
                    }
                    Updaters.set(composerImpl, innerMaterialized, setModifier);

                    // Avatar box node
                    Modifier avatarSize = androidx.compose.foundation.layout.c.j(emptyModifier, 60);
                    float spacing = 16;
                    // The 60-unit avatar box is clipped to corners of radius 16 and given the
                    // icon's color at 0.2 alpha.
                    Modifier avatarModifier = androidx.compose.foundation.a.b(
                            ClipModifiers.clip(avatarSize, CornerShapes.rounded(spacing)),
                            ColorUtils.withAlpha(UiHelpers.color(4281054835L), 0.2F), UiConstants.DEFAULT_SHAPE);
                    LayoutPolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.CENTER, false);
                    int boxHash = CoroutineUtils.currentCompositeKeyHash(composerImpl);
                    androidx.compose.runtime.internal.a boxLocals = composerImpl.currentCompositionLocalMap();
                    Modifier boxMaterialized = ModifierMaterializer.materialize(composerImpl, avatarModifier);
                    // The avatar box opens inside the inner column; the icon is its only child
                    // before it closes.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Updaters.set(composerImpl, boxPolicy, setMeasurePolicy);
                    Updaters.set(composerImpl, boxLocals, setLocalMap);
                    if (composerImpl.inserting || !CommonUtils.areEqual(composerImpl.rememberedValue(), boxHash)) {
                        unnamed.CompositeKeyHashUpdater.apply(boxHash, composerImpl, boxHash, setKeyHash);
                    }
                    Updaters.set(composerImpl, boxMaterialized, setModifier);

                    // Person icon, built once and cached
                    VectorIcon personIcon = CommonUtils.cachedPersonOutline;
                    // The built icon is kept in a static field, so the path below runs only while
                    // that field is still null.
                    if (personIcon == null) {
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.PersonOutline", false);
                        int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                        SolidFill fill = new SolidFill(ColorUtils.BLACK);
                        PathCommands path = new PathCommands(7, (byte) 0);
                        path.moveTo(12.0F, 5.9F);
                        path.curveToRelative(1.16F, 0.0F, 2.1F, 0.94F, 2.1F, 2.1F);
                        path.reflectiveCurveToRelative(-0.94F, 2.1F, -2.1F, 2.1F);
                        path.reflectiveCurveTo(9.9F, 9.16F, 9.9F, 8.0F);
                        path.reflectiveCurveToRelative(0.94F, -2.1F, 2.1F, -2.1F);
                        RelativeMoveTo relativeMove = new RelativeMoveTo(0.0F, 9.0F);
                        // nodes is the list later handed to addPath, so appending the relative
                        // move here keeps it in sequence with the builder calls.
                        ArrayList nodes = path.nodes;
                        nodes.add(relativeMove);
                        path.curveToRelative(2.97F, 0.0F, 6.1F, 1.46F, 6.1F, 2.1F);
                        path.verticalLineToRelative(1.1F);
                        path.lineTo(5.9F, 18.1F);
                        path.lineTo(5.9F, 17.0F);
                        path.curveToRelative(0.0F, -0.64F, 3.13F, -2.1F, 6.1F, -2.1F);
                        path.moveTo(12.0F, 4.0F);
                        path.curveTo(9.79F, 4.0F, 8.0F, 5.79F, 8.0F, 8.0F);
                        path.reflectiveCurveToRelative(1.79F, 4.0F, 4.0F, 4.0F);
                        path.reflectiveCurveToRelative(4.0F, -1.79F, 4.0F, -4.0F);
                        path.reflectiveCurveToRelative(-1.79F, -4.0F, -4.0F, -4.0F);
                        path.close();
                        path.moveTo(12.0F, 13.0F);
                        path.curveToRelative(-2.67F, 0.0F, -8.0F, 1.34F, -8.0F, 4.0F);
                        path.verticalLineToRelative(3.0F);
                        path.horizontalLineToRelative(16.0F);
                        path.verticalLineToRelative(-3.0F);
                        path.curveToRelative(0.0F, -2.66F, -5.33F, -4.0F, -8.0F, -4.0F);
                        path.close();
                        // The collected nodes become one path filled with solid black.
                        VectorIconBuilder.addPath(builder, nodes, fill);
                        personIcon = builder.build();
                        CommonUtils.cachedPersonOutline = personIcon;
                    }
                    long iconColor = UiHelpers.color(4281054835L);
                    // The icon is 36 units inside the 60-unit box and tinted with the box's base
                    // color.
                    IconComposables.icon(personIcon, null, androidx.compose.foundation.layout.c.j(emptyModifier, 36),
                            iconColor, composerImpl, 3504, 0);
                    // Closes the avatar box.
                    composerImpl.end(true);
                    Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c.f(emptyModifier, padding));
                    // auth may be null, and the name and every detail below check for that
                    // separately.
                    AuthEntity auth = authState.auth;
                    String userName;
                    // Falls back to "Guest" only for a missing auth or a null name; a blank name
                    // is shown as it is.
                    if (auth == null || (userName = auth.getUserName()) == null) {
                        userName = "Guest";
                    }
                    TextStyleSpec nameStyle = ((TypographySet) composerImpl.consume(TypographyLocals.LOCAL)).headline;
                    TextComposables.text(userName, null, 0L, 0L, FontWeights.BOLD, 0L, null, 0L, 0, false, 0, 0,
                            nameStyle, composerImpl, 196608, 0, 65502);
                    // A 16 spacer, a divider in white at 10 percent alpha and a 20 spacer separate
                    // the name from the grid.
                    Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c.f(emptyModifier, spacing));
                    CoroutineUtils.horizontalDivider(null, 0.0F, ColorUtils.withAlpha(ColorUtils.WHITE, 0.1F),
                            composerImpl, 384);
                    float gridSpacing = 20;
                    Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c.f(emptyModifier, gridSpacing));

                    // Account details; blank or missing values fall back to a placeholder
                    String outputFormatText = "N/A";
                    String nonBlankFormat = null;
                    String status;
                    // Status, creation date and expiry share one rule: a missing auth, a null
                    // value or a blank one such as "  " becomes "N/A", and anything else is shown
                    // unchanged.
                    if (auth != null) {
                        status = auth.getStatus();
                        if (status != null) {
                            if (StringUtils.isBlank(status)) {
                                status = null;
                            }
                            if (status == null) {
                                status = "N/A";
                            }
                        } else {
                            status = "N/A";
                        }
                    } else {
                        status = "N/A";
                    }
                    LabeledValue statusItem = new LabeledValue("ACCOUNT STATUS", status);
                    String createdAt;
                    if (auth != null) {
                        createdAt = auth.getCreatedAt();
                        if (createdAt != null) {
                            if (StringUtils.isBlank(createdAt)) {
                                createdAt = null;
                            }
                            if (createdAt == null) {
                                createdAt = "N/A";
                            }
                        } else {
                            createdAt = "N/A";
                        }
                    } else {
                        createdAt = "N/A";
                    }
                    LabeledValue createdItem = new LabeledValue("CREATED ON", createdAt);
                    // Active connections default to "0" and are replaced only by a non-blank
                    // value.
                    String activeConnectionsText = "0";
                    String maxConnection;
                    // Maximum connections fall back to "0" rather than "N/A".
                    if (auth != null) {
                        maxConnection = auth.getMaxConnection();
                        if (maxConnection != null) {
                            if (StringUtils.isBlank(maxConnection)) {
                                maxConnection = null;
                            }
                            if (maxConnection == null) {
                                maxConnection = "0";
                            }
                        } else {
                            maxConnection = "0";
                        }
                    } else {
                        maxConnection = "0";
                    }
                    LabeledValue maxConnectionsItem = new LabeledValue("MAX CONNECTIONS", maxConnection);
                    if (auth != null) {
                        String activeConnection = auth.getActiveConnection();
                        if (activeConnection != null) {
                            if (StringUtils.isBlank(activeConnection)) {
                                activeConnection = null;
                            }
                            if (activeConnection != null) {
                                activeConnectionsText = activeConnection;
                            }
                        }
                    }
                    LabeledValue activeConnectionsItem = new LabeledValue("ACTIVE CONNECTIONS", activeConnectionsText);
                    String expireDate;
                    if (auth != null) {
                        expireDate = auth.getExpireDate();
                        if (expireDate != null) {
                            if (StringUtils.isBlank(expireDate)) {
                                expireDate = null;
                            }
                            if (expireDate == null) {
                                expireDate = "N/A";
                            }
                        } else {
                            expireDate = "N/A";
                        }
                    } else {
                        expireDate = "N/A";
                    }
                    LabeledValue expireItem = new LabeledValue("EXPIRATION DATE", expireDate);
                    // The output format keeps the default "N/A" unless a non-blank format is
                    // present.
                    if (auth != null) {
                        String outputFormat = auth.getOutputFormat();
                        if (outputFormat != null) {
                            if (!StringUtils.isBlank(outputFormat)) {
                                nonBlankFormat = outputFormat;
                            }
                            if (nonBlankFormat != null) {
                                outputFormatText = nonBlankFormat;
                            }
                        }
                    }
                    // Seven items in fixed order; the app version is a constant string.
                    List list = CollectionUtils.listOf(new LabeledValue[]{statusItem, createdItem, maxConnectionsItem,
                            activeConnectionsItem, expireItem, new LabeledValue("OUTPUT FORMAT", outputFormatText),
                            new LabeledValue("APP VERSION", "1.0.30")});
                    // Two fixed columns spaced by 20 and 16, with the grid filling the width.
                    FixedGridCells columns = new FixedGridCells(2);
                    SpacedArrangement narrowSpacing = new SpacedArrangement(spacing);
                    SpacedArrangement wideSpacing = new SpacedArrangement(gridSpacing);
                    Modifier gridModifier = androidx.compose.foundation.layout.c.d(emptyModifier, 1.0F);
                    // The grid content lambda is rebuilt only when changed(list) reports a
                    // difference from the previous composition's list.
                    boolean listChanged = composerImpl.changed(list);
                    Object gridContent = composerImpl.rememberedValue();
                    if (listChanged || gridContent == empty) {
                        gridContent = new ListContentLambda(12, list);
                        composerImpl.updateRememberedValue(gridContent);
                    }
                    UiHelpers.lazyVerticalGrid(columns, gridModifier, null, null, wideSpacing, narrowSpacing, null, false,
                            null, (Function1) gridContent, composerImpl, 1769520, 924);
                    // Closes the inner column; the spacer and button that follow belong to the
                    // outer column.
                    composerImpl.end(true);
                    Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c.f(emptyModifier, spacing));

                    // Bottom button
                    PaddingSpec contentPadding = ButtonDefaultsHolder.CONTENT_PADDING;
                    long buttonColor;
                    // The flag picks the palette's primary color when true and a fixed color
                    // otherwise. Each choice sits in its own replace group with a distinct key, so
                    // flipping the flag swaps groups instead of mixing their slot data.
                    if ((Boolean) this.isLoading.getValue()) {
                        composerImpl.startReplaceGroup(1297131565);
                        buttonColor = ((ColorPalette) composerImpl.consume(ColorPaletteLocals.LOCAL)).primary;
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(1297132037);
                        composerImpl.end(false);
                        buttonColor = UiHelpers.color(4293023061L);
                    }
                    ButtonColorSet buttonColors = ButtonDefaultsHolder.colors(buttonColor, 0L, composerImpl, 14);
                    float normalScale = 1.0F;
                    // Full width and 48 tall, with the focus requester attached only when one was
                    // given.
                    Modifier buttonBase = androidx.compose.foundation.layout.c.f(
                            androidx.compose.foundation.layout.c.d(emptyModifier, 1.0F), 48)
                            .then(this.focusRequester != null
                                    ? androidx.compose.ui.focus.a.b(emptyModifier, this.focusRequester)
                                    : emptyModifier);
                    boolean focusChanged = composerImpl.changed(this.focusFlow);
                    Object focusHandler = composerImpl.rememberedValue();
                    // The focus lambda is rebuilt whenever focusFlow changes.
                    if (focusChanged || focusHandler == empty) {
                        focusHandler = new FocusStateLambda(this.focusFlow, 4);
                        composerImpl.updateRememberedValue(focusHandler);
                    }
                    // The same flag enlarges the button to 1.04 times its size; otherwise the
                    // scale stays 1.
                    Modifier buttonModifier = ComposeUtils.scaleModifier(
                            androidx.compose.ui.focus.a.a(buttonBase, (Function1) focusHandler),
                            ((Boolean) this.isLoading.getValue()).booleanValue() ? 1.04F : normalScale);
                    RoundedShape buttonShape = CornerShapes.rounded(padding);
                    // A non-short-circuit | makes both checks run, so each argument is recorded in
                    // the slot table even when the first already changed.
                    boolean actionChanged = composerImpl.changedInstance(scheduler)
                            | composerImpl.changedInstance(navigator);
                    Object buttonAction = composerImpl.rememberedValue();
                    if (actionChanged || buttonAction == empty) {
                        buttonAction = new NavigationAction(8, scheduler, navigator);
                        composerImpl.updateRememberedValue(buttonAction);
                    }
                    ButtonComposables.button((Action) buttonAction, buttonModifier, false, buttonShape, buttonColors,
                            null, null, null, interaction, UiConstants.BUTTON_CONTENT, composerImpl, 905969664, 228);
                    // Closes the outer column.
                    composerImpl.end(true);
                } else {
                    // Skipping leaves this group's previous output in place.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }

            case 2: {
                LiveTvEntity channel = (LiveTvEntity) this.entity;
                Function1 function = (Function1) this.callback;
                WritableState mutableState = (WritableState) this.extra;
                WritableState mutableState2 = (WritableState) this.viewModel;
                WritableState mutableState3 = (WritableState) this.isLoading;
                Composer composer = (Composer) composerObject;
                int i2 = (Integer) changedObject;
                boolean shouldRun = (i2 & 3) != 2;
                int skipFlag = i2 & 1;
                ComposerImplementation composer2 = (ComposerImplementation) composer;
                if (composer2.shouldExecute(skipFlag, shouldRun)) {
                    // The chip offers "Remove" for a favorite channel and "Add" otherwise.
                    String documentary = channel.isFavorite() ? "Remove" : "Add";
                    // The toggle is rebuilt when the callback or the channel changes; the three
                    // states are not checked.
                    boolean changed = composer2.changed(function) | composer2.changed(channel);
                    Object toggle = composer2.rememberedValue();
                    if (changed || toggle == empty) {
                        toggle = new FavoriteToggleAction(function, channel, mutableState, mutableState2, mutableState3, 1);
                        composer2.updateRememberedValue(toggle);
                    }
                    Action action = (Action) toggle;
                    Modifier modifier = androidx.compose.ui.focus.a.b(emptyModifier, this.focusRequester);
                    Object focusHandler = composer2.rememberedValue();
                    // This focus lambda is created once and kept, so a later change of focusFlow
                    // does not replace it.
                    if (focusHandler == empty) {
                        focusHandler = new FocusStateLambda(this.focusFlow, 6);
                        composer2.updateRememberedValue(focusHandler);
                    }
                    SeriesScreen.labelChip(documentary, action,
                            androidx.compose.ui.focus.a.a(modifier, (Function1) focusHandler), composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }

            default: {
                FocusRequestHandle secondFocus = (FocusRequestHandle) this.callback;
                LiveTvViewModel viewModel = (LiveTvViewModel) this.extra;
                LiveTvEntity uiState = (LiveTvEntity) this.entity;
                PlayerView2 modifierFlag = (PlayerView2) this.viewModel;
                Composer composer = (Composer) composerObject;
                int i3 = (Integer) changedObject;
                boolean shouldRun = (i3 & 3) != 2;
                ComposerImplementation composer3 = (ComposerImplementation) composer;
                // Same skip test as the other branches, with the low bit passed inline.
                if (composer3.shouldExecute(i3 & 1, shouldRun)) {
                    Modifier modifier = androidx.compose.ui.focus.a.b(
                            androidx.compose.foundation.layout.c.j(emptyModifier, 28), this.focusRequester);
                    // Both focus handles are checked with |, so each is recorded even if the first
                    // changed; FocusChangeHandler captures both.
                    boolean focusChanged = composer3.changed(this.focusFlow) | composer3.changed(secondFocus);
                    Object focusHandler = composer3.rememberedValue();
                    if (focusChanged || focusHandler == empty) {
                        focusHandler = new FocusChangeHandler(this.focusFlow, secondFocus, 1);
                        composer3.updateRememberedValue(focusHandler);
                    }
                    Modifier modifier2 = androidx.compose.ui.focus.a.a(modifier, (Function1) focusHandler);
                    Object keyHandler = composer3.rememberedValue();
                    // The shared key handler is stored once, since it has no inputs to track.
                    if (keyHandler == empty) {
                        keyHandler = SharedLambdas.KEY_EVENT_HANDLER;
                        composer3.updateRememberedValue(keyHandler);
                    }
                    // In this branch the state holds a number, which is used directly as the scale
                    // factor.
                    Modifier component1 = ComposeUtils.scaleModifier(
                            androidx.compose.ui.input.key.a.a(modifier2, (Function1) keyHandler),
                            ((Number) this.isLoading.getValue()).floatValue());
                    // The select action is rebuilt when the view model instance or the channel
                    // changes.
                    boolean changed1 = composer3.changedInstance(viewModel) | composer3.changed(uiState);
                    Object clickAction = composer3.rememberedValue();
                    if (changed1 || clickAction == empty) {
                        clickAction = new ChannelSelectAction(viewModel, uiState, 0);
                        composer3.updateRememberedValue(clickAction);
                    }
                    // The card shows ChannelCardContent for the same channel and passes the
                    // PlayerView2 value on.
                    FlowSharing.clickableCard((Action) clickAction, component1, false, null, modifierFlag,
                            ComposableLambdas.rememberLambda(-1711534807, new ChannelCardContent(uiState, 0), composer3),
                            composer3, 221184, 12);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
