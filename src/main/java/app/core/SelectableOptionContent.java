/*
 * Draws one selectable row of an options list, in one of two variants fixed by the constructor
 * used. Variant 0 draws an "Auto" row, checked when selectedValue is the empty string; variant 1
 * draws a "Disable" row, checked when selectedValue is null. Both build a modifier chain from the
 * focus requester, an interaction source, a remembered key handler and a remembered click handler,
 * and scale the row up while it is focused. They then emit a row layout node by hand that holds a
 * weighted text and an optional check icon. Variant 0 takes its interaction source and focused
 * state from the caller, while variant 1 remembers its own source and derives focus from it.
 */
package app.core;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SelectableOptionContent implements Function3 {
    /**
     * Set to 0 or 1 by the constructor; invoke treats any value other than 0 like 1.
     */
    public final int variant;
    public final FocusRequester focusRequester;
    // Interaction source for variant 0, option list for variant 1.
    public final Object sourceOrOptions;
    /**
     * Given to both the key handler and the click handler.
     */
    public final OptionSelector selector;
    public final Action callback;
    /**
     * Only the key handler receives this, in both variants.
     */
    public final FocusRequester nextFocusRequester;
    // Focused state for variant 0, option map for variant 1.
    public final Object focusedStateOrValues;
    /**
     * Variant 0 compares it with the empty string and variant 1 with null to decide whether to
     * show the check icon.
     */
    public final String selectedValue;

    /**
     * Variant 0 constructor; the caller supplies and owns the interaction source and focused
     * state.
     */
    public SelectableOptionContent(FocusRequester focusRequester, PlayerView2 interactionSource, OptionSelector selector, Action callback, FocusRequester nextFocusRequester, DashboardState focusedState, String selectedValue) {
        this.variant = 0;
        this.focusRequester = focusRequester;
        this.sourceOrOptions = interactionSource;
        this.selector = selector;
        this.callback = callback;
        this.nextFocusRequester = nextFocusRequester;
        this.focusedStateOrValues = focusedState;
        this.selectedValue = selectedValue;
    }

    /**
     * Variant 1 constructor; it takes no interaction source because invoke remembers one per row.
     */
    public SelectableOptionContent(FocusRequester focusRequester, OptionSelector selector, Action callback, List options, Map optionValues, FocusRequester nextFocusRequester, String selectedValue) {
        this.variant = 1;
        this.focusRequester = focusRequester;
        this.selector = selector;
        this.callback = callback;
        this.sourceOrOptions = options;
        this.focusedStateOrValues = optionValues;
        this.nextFocusRequester = nextFocusRequester;
        this.selectedValue = selectedValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                PlayerView2 interactionSource = (PlayerView2) this.sourceOrOptions;
                DashboardState focusedState = (DashboardState) this.focusedStateOrValues;
                ItemScope itemScope = (ItemScope) obj;
                Composer composer = (Composer) obj2;
                int changedFlags = (Integer) obj3;
                // getClass throws NullPointerException on a null item scope.
                itemScope.getClass();
                // The body is skipped only when bit 16 is set and bit 1 is clear: flags 16 skip,
                // while 17 or 0 run.
                boolean shouldRun = (changedFlags & 17) != 16;
                ComposerImpl2 composerImpl = (ComposerImpl2) composer;
                if (composerImpl.shouldExecute(changedFlags & 1, shouldRun)) {
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    // This base chain is rebuilt on every run; only the handler objects below are
                    // remembered.
                    Modifier focusable = androidx.compose.foundation.a.h(androidx.compose.ui.focus.a.b(androidx.compose.foundation.layout.c.d(modifierCompanion, 1.0f), this.focusRequester), interactionSource, 1);
                    OptionSelector selector = this.selector;
                    boolean selectorChanged = composerImpl.changedInstance(selector);
                    Action callback = this.callback;
                    boolean keyHandlerChanged = selectorChanged | composerImpl.changed(callback);
                    Object keyHandler = composerImpl.rememberedValue();
                    Platform empty = ComposerSentinels.EMPTY;
                    // The key handler is rebuilt only when the selector instance or the callback
                    // changes.
                    if (keyHandlerChanged || keyHandler == empty) {
                        keyHandler = new OptionKeyHandler(selector, callback, this.nextFocusRequester, 0);
                        composerImpl.updateRememberedValue(keyHandler);
                    }
                    Modifier withKeys = androidx.compose.ui.input.key.a.a(focusable, (Function1) keyHandler);
                    // The click handler uses the same two keys in a separate slot.
                    boolean clickHandlerChanged = composerImpl.changedInstance(selector) | composerImpl.changed(callback);
                    Object clickHandler = composerImpl.rememberedValue();
                    if (clickHandlerChanged || clickHandler == empty) {
                        clickHandler = new OptionClickHandler(selector, callback, 0);
                        composerImpl.updateRememberedValue(clickHandler);
                    }
                    // The clickable chain ends with ComposeUtils.scale at 1.05 while focused and
                    // 1.0 otherwise.
                    Modifier rowModifier = ComposeUtils.scale(androidx.compose.foundation.layout.a.m(androidx.compose.foundation.a.e(withKeys, null, (Action) clickHandler, 7), 0.0f, 12, 1), ((Boolean) focusedState.getValue()).booleanValue() ? 1.05f : 1.0f);
                    AlignmentValue alignment = AlignmentConstants.ROW_ALIGNMENT;
                    // The row node is emitted by hand: start a node, create it when inserting or
                    // reuse it otherwise, then set the measure policy, composition locals, key
                    // hash and modifier.
                    RowMeasurePolicy measurePolicy = LayoutPolicies.rowMeasurePolicy(ArrangementHolder.DEFAULT, alignment, composerImpl, 48);
                    int keyHash = CoroutineUtils.currentKeyHash(composerImpl);
                    androidx.compose.runtime.internal.a localMap = composerImpl.currentLocalMap();
                    Modifier materialized = ChangedBits.materializeModifier(composerImpl, rowModifier);
                    ComposeNodeHolder.INSTANCE.getClass();
                    ComposeNodeBuilder composeNodeBuilder = ComposeNodeFactory.CONSTRUCTOR;
                    composerImpl.startNode();
                    // A new node is created only on first insertion; on later passes the existing
                    // node is reused and the setters below update it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composeNodeBuilder);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeSetter.set(composerImpl, measurePolicy, ComposeNodeFactory.SET_MEASURE_POLICY);
                    ComposeSetter.set(composerImpl, localMap, ComposeNodeFactory.SET_LOCAL_MAP);
                    ComposeNodeSetter keyHashSetter = ComposeNodeFactory.SET_KEY_HASH;
                    // The key hash is written on insertion, or when it differs from the remembered
                    // one.
                    if (composerImpl.inserting || !Checks.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        unnamed.ComposeLayoutHelper.applyKeyHash(keyHash, composerImpl, keyHash, keyHashSetter);
                    }
                    ComposeSetter.set(composerImpl, materialized, ComposeNodeFactory.SET_MODIFIER);
                    long textColor;
                    // Text uses the palette accent while focused and DEFAULT_COLOR otherwise. Each
                    // branch has its own replace group key, and only the focused branch reads
                    // LocalColorPalette.
                    if ((Boolean) focusedState.getValue()) {
                        composerImpl.startReplaceGroup(-709803545);
                        textColor = ((ColorPalette) composerImpl.consume(LocalColorPalette.KEY)).accent;
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-709802939);
                        composerImpl.endGroup(false);
                        textColor = ColorUtils.DEFAULT_COLOR;
                    }
                    // A weight of 1.0 with fill true lets the text take the row's remaining width,
                    // so the check icon sits after it.
                    if (!(1.0f > 0.0d)) {
                        PreconditionChecks.fail("invalid weight; must be greater than zero");
                    }
                    TextComposables.text("Auto", new LayoutWeightElement(1.0f, true), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131064);
                    String selectedValue = this.selectedValue;
                    // The Auto row is checked only when selectedValue is exactly the empty string;
                    // null or any other text shows no icon.
                    if (Checks.areEqual(selectedValue, "")) {
                        composerImpl.startReplaceGroup(-528859885);
                        SharedState checkIcon = AppUtils.checkIcon();
                        long iconColor;
                        if ((Boolean) focusedState.getValue()) {
                            composerImpl.startReplaceGroup(-709789657);
                            iconColor = ((ColorPalette) composerImpl.consume(LocalColorPalette.KEY)).accent;
                            composerImpl.endGroup(false);
                        } else {
                            composerImpl.startReplaceGroup(-709789051);
                            composerImpl.endGroup(false);
                            iconColor = ColorUtils.DEFAULT_COLOR;
                        }
                        // The icon color follows the same focus rule as the text.
                        IconComposables.icon(checkIcon, "Selected", androidx.compose.foundation.layout.a.n(modifierCompanion, 8, 0.0f, 0.0f, 0.0f, 14), iconColor, composerImpl, 432, 0);
                        composerImpl.endGroup(false);
                    } else {
                        // An unchecked row still opens and closes an empty group under its own
                        // key, so the slots after it stay aligned.
                        composerImpl.startReplaceGroup(-537236798);
                        composerImpl.endGroup(false);
                    }
                    // endGroup(true) closes the node opened by startNode.
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            default:
                // Variant 1 follows the same steps but differs in where focus comes from, which
                // key handler is used, the label and the selection test.
                List options = (List) this.sourceOrOptions;
                Map optionValues = (Map) this.focusedStateOrValues;
                ItemScope itemScope2 = (ItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int changedFlags2 = (Integer) obj3;
                itemScope2.getClass();
                boolean shouldRun2 = (changedFlags2 & 17) != 16;
                ComposerImpl2 composerImpl2 = (ComposerImpl2) composer2;
                if (composerImpl2.shouldExecute(changedFlags2 & 1, shouldRun2)) {
                    // The interaction source is remembered with no key, so a row keeps one source
                    // for as long as it stays in composition.
                    Object rememberedSource = composerImpl2.rememberedValue();
                    Platform empty2 = ComposerSentinels.EMPTY;
                    PlayerView2 interactionSource2 = (PlayerView2) (rememberedSource == empty2 ? FactoryWrapper.rememberInteractionSource(composerImpl2) : rememberedSource);
                    // Focused state is derived from that source here rather than supplied by the
                    // caller.
                    DashboardState focusedState2 = CoroutineUtils.collectFocusedState(interactionSource2, composerImpl2, 6);
                    ModifierCompanion modifierCompanion2 = ModifierCompanion.INSTANCE;
                    Modifier focusable2 = androidx.compose.foundation.a.h(androidx.compose.ui.focus.a.b(androidx.compose.foundation.layout.c.d(modifierCompanion2, 1.0f), this.focusRequester), interactionSource2, 1);
                    OptionSelector selector2 = this.selector;
                    boolean selectorChanged2 = composerImpl2.changedInstance(selector2);
                    Action callback2 = this.callback;
                    // EventHandler also captures the options list and the value map, so a new
                    // instance of either rebuilds the key handler.
                    boolean keyHandlerChanged2 = selectorChanged2 | composerImpl2.changed(callback2) | composerImpl2.changedInstance(options) | composerImpl2.changedInstance(optionValues);
                    Object keyHandler2 = composerImpl2.rememberedValue();
                    if (keyHandlerChanged2 || keyHandler2 == empty2) {
                        EventHandler eventHandler = new EventHandler(selector2, callback2, this.nextFocusRequester, options, optionValues, 0);
                        composerImpl2.updateRememberedValue(eventHandler);
                        keyHandler2 = eventHandler;
                    }
                    Modifier withKeys2 = androidx.compose.ui.input.key.a.a(focusable2, (Function1) keyHandler2);
                    // The click handler ignores options and values and is keyed only on selector
                    // and callback; it gets 1 where variant 0 passes 0.
                    boolean clickHandlerChanged2 = composerImpl2.changedInstance(selector2) | composerImpl2.changed(callback2);
                    Object clickHandler2 = composerImpl2.rememberedValue();
                    if (clickHandlerChanged2 || clickHandler2 == empty2) {
                        clickHandler2 = new OptionClickHandler(selector2, callback2, 1);
                        composerImpl2.updateRememberedValue(clickHandler2);
                    }
                    // Same scale rule as variant 0, driven by the row's own focused state.
                    Modifier rowModifier2 = ComposeUtils.scale(androidx.compose.foundation.layout.a.m(androidx.compose.foundation.a.e(withKeys2, null, (Action) clickHandler2, 7), 0.0f, 12, 1), ((Boolean) focusedState2.getValue()).booleanValue() ? 1.05f : 1.0f);
                    AlignmentValue alignment2 = AlignmentConstants.ROW_ALIGNMENT;
                    RowMeasurePolicy measurePolicy2 = LayoutPolicies.rowMeasurePolicy(ArrangementHolder.DEFAULT, alignment2, composerImpl2, 48);
                    int keyHash2 = CoroutineUtils.currentKeyHash(composerImpl2);
                    androidx.compose.runtime.internal.a localMap2 = composerImpl2.currentLocalMap();
                    Modifier materialized2 = ChangedBits.materializeModifier(composerImpl2, rowModifier2);
                    ComposeNodeHolder.INSTANCE.getClass();
                    ComposeNodeBuilder composeNodeBuilder2 = ComposeNodeFactory.CONSTRUCTOR;
                    composerImpl2.startNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(composeNodeBuilder2);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposeSetter.set(composerImpl2, measurePolicy2, ComposeNodeFactory.SET_MEASURE_POLICY);
                    ComposeSetter.set(composerImpl2, localMap2, ComposeNodeFactory.SET_LOCAL_MAP);
                    ComposeNodeSetter keyHashSetter2 = ComposeNodeFactory.SET_KEY_HASH;
                    if (composerImpl2.inserting || !Checks.areEqual(composerImpl2.rememberedValue(), keyHash2)) {
                        unnamed.ComposeLayoutHelper.applyKeyHash(keyHash2, composerImpl2, keyHash2, keyHashSetter2);
                    }
                    ComposeSetter.set(composerImpl2, materialized2, ComposeNodeFactory.SET_MODIFIER);
                    long textColor2;
                    if ((Boolean) focusedState2.getValue()) {
                        composerImpl2.startReplaceGroup(-692105826);
                        textColor2 = ((ColorPalette) composerImpl2.consume(LocalColorPalette.KEY)).accent;
                        composerImpl2.endGroup(false);
                    } else {
                        composerImpl2.startReplaceGroup(-692105220);
                        composerImpl2.endGroup(false);
                        textColor2 = ColorUtils.DEFAULT_COLOR;
                    }
                    if (!(1.0f > 0.0d)) {
                        PreconditionChecks.fail("invalid weight; must be greater than zero");
                    }
                    TextComposables.text("Disable", new LayoutWeightElement(1.0f, true), textColor2, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131064);
                    // The Disable row is checked only when selectedValue is null. An empty string,
                    // which checks the Auto row, leaves this row unchecked.
                    if (this.selectedValue == null) {
                        composerImpl2.startReplaceGroup(19771481);
                        SharedState checkIcon2 = AppUtils.checkIcon();
                        long iconColor2;
                        if ((Boolean) focusedState2.getValue()) {
                            composerImpl2.startReplaceGroup(-692091778);
                            iconColor2 = ((ColorPalette) composerImpl2.consume(LocalColorPalette.KEY)).accent;
                            composerImpl2.endGroup(false);
                        } else {
                            composerImpl2.startReplaceGroup(-692091172);
                            composerImpl2.endGroup(false);
                            iconColor2 = ColorUtils.DEFAULT_COLOR;
                        }
                        IconComposables.icon(checkIcon2, "Selected", androidx.compose.foundation.layout.a.n(modifierCompanion2, 8, 0.0f, 0.0f, 0.0f, 14), iconColor2, composerImpl2, 432, 0);
                        composerImpl2.endGroup(false);
                    } else {
                        composerImpl2.startReplaceGroup(7941323);
                        composerImpl2.endGroup(false);
                    }
                    // Closes the node opened by startNode, as in variant 0.
                    composerImpl2.endGroup(true);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }
}
