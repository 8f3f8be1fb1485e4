/*
 * Composable row for one entry in a playback-speed list. The lazy list passes the item scope, the
 * index, the composer and change bits. The row reads the speed at that index and remembers an
 * object from FactoryWrapper.create plus a focus state collected from it. It also registers a
 * FocusRequester for the index in speedCache. It then builds a modifier chain with that requester,
 * a remembered key handler, a remembered click handler, padding and a scale. Finally it emits a
 * Row node holding the speed label and, for the selected speed, a check icon; both take the
 * palette's primary colour while the focus state is true.
 */
package app.core;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaybackSpeedItem extends AbstractLambda implements QuadFunction {

    public final List speeds;
    public final FlowHandler speedSelection;
    public final Action onClick;
    public final Map speedCache;
    public final List speedLabels;
    public final float selectedSpeed;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ListItemScope items = (ListItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        int changed = ((Number) obj4).intValue();
        // Compose change bits: each parameter has its own bit field. If the caller left the
        // scope's field unknown (0), the composer is asked and 4 (changed) or 2 (unchanged) is
        // set. The index field below gets 32 or 16 in the same way.
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl2) ((Composer) obj3)).changed(items) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= ((ComposerImpl2) ((Composer) obj3)).changedInt(intValue) ? 32 : 16;
        }
        // When the masked bits equal 146 and the composer allows skipping, the whole body is
        // skipped and the earlier output is kept.
        if (!((ComposerImpl2) ((Composer) obj3)).shouldExecute(changed & 1, (changed & 147) != 146)) {
            ((ComposerImpl2) obj3).skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The index must lie within speeds, or get throws.
        float speed = ((Number) this.speeds.get(intValue)).floatValue();
        ComposerImpl2 composer = (ComposerImpl2) obj3;
        composer.startReplaceGroup(-1478699856);
        Object rememberedPlayer = composer.rememberedValue();
        Platform composerEmpty = EmptyState.EMPTY;

        // EmptyState.EMPTY means nothing is remembered in this slot yet.
        if (rememberedPlayer == composerEmpty) {
            rememberedPlayer = FactoryWrapper.create(composer);
        }
        PlayerView2 player = (PlayerView2) rememberedPlayer;
        DashboardState isPlaying = CoroutineUtils.collectFocusState(player, composer, 6);
        Object recyclerRef = composer.rememberedValue();

        // The requester is created only the first time this slot is composed. It is also stored in
        // speedCache under the boxed index, so the map holds one requester per row.
        if (recyclerRef == composerEmpty) {
            FocusRequester recycler = new FocusRequester();
            speedCache.put(intValue, recycler);
            composer.updateRememberedValue(recycler);
            recyclerRef = recycler;
        }
        FocusRequester focusRequester = (FocusRequester) recyclerRef;

        ModifierRoot companion = ModifierRoot.INSTANCE;
        Modifier focusableModifier = androidx.compose.foundation.a.h(androidx.compose.ui.focus.a.b(androidx.compose.foundation.layout.c.d(companion, 1.0f), focusRequester), player, 1);

        // Key handler is remembered until the speed, callbacks or position change
        boolean speedChanged = composer.changedInstance(this.speedSelection) | composer.changedFloat(speed);
        // The non-short-circuit | makes every changed call run on each composition. Each call
        // reads and writes a composer slot, so skipping one would shift later reads.
        boolean callbackChanged = speedChanged | composer.changed(this.onClick);
        // How the index bits decide. 0x20 (known changed) gives (0x20&0x30)==32, which forces a
        // rebuild. 0x10 (known same) gives 0x10^0x30 = 32, which is not above 32, so the index
        // alone does not force one. 0x00 (unknown) gives 48 > 32, so changedInt decides.
        boolean keyHandlerInvalid = ((changed & 0x70 ^ 0x30) > 32 && composer.changedInt(intValue) || (changed & 0x30) == 32) | callbackChanged | composer.changedInstance(this.speedCache);
        Object keyHandler = composer.rememberedValue();
        if (keyHandlerInvalid || keyHandler == composerEmpty) {
            keyHandler = new SpeedKeyHandler(this.speedSelection, speed, this.onClick, intValue, this.speedCache, this.speedLabels);
            composer.updateRememberedValue(keyHandler);
        }
        Modifier keyEventModifier = androidx.compose.ui.input.key.a.a(focusableModifier, (Function1) keyHandler);

        // The click handler ignores the index and is rebuilt only when the selection handler, the
        // speed or onClick changes.
        boolean clickHandlerInvalid = composer.changedInstance(this.speedSelection) | composer.changedFloat(speed) | composer.changed(this.onClick);
        Object clickHandler = composer.rememberedValue();
        if (clickHandlerInvalid || clickHandler == composerEmpty) {
            clickHandler = new SpeedClickHandler(this.speedSelection, speed, this.onClick);
            composer.updateRememberedValue(clickHandler);
        }
        Modifier clickableModifier = androidx.compose.foundation.a.e(keyEventModifier, null, (Action) clickHandler, 7);
        // Focused items are drawn slightly larger
        Modifier scaleModifier = ComposeUtils.scale(androidx.compose.foundation.layout.a.m(clickableModifier, 0.0f, 12, 1), ((Boolean) isPlaying.getValue()).booleanValue() ? 1.05f : 1.0f);
        MeasurePolicy columnPolicy = LayoutPolicies.rowPolicy(ArrangementHolder.START,
                AlignmentConstants.CENTER_VERTICALLY, composer, 48);
        int dynamicIndex = CoroutineUtils.currentKeyHash(composer);
        androidx.compose.runtime.internal.a currentCompositeKeyHash = composer.currentCompositionLocalMap();
        Modifier materializedModifier = ChangedBits.materialize(composer, scaleModifier);
        ComposeNodeHolder.INSTANCE.getClass();
        ComposeNodeBuilder constructor = ComposeNodeFactory.CONSTRUCTOR;
        // When inserting, a new layout node is created from the constructor; otherwise the
        // existing node at this position is reused and only updated by the setters below.
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        ComposeSetter.set(composer, columnPolicy, ComposeNodeFactory.SET_MEASURE_POLICY);
        ComposeSetter.set(composer, currentCompositeKeyHash, ComposeNodeFactory.SET_LOCAL_MAP);
        ComposeNodeSetter setCompositeKeyHash = ComposeNodeFactory.SET_KEY_HASH;

        // The composite key hash is written only for a new node, or when it differs from the
        // remembered one.
        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), dynamicIndex)) {
            CompositeKeyHashUpdater.update(dynamicIndex, composer, dynamicIndex, setCompositeKeyHash);
        }
        ComposeSetter.set(composer, materializedModifier, ComposeNodeFactory.SET_MODIFIER);
        // A Java float prints with a decimal point: 1.5 gives "1.5x", and 1.0 gives "1.0x
        // (Normal)".
        String formattedSpeed = speed + "x";
        if (speed == 1.0f) formattedSpeed += " " + "(Normal)";

        long textColor;
        if (((Boolean) isPlaying.getValue()).booleanValue()) {
            // Each colour branch opens its own group key, so the composer can tell which branch
            // ran before when it recomposes.
            composer.startReplaceGroup(-1416882281);
            textColor = ((ColorPalette) composer.consume(LocalColorPalette.CURRENT)).primary;
            composer.end(false);
        } else {
            composer.startReplaceGroup(-1416881675);
            composer.end(false);
            textColor = ColorUtils.DEFAULT_COLOR;
        }
        if (!(1.0F > 0.0)) {
            ArgumentErrors.raise("invalid weight; must be greater than zero");
        }

        ComposeTextImpl.render(formattedSpeed, new LayoutWeightElement(1.0f, true), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131064);
        // Exact float equality: the check icon appears only when selectedSpeed is exactly the
        // value stored in speeds.
        if (this.selectedSpeed == speed) {
            composer.startReplaceGroup(-973460129);
            IconImage checkIcon = IconSet.check();
            long secondaryTextColor;
            if (((Boolean) isPlaying.getValue()).booleanValue()) {
                composer.startReplaceGroup(-1416868137);
                secondaryTextColor = ((ColorPalette) composer.consume(LocalColorPalette.CURRENT)).primary;
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1416867531);
                composer.end(false);
                secondaryTextColor = ColorUtils.DEFAULT_COLOR;
            }
            IconView.draw(checkIcon, "Selected", androidx.compose.foundation.layout.a.n(companion, 8, 0.0f, 0.0f, 0.0f, 14), secondaryTextColor, composer, 432, 0);
        } else {
            composer.startReplaceGroup(-981500878);
        }
        // Closes the branch group; the next line ends the Row node, and the last one closes the
        // group opened before the remembered values.
        composer.end(false);
        composer.end(true);
        composer.end(false);
        return Unit.INSTANCE;
    }

    public PlaybackSpeedItem(List list, FlowHandler flowHandler, Action action,
                                Map map, List list2, float f) {
        super(4);
        this.speeds = list;
        this.speedSelection = flowHandler;
        this.onClick = action;
        this.speedCache = map;
        this.speedLabels = list2;
        this.selectedSpeed = f;
    }
}
