/*
 * Renders small label content for Compose, chosen by kind. Kinds 0, 1 and 2 each build a layout
 * node by hand: a centred box whose modifier is made from a scrim colour at 0.7 alpha and the
 * theme's small shape, holding bold text in LABEL_COLOR. When label is null they fall back to "-10
 * sec", "+10 sec" or an empty string. Any other kind emits bold body-style text and honours the
 * changed flags passed as the third argument.
 */
package app.core;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class SkipLabelContent implements Function3 {
    /**
     * Selects the invoke branch: 0, 1 and 2 draw a boxed label, and any other value draws plain
     * text.
     */
    public final int kind;
    /**
     * Text to show. It may be null for kinds 0 to 2, where a per-kind default replaces it.
     */
    public final String label;

    public SkipLabelContent(String str, int i) {
        this.kind = i;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every branch ignores the first argument and casts the second to ComposerImpl2, so any
        // other Composer throws. Every branch returns Unit.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj2;
                long background = ColorUtils.withAlpha(ColorUtils.SCRIM_BASE, 0.7f);
                CompositionLocalKey shapesLocal = ShapeTokens.localShapes;
                ComposerImpl2 composerImpl = (ComposerImpl2) composer;
                CornerBasedShape shape = ((Typography) composerImpl.consume(shapesLocal)).smallShape;
                // a.b receives the companion modifier, the colour and the shape, and its result
                // goes to a.l with 16 and 8. Case 2 passes 24 and 12 instead.
                Modifier modifier = androidx.compose.foundation.layout.a.l(
                        androidx.compose.foundation.a.b(ModifierCompanion.INSTANCE, background, shape), 16, 8);
                // A centre-aligned box measure policy, built with false as its second argument, is
                // applied to the node below.
                BoxMeasurePolicy rememberBox = BoxLayout.rememberBoxMeasurePolicy(AlignmentConstants.CENTER, false);
                // The key hash, current local map and materialized modifier are read before
                // startReusableNode and written into the node once it is created or reused.
                int keyHash = ComposeRuntime.currentCompositeKeyHash(composer);
                androidx.compose.runtime.internal.a localMap = composerImpl.currentLocalMap();
                Modifier composed = ChangedBits.materializeModifier(composer, modifier);
                NodeFactory factory = NodeSetters.nodeFactory;
                // Pairs with endNode(true) at the end of the branch. The text emitted in between
                // sits inside this node.
                composerImpl.startReusableNode();
                // While inserting, a new node is made from nodeFactory; otherwise the existing
                // node is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composer, rememberBox, NodeSetters.setMeasurePolicy);
                NodeUpdater.set(composer, localMap, NodeSetters.setLocalMap);
                KeyHashSetter setKeyHash = NodeSetters.setCompositeKeyHash;
                // The key hash is written only when inserting or when it differs from the
                // remembered value, which skips a redundant update.
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    unnamed.CompositeKeyHashHelper.apply(keyHash, composerImpl, keyHash, setKeyHash);
                }
                NodeUpdater.set(composer, composed, NodeSetters.setModifier);
                String text = label;
                // A null label falls back to "-10 sec" in this case.
                if (text == null) {
                    text = "-10 sec";
                }
                long textColor = ColorUtils.LABEL_COLOR;
                CompositionLocalKey typographyLocal = TextTokens.localTypography;
                // Style comes from the typography local's labelStyle, with LABEL_COLOR and bold
                // weight passed to the text call.
                TextStyle style = ((ThemeColors) ((ComposerImpl2) composer).consume(typographyLocal)).labelStyle;
                TextComposables.text(text, null, textColor, 0L, FontWeights.BOLD, 0L, null, 0L, 0, false, 0, 0,
                        style, composer, 196992, 0, 65498);
                composerImpl.endNode(true);
                break;
            }
            // Same as case 0, except that a null label falls back to "+10 sec".
            case 1: {
                Composer composer2 = (Composer) obj2;
                long background = ColorUtils.withAlpha(ColorUtils.SCRIM_BASE, 0.7f);
                CompositionLocalKey shapesLocal = ShapeTokens.localShapes;
                ComposerImpl2 composerImpl = (ComposerImpl2) composer2;
                CornerBasedShape shape = ((Typography) composerImpl.consume(shapesLocal)).smallShape;
                Modifier modifier = androidx.compose.foundation.layout.a.l(
                        androidx.compose.foundation.a.b(ModifierCompanion.INSTANCE, background, shape), 16, 8);
                BoxMeasurePolicy rememberBox = BoxLayout.rememberBoxMeasurePolicy(AlignmentConstants.CENTER, false);
                int keyHash = ComposeRuntime.currentCompositeKeyHash(composer2);
                androidx.compose.runtime.internal.a localMap = composerImpl.currentLocalMap();
                Modifier composed = ChangedBits.materializeModifier(composer2, modifier);
                NodeFactory factory = NodeSetters.nodeFactory;
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composer2, rememberBox, NodeSetters.setMeasurePolicy);
                NodeUpdater.set(composer2, localMap, NodeSetters.setLocalMap);
                KeyHashSetter setKeyHash = NodeSetters.setCompositeKeyHash;
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    unnamed.CompositeKeyHashHelper.apply(keyHash, composerImpl, keyHash, setKeyHash);
                }
                NodeUpdater.set(composer2, composed, NodeSetters.setModifier);
                String text = label;
                if (text == null) {
                    text = "+10 sec";
                }
                long textColor = ColorUtils.LABEL_COLOR;
                CompositionLocalKey typographyLocal = TextTokens.localTypography;
                TextStyle style = ((ThemeColors) ((ComposerImpl2) composer2).consume(typographyLocal)).labelStyle;
                TextComposables.text(text, null, textColor, 0L, FontWeights.BOLD, 0L, null, 0L, 0, false, 0, 0,
                        style, composer2, 196992, 0, 65498);
                composerImpl.endNode(true);
                break;
            }
            // Same as case 0, but it passes 24 and 12 to a.l and falls back to an empty string for
            // a null label.
            case 2: {
                Composer composer3 = (Composer) obj2;
                long background = ColorUtils.withAlpha(ColorUtils.SCRIM_BASE, 0.7f);
                CompositionLocalKey shapesLocal = ShapeTokens.localShapes;
                ComposerImpl2 composerImpl = (ComposerImpl2) composer3;
                CornerBasedShape shape = ((Typography) composerImpl.consume(shapesLocal)).smallShape;
                Modifier modifier = androidx.compose.foundation.layout.a.l(
                        androidx.compose.foundation.a.b(ModifierCompanion.INSTANCE, background, shape), 24, 12);
                BoxMeasurePolicy rememberBox = BoxLayout.rememberBoxMeasurePolicy(AlignmentConstants.CENTER, false);
                int keyHash = ComposeRuntime.currentCompositeKeyHash(composer3);
                androidx.compose.runtime.internal.a localMap = composerImpl.currentLocalMap();
                Modifier composed = ChangedBits.materializeModifier(composer3, modifier);
                NodeFactory factory = NodeSetters.nodeFactory;
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composer3, rememberBox, NodeSetters.setMeasurePolicy);
                NodeUpdater.set(composer3, localMap, NodeSetters.setLocalMap);
                KeyHashSetter setKeyHash = NodeSetters.setCompositeKeyHash;
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    unnamed.CompositeKeyHashHelper.apply(keyHash, composerImpl, keyHash, setKeyHash);
                }
                NodeUpdater.set(composer3, composed, NodeSetters.setModifier);
                String text = label;
                if (text == null) {
                    text = "";
                }
                long textColor = ColorUtils.LABEL_COLOR;
                CompositionLocalKey typographyLocal = TextTokens.localTypography;
                TextStyle style = ((ThemeColors) ((ComposerImpl2) composer3).consume(typographyLocal)).labelStyle;
                TextComposables.text(text, null, textColor, 0L, FontWeights.BOLD, 0L, null, 0L, 0, false, 0, 0,
                        style, composer3, 196992, 0, 65498);
                composerImpl.endNode(true);
                break;
            }
            // Unlike the boxed kinds, this branch reads changed flags from the third argument and
            // may skip its body. That argument must be an Integer.
            default: {
                Composer composer4 = (Composer) obj2;
                int changed = (Integer) obj3;
                // This is false only when bit 0x10 is set and bit 0x01 is clear. For example,
                // changed 16 masks to 16 and gives false; changed 17 masks to 17 and gives true;
                // changed 0 gives true.
                boolean shouldCompose = (changed & 0x11) != 16;
                ComposerImpl2 composerImpl = (ComposerImpl2) composer4;
                // shouldExecute gets bit 0x01 and that result. When it returns false, the rest of
                // the group is skipped.
                if (composerImpl.shouldExecute(changed & 1, shouldCompose)) {
                    // The theme's body style is copied with FontWeights.BOLD, and the label is
                    // passed as is, with no fallback.
                    TextStyle style = TextStyle.copy(
                            ((ThemeColors) composerImpl.consume(TextTokens.localTypography)).bodyStyle,
                            0L, 0L, FontWeights.BOLD, null, 0L, 0L, null, 16777211);
                    TextComposables.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style,
                            composerImpl, 0, 0, 65534);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        // Reached by the three boxed kinds after their break.
        return Unit.INSTANCE;
    }
}
