/*
 * Draws the player settings panel as a Compose body: an outer node holds a title and an inner
 * node, and the inner node holds a VOD section, a Live TV section and a fallback hint. The
 * constructor flags decide which chips appear. Each chip gets focus and key handlers wired to the
 * FocusRequesters of its visible neighbours, plus a select handler bound to the shared
 * playbackState. The handlers live in composer slots and are rebuilt only when the requesters or
 * playbackState they capture change. The enabled and selected values are read from the
 * MutableState fields on every run.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ComposeLayoutHelper;

public final class PlayerSettingsContent implements Function2 {
    public final boolean showVodPlayer;
    public final boolean showExoVod;
    /**
     * Works as the visibility flag for the VOD VLC chip, the same way showExoVod works for the VOD
     * EXO chip. The neighbour choices below test it for that reason.
     */
    public final boolean useVlcVod;
    public final FocusRequester vodVlcFocus;
    public final boolean showLivePlayer;
    public final boolean showExoLive;
    public final FocusRequester liveExoFocus;
    public final boolean showVlcLive;
    public final FocusRequester liveVlcFocus;
    /**
     * Requester attached to the VOD EXO chip. The other chips point at it only when showVodPlayer
     * and showExoVod are both true.
     */
    public final FocusRequester exoFocus;
    /**
     * Every key handler and every select handler captures this object. A new instance rebuilds all
     * of them through changedInstance.
     */
    public final PlayerStartupViewModel playbackState;
    public final PlayerView2 exoVodPlayer;
    public final PlayerView2 vlcVodPlayer;
    public final PlayerView2 exoLivePlayer;
    public final PlayerView2 vlcLivePlayer;
    /**
     * Each of the four enabled states is read as a Boolean every time its chip is composed and
     * then passed on to animatedChip.
     */
    public final MutableState vodExoEnabled;
    /**
     * Holds a SettingsState. Its vodPlayerType and liveTvPlayerType are compared with EXO_PLAYER
     * or VLC_PLAYER to set each chip's isValid flag.
     */
    public final MutableState playerTypeState;
    public final MutableState vodVlcEnabled;
    public final MutableState liveExoEnabled;
    public final MutableState liveVlcEnabled;

    public PlayerSettingsContent(boolean showVodPlayer, boolean showExoVod, boolean useVlcVod, FocusRequester vodVlcFocus, boolean showLivePlayer, boolean showExoLive, FocusRequester liveExoFocus, boolean showVlcLive, FocusRequester liveVlcFocus, FocusRequester exoFocus, PlayerStartupViewModel playbackState, PlayerView2 exoVodPlayer, PlayerView2 vlcVodPlayer, PlayerView2 exoLivePlayer, PlayerView2 vlcLivePlayer, MutableState vodExoEnabled, MutableState playerTypeState, MutableState vodVlcEnabled, MutableState liveExoEnabled, MutableState liveVlcEnabled) {
        this.showVodPlayer = showVodPlayer;
        this.showExoVod = showExoVod;
        this.useVlcVod = useVlcVod;
        this.vodVlcFocus = vodVlcFocus;
        this.showLivePlayer = showLivePlayer;
        this.showExoLive = showExoLive;
        this.liveExoFocus = liveExoFocus;
        this.showVlcLive = showVlcLive;
        this.liveVlcFocus = liveVlcFocus;
        this.exoFocus = exoFocus;
        this.playbackState = playbackState;
        this.exoVodPlayer = exoVodPlayer;
        this.vlcVodPlayer = vlcVodPlayer;
        this.exoLivePlayer = exoLivePlayer;
        this.vlcLivePlayer = vlcLivePlayer;
        this.vodExoEnabled = vodExoEnabled;
        this.playerTypeState = playerTypeState;
        this.vodVlcEnabled = vodVlcEnabled;
        this.liveExoEnabled = liveExoEnabled;
        this.liveVlcEnabled = liveVlcEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int $changed = (Integer) obj2;
        // Low two bits equal to 2 allow the body to be skipped. For example, 6 & 3 = 2 gives
        // false, while $changed of 0 or 1 gives true. shouldExecute combines this with bit 0.
        boolean skipRecomposition = ($changed & 3) != 2;
        int $dirty = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute($dirty, skipRecomposition)) {
            SourceProvider registry = ComposeUtils.rememberSourceProvider(composerImpl);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier $this$then$iv = modifierCompanion;
            Modifier modifier$iv = ComposeUtils.sourceModifier($this$then$iv, registry, true, true);
            BidiState bidiState$iv = ArrangementHolder.DEFAULT;
            ArrangementSpec verticalArrangement$iv = AlignmentConstants.DEFAULT;
            // The outer node's children are the title and the inner node, composed in that order.
            MeasurePolicy measurePolicy$iv = LayoutHelper.measurePolicy(bidiState$iv, verticalArrangement$iv, composerImpl, 0);
            int compositeKeyHash = CompositeKeys.currentCompositeKeyHash(composerImpl);
            androidx.compose.runtime.internal.a localMap$iv = composerImpl.currentLocalMap();
            Modifier materialized$iv = ChangedBits.materialize(composerImpl, modifier$iv);
            Layout2.COMPANION.getClass();
            ComposeNodeBuilder constructor$iv = ComposeNodeFactory.CONSTRUCTOR;
            // startNode has to come before createNode or useNode. On the first composition a node
            // is built from the constructor. On recomposition the existing node is reused and only
            // the properties set below are applied again.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor$iv);
            } else {
                composerImpl.useNode();
            }
            Platform setMeasurePolicy$iv = ComposeNodeFactory.SET_MEASURE;
            ComposeSetter.set(composerImpl, measurePolicy$iv, setMeasurePolicy$iv);
            Platform setDensity$iv = ComposeNodeFactory.SET_DENSITY;
            ComposeSetter.set(composerImpl, localMap$iv, setDensity$iv);
            Platform setLayoutDirection$iv = ComposeNodeFactory.SET_LAYOUT_DIRECTION;
            // The composite key hash is pushed to the node only while inserting or when it differs
            // from the remembered hash, so an unchanged recomposition skips this write.
            if (composerImpl.inserting || !Checks.equal(composerImpl.rememberedValue(), compositeKeyHash)) {
                ComposeLayoutHelper.reconcile(compositeKeyHash, composerImpl, compositeKeyHash, setLayoutDirection$iv);
            }
            Platform setModifier$iv = ComposeNodeFactory.SET_MODIFIER;
            ComposeSetter.set(composerImpl, materialized$iv, setModifier$iv);
            // Composed before the inner node starts, so the title is the first child of the outer
            // node.
            TitleText.title("Player Settings", composerImpl, 6);
            // Everything from here up to the first end(true) is a child of this inner node, not of
            // the outer one.
            Modifier paddedModifier$iv = androidx.compose.foundation.layout.a.m(modifierCompanion, 12, 0.0F, 2);
            ArrangementSpec horizontalArrangement$iv = AlignmentConstants.DEFAULT;
            MeasurePolicy measurePolicy$iv2 = LayoutHelper.measurePolicy(new ChildAlignment(8), horizontalArrangement$iv, composerImpl, 6);
            int compositeKeyHash2 = CompositeKeys.currentCompositeKeyHash(composerImpl);
            androidx.compose.runtime.internal.a localMap$iv2 = composerImpl.currentLocalMap();
            Modifier materialized$iv2 = ChangedBits.materialize(composerImpl, paddedModifier$iv);
            ComposeNodeBuilder constructor$iv2 = ComposeNodeFactory.CONSTRUCTOR;
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor$iv2);
            } else {
                composerImpl.useNode();
            }
            Platform setMeasurePolicy$iv2 = ComposeNodeFactory.SET_MEASURE;
            ComposeSetter.set(composerImpl, measurePolicy$iv2, setMeasurePolicy$iv2);
            Platform setDensity$iv2 = ComposeNodeFactory.SET_DENSITY;
            ComposeSetter.set(composerImpl, localMap$iv2, setDensity$iv2);
            Platform setLayoutDirection$iv2 = ComposeNodeFactory.SET_LAYOUT_DIRECTION;
            if (composerImpl.inserting || !Checks.equal(composerImpl.rememberedValue(), compositeKeyHash2)) {
                ComposeLayoutHelper.reconcile(compositeKeyHash2, composerImpl, compositeKeyHash2, setLayoutDirection$iv2);
            }
            Platform setModifier$iv2 = ComposeNodeFactory.SET_MODIFIER;
            ComposeSetter.set(composerImpl, materialized$iv2, setModifier$iv2);
            // EMPTY marks a slot that holds nothing remembered yet. Each remember block below
            // compares against it, so a handler is built on the first composition and otherwise
            // rebuilt only when its inputs change.
            EmptyMarker imageVector$iv$iv = EmptyState.EMPTY;
            // A drawn optional block opens a replaceable group with its own key; an empty one
            // opens a group with the shared key 46622602. Every start is matched by an end(false),
            // so toggling a flag swaps whole groups by key and the slot layout stays aligned.
            if (this.showVodPlayer) {
                composerImpl.startReplaceableGroup(51271486);
                TextHelper.text("VOD Player", composerImpl, 6);
                if (this.showExoVod) {
                    composerImpl.startReplaceableGroup(51286087);
                    // Neighbouring chip for focus navigation; null when there is none
                    FocusRequester leftRequester$iv = this.useVlcVod ? this.vodVlcFocus : this.showLivePlayer && this.showExoLive ? this.liveExoFocus : this.showLivePlayer && this.showVlcLive ? this.liveVlcFocus : null;
                    // The vector is built only while IconCache.playCircle is null and is then
                    // stored in that static field, so later compositions reuse the same instance.
                    SharedState icon$iv = IconCache.playCircle;
                    if (icon$iv == null) {
                        ImageVectorBuilder chipLabel$iv$iv2 = new ImageVectorBuilder("Filled.PlayCircle", false);
                        int i$iv$iv = ColorConstants.DEFAULT;
                        BrushHolder brushHolder$iv$iv = new BrushHolder(ColorUtils.DEFAULT);
                        CategoryCounter pathBuilder$iv$iv = new CategoryCounter(7, (byte) 0);
                        pathBuilder$iv$iv.moveTo(12.0f, 2.0f);
                        pathBuilder$iv$iv.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder$iv$iv.relativeCurveTo(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder$iv$iv.relativeCurveTo(10.0f, -4.48f, 10.0f, -10.0f);
                        pathBuilder$iv$iv.relativeArcTo(17.52f, 2.0f, 12.0f, 2.0f);
                        pathBuilder$iv$iv.close();
                        pathBuilder$iv$iv.moveTo(9.5f, 16.5f);
                        pathBuilder$iv$iv.relativeHorizontalLineTo(-9.0f);
                        pathBuilder$iv$iv.lineTo(7.0f, 4.5f);
                        pathBuilder$iv$iv.relativeMoveTo(9.5f, 16.5f);
                        pathBuilder$iv$iv.close();
                        ImageVectorBuilder.addPath(chipLabel$iv$iv2, pathBuilder$iv$iv.pathData, brushHolder$iv$iv);
                        icon$iv = IconCache.playCircle = chipLabel$iv$iv2.build();
                    }
                    // The focus-event handler takes the next slot and is rebuilt only when
                    // leftRequester changes or the slot is still EMPTY.
                    boolean invalid$iv2 = composerImpl.changed(leftRequester$iv);
                    Object it$iv2 = composerImpl.rememberedValue();
                    if (invalid$iv2 || it$iv2 == imageVector$iv$iv) {
                        it$iv2 = new PlayerActionDispatcher(leftRequester$iv, 10);
                        composerImpl.updateRememberedValue(it$iv2);
                    }
                    Modifier onFocusEvent$iv$iv3 = androidx.compose.ui.focus.a.a(modifierCompanion, (Function1) it$iv2);
                    Modifier focusRequester$iv$iv2 = androidx.compose.ui.focus.a.b(onFocusEvent$iv$iv3, this.exoFocus);
                    // The non-short-circuit | makes both changed calls run every time, so each one
                    // consumes its own slot in the same order on every composition.
                    boolean shouldHandle$iv$iv$iv$iv7 = composerImpl.changed(leftRequester$iv) | composerImpl.changedInstance(this.playbackState);
                    Object shouldHandle$iv$iv$iv3 = composerImpl.rememberedValue();
                    if (shouldHandle$iv$iv$iv$iv7 || shouldHandle$iv$iv$iv3 == imageVector$iv$iv) {
                        shouldHandle$iv$iv$iv3 = new PlayerFocusHandler(leftRequester$iv, this.playbackState, 1);
                        composerImpl.updateRememberedValue(shouldHandle$iv$iv$iv3);
                    }
                    Modifier onKeyEvent$iv$iv$iv$iv3 = androidx.compose.ui.input.key.a.a(focusRequester$iv$iv2, (Function1) shouldHandle$iv$iv$iv3);
                    boolean vodExoEnabled$iv = ((Boolean) this.vodExoEnabled.getValue()).booleanValue();
                    // True only while the stored VOD type is EXO_PLAYER. The VLC chip tests
                    // VLC_PLAYER against the same field, so at most one VOD chip gets this flag.
                    boolean isValid$iv$iv3 = ((SettingsState) this.playerTypeState.getValue()).vodPlayerType == PlayerKind.EXO_PLAYER;
                    boolean navigationKey$iv$iv5 = composerImpl.changedInstance(this.playbackState);
                    Object it$iv3 = composerImpl.rememberedValue();
                    if (navigationKey$iv$iv5 || it$iv3 == imageVector$iv$iv) {
                        // All select handlers share playbackState and differ only by index: 0 for
                        // VOD EXO, 1 for VOD VLC, 2 for Live EXO and 3 for Live VLC.
                        it$iv3 = new PlayerSelectHandler(this.playbackState, 0);
                        composerImpl.updateRememberedValue(it$iv3);
                    }
                    SyncComposables.animatedChip("EXO Player", icon$iv, onKeyEvent$iv$iv$iv$iv3, this.exoVodPlayer, vodExoEnabled$iv, true, isValid$iv$iv3, (Function1) it$iv3, null, composerImpl, 199680, 256);
                } else {
                    // The empty placeholder keeps the slot layout stable while the EXO chip is
                    // hidden. The shared end(false) below closes it.
                    composerImpl.startReplaceableGroup(46622602);
                }
                // Closes whichever group was opened for the VOD EXO position, whether drawn or
                // empty.
                composerImpl.end(false);
                if (this.useVlcVod) {
                    composerImpl.startReplaceableGroup(53265003);
                    // The up neighbour exists only when the VOD EXO chip is drawn. The right
                    // neighbour prefers Live EXO over Live VLC: with Live shown and only VLC
                    // enabled it is liveVlcFocus, and with Live hidden it is null.
                    FocusRequester upRequester$iv$iv$iv2 = this.showExoVod ? this.exoFocus : null;
                    FocusRequester rightRequester$iv$iv$iv = this.showLivePlayer && this.showExoLive ? this.liveExoFocus : this.showLivePlayer && this.showVlcLive ? this.liveVlcFocus : null;
                    SharedState icon$iv$iv2 = IconCache.vlcIcon();
                    boolean shouldHandle$iv$iv$iv$iv4 = composerImpl.changed(upRequester$iv$iv$iv2) | composerImpl.changed(rightRequester$iv$iv$iv);
                    Object shouldHandle$iv$iv$iv$iv5 = composerImpl.rememberedValue();
                    if (shouldHandle$iv$iv$iv$iv4 || shouldHandle$iv$iv$iv$iv5 == imageVector$iv$iv) {
                        // Both handlers capture both neighbours, so each is rebuilt when either
                        // requester changes. The key handler is also rebuilt when playbackState
                        // changes.
                        shouldHandle$iv$iv$iv$iv5 = new FocusChangeHandler(upRequester$iv$iv$iv2, rightRequester$iv$iv$iv, 4);
                        composerImpl.updateRememberedValue(shouldHandle$iv$iv$iv$iv5);
                    }
                    Modifier onFocusEvent$iv$iv4 = androidx.compose.ui.focus.a.a(modifierCompanion, (Function1) shouldHandle$iv$iv$iv$iv5);
                    Modifier focusRequester$iv$iv = androidx.compose.ui.focus.a.b(onFocusEvent$iv$iv4, this.vodVlcFocus);
                    boolean shouldHandle$iv$iv$iv$iv$iv3 = composerImpl.changed(upRequester$iv$iv$iv2) | composerImpl.changed(rightRequester$iv$iv$iv) | composerImpl.changedInstance(this.playbackState);
                    Object shouldHandle$iv$iv$iv$iv6 = composerImpl.rememberedValue();
                    if (shouldHandle$iv$iv$iv$iv$iv3 || shouldHandle$iv$iv$iv$iv6 == imageVector$iv$iv) {
                        shouldHandle$iv$iv$iv$iv6 = new KeyEventHandler2(upRequester$iv$iv$iv2, rightRequester$iv$iv$iv, this.playbackState, 0);
                        composerImpl.updateRememberedValue(shouldHandle$iv$iv$iv$iv6);
                    }
                    Modifier onKeyEvent$iv$iv$iv4 = androidx.compose.ui.input.key.a.a(focusRequester$iv$iv, (Function1) shouldHandle$iv$iv$iv$iv6);
                    boolean vodVlcEnabled$iv = ((Boolean) this.vodVlcEnabled.getValue()).booleanValue();
                    boolean isValid$iv$iv$iv = ((SettingsState) this.playerTypeState.getValue()).vodPlayerType == PlayerKind.VLC_PLAYER;
                    boolean navigationKey$iv$iv$iv7 = composerImpl.changedInstance(this.playbackState);
                    Object it$iv$iv = composerImpl.rememberedValue();
                    if (navigationKey$iv$iv$iv7 || it$iv$iv == imageVector$iv$iv) {
                        it$iv$iv = new PlayerSelectHandler(this.playbackState, 1);
                        composerImpl.updateRememberedValue(it$iv$iv);
                    }
                    SyncComposables.animatedChip("VLC Player", icon$iv$iv2, onKeyEvent$iv$iv$iv4, this.vlcVodPlayer, vodVlcEnabled$iv, true, isValid$iv$iv$iv, (Function1) it$iv$iv, null, composerImpl, 199680, 256);
                    composerImpl.end(false);
                } else {
                    // Unlike the EXO branch, this empty group is opened and closed inside the
                    // else, so no shared end follows it.
                    composerImpl.startReplaceableGroup(46622602);
                    composerImpl.end(false);
                }
            } else {
                // With the whole VOD section hidden, an empty group stands in for it. The
                // end(false) after this if closes it.
                composerImpl.startReplaceableGroup(46622602);
            }
            // Closes the VOD section group, whether drawn or empty.
            composerImpl.end(false);
            if (this.showLivePlayer) {
                composerImpl.startReplaceableGroup(55469103);
                TextHelper.text("Live TV Player", composerImpl, 6);
                if (this.showExoLive) {
                    composerImpl.startReplaceableGroup(55495019);
                    // Prefers VOD VLC and then VOD EXO, each only while the VOD section is shown.
                    // If showVodPlayer is false the result is null whatever the other VOD flags
                    // say.
                    FocusRequester leftRequester$iv$iv = this.showVodPlayer && this.useVlcVod ? this.vodVlcFocus : this.showVodPlayer && this.showExoVod ? this.exoFocus : null;
                    // The right neighbour is the Live VLC chip when it is drawn, and none
                    // otherwise.
                    FocusRequester rightRequester$iv$iv$iv$iv2 = this.showVlcLive ? this.liveVlcFocus : null;
                    SharedState icon$iv$iv$iv$iv = UiUtils.tvIcon();
                    boolean shouldHandle$iv$iv$iv$iv$iv7 = composerImpl.changed(leftRequester$iv$iv) | composerImpl.changed(rightRequester$iv$iv$iv$iv2);
                    Object shouldHandle$iv$iv$iv$iv2 = composerImpl.rememberedValue();
                    if (shouldHandle$iv$iv$iv$iv$iv7 || shouldHandle$iv$iv$iv$iv2 == imageVector$iv$iv) {
                        shouldHandle$iv$iv$iv$iv2 = new FocusChangeHandler(leftRequester$iv$iv, rightRequester$iv$iv$iv$iv2, 5);
                        composerImpl.updateRememberedValue(shouldHandle$iv$iv$iv$iv2);
                    }
                    Modifier onFocusEvent$iv$iv5 = androidx.compose.ui.focus.a.a(modifierCompanion, (Function1) shouldHandle$iv$iv$iv$iv2);
                    Modifier focusRequester$iv$iv$iv = androidx.compose.ui.focus.a.b(onFocusEvent$iv$iv5, this.liveExoFocus);
                    boolean shouldHandle$iv$iv$iv$iv$iv$iv3 = composerImpl.changed(leftRequester$iv$iv) | composerImpl.changed(rightRequester$iv$iv$iv$iv2) | composerImpl.changedInstance(this.playbackState);
                    Object shouldHandle$iv$iv$iv$iv$iv2 = composerImpl.rememberedValue();
                    if (shouldHandle$iv$iv$iv$iv$iv$iv3 || shouldHandle$iv$iv$iv$iv$iv2 == imageVector$iv$iv) {
                        shouldHandle$iv$iv$iv$iv$iv2 = new KeyEventHandler2(leftRequester$iv$iv, rightRequester$iv$iv$iv$iv2, this.playbackState, 1);
                        composerImpl.updateRememberedValue(shouldHandle$iv$iv$iv$iv$iv2);
                    }
                    Modifier onKeyEvent$iv$iv$iv$iv4 = androidx.compose.ui.input.key.a.a(focusRequester$iv$iv$iv, (Function1) shouldHandle$iv$iv$iv$iv$iv2);
                    boolean liveExoEnabled$iv = ((Boolean) this.liveExoEnabled.getValue()).booleanValue();
                    boolean isValid$iv$iv$iv$iv$iv7 = ((SettingsState) this.playerTypeState.getValue()).liveTvPlayerType == PlayerKind.EXO_PLAYER;
                    boolean navigationKey$iv$iv$iv$iv3 = composerImpl.changedInstance(this.playbackState);
                    Object it$iv$iv$iv = composerImpl.rememberedValue();
                    if (navigationKey$iv$iv$iv$iv3 || it$iv$iv$iv == imageVector$iv$iv) {
                        it$iv$iv$iv = new PlayerSelectHandler(this.playbackState, 2);
                        composerImpl.updateRememberedValue(it$iv$iv$iv);
                    }
                    Function1 onDefocus$iv$iv = (Function1) it$iv$iv$iv;
                    SyncComposables.animatedChip("EXO Player", icon$iv$iv$iv$iv, onKeyEvent$iv$iv$iv$iv4, this.exoLivePlayer, liveExoEnabled$iv, true, isValid$iv$iv$iv$iv$iv7, onDefocus$iv$iv, null, composerImpl, 199680, 256);
                } else {
                    composerImpl.startReplaceableGroup(46622602);
                }
                composerImpl.end(false);
                if (this.showVlcLive) {
                    composerImpl.startReplaceableGroup(57560642);
                    // Falls back through Live EXO, VOD VLC and VOD EXO. For example, showExoLive
                    // false, showVodPlayer true, useVlcVod false and showExoVod true gives
                    // exoFocus; with all flags false it is null.
                    FocusRequester upRequester$iv$iv$iv$iv = this.showExoLive ? this.liveExoFocus : (this.showVodPlayer && this.useVlcVod) ? this.vodVlcFocus : (this.showVodPlayer && this.showExoVod) ? this.exoFocus : null;
                    SharedState icon$iv$iv$iv = IconCache.vlcIcon();
                    boolean shouldHandle$iv$iv$iv$iv$iv$iv4 = composerImpl.changed(upRequester$iv$iv$iv$iv);
                    Object it$iv$iv$iv$iv = composerImpl.rememberedValue();
                    if (shouldHandle$iv$iv$iv$iv$iv$iv4 || it$iv$iv$iv$iv == imageVector$iv$iv) {
                        // Like the VOD EXO chip, this chip has a single neighbour. It uses the
                        // single-requester PlayerActionDispatcher and PlayerFocusHandler types
                        // with its own indexes, 11 and 0.
                        it$iv$iv$iv$iv = new PlayerActionDispatcher(upRequester$iv$iv$iv$iv, 11);
                        composerImpl.updateRememberedValue(it$iv$iv$iv$iv);
                    }
                    Modifier onFocusEvent$iv$iv6 = androidx.compose.ui.focus.a.a(modifierCompanion, (Function1) it$iv$iv$iv$iv);
                    Modifier focusRequester$iv = androidx.compose.ui.focus.a.b(onFocusEvent$iv$iv6, this.liveVlcFocus);
                    boolean shouldHandle$iv$iv$iv$iv$iv$iv$iv5 = composerImpl.changed(upRequester$iv$iv$iv$iv) | composerImpl.changedInstance(this.playbackState);
                    Object shouldHandle$iv$iv$iv$iv$iv$iv = composerImpl.rememberedValue();
                    if (shouldHandle$iv$iv$iv$iv$iv$iv$iv5 || shouldHandle$iv$iv$iv$iv$iv$iv == imageVector$iv$iv) {
                        shouldHandle$iv$iv$iv$iv$iv$iv = new PlayerFocusHandler(upRequester$iv$iv$iv$iv, this.playbackState, 0);
                        composerImpl.updateRememberedValue(shouldHandle$iv$iv$iv$iv$iv$iv);
                    }
                    Modifier onKeyEvent$iv$iv5 = androidx.compose.ui.input.key.a.a(focusRequester$iv, (Function1) shouldHandle$iv$iv$iv$iv$iv$iv);
                    boolean liveVlcEnabled$iv = ((Boolean) this.liveVlcEnabled.getValue()).booleanValue();
                    boolean isValid$iv$iv$iv$iv$iv = ((SettingsState) this.playerTypeState.getValue()).liveTvPlayerType == PlayerKind.VLC_PLAYER;
                    boolean navigationKey$iv$iv$iv$iv4 = composerImpl.changedInstance(this.playbackState);
                    Object it$iv$iv$iv2 = composerImpl.rememberedValue();
                    if (navigationKey$iv$iv$iv$iv4 || it$iv$iv$iv2 == imageVector$iv$iv) {
                        it$iv$iv$iv2 = new PlayerSelectHandler(this.playbackState, 3);
                        composerImpl.updateRememberedValue(it$iv$iv$iv2);
                    }
                    Function1 onDefocus$iv$iv2 = (Function1) it$iv$iv$iv2;
                    SyncComposables.animatedChip("VLC Player", icon$iv$iv$iv, onKeyEvent$iv$iv5, this.vlcLivePlayer, liveVlcEnabled$iv, true, isValid$iv$iv$iv$iv$iv, onDefocus$iv$iv2, null, composerImpl, 199680, 256);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceableGroup(46622602);
                    composerImpl.end(false);
                }
            } else {
                composerImpl.startReplaceableGroup(46622602);
            }
            // Closes the Live TV section group, whether drawn or empty.
            composerImpl.end(false);
            // The hint is shown only when both player sections are hidden
            if (this.showVodPlayer || this.showLivePlayer) {
                composerImpl.startReplaceableGroup(46622602);
            } else {
                composerImpl.startReplaceableGroup(59514510);
                TextHelper.text("Player options are managed by the server", composerImpl, 6);
            }
            composerImpl.end(false);
            // Closes the inner node and then the outer node, mirroring the two startNode calls in
            // reverse.
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            // On a skipped run the composer keeps the nodes and remembered handlers it produced
            // last time.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
