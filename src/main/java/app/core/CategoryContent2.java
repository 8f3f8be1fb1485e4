/*
 * Builds a Compose lambda that does one of two jobs, chosen by the constructor used, and runs that
 * job each time Compose calls invoke with a Composer and a changed-flags integer. Variant 0 passes
 * its stored marker and flag to AppComposables.UpdateProgress. Variant 1 emits a padded row for a
 * category: a title that takes the spare width and is styled by selection, then a spacer, then a
 * bordered box whose content is another lambda over the same category. Both fields are set once
 * and only read in invoke.
 */
package app.core;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ixrotra.iptv.domain.entity.video.CategoryEntity;

import kotlin.jvm.functions.Function2;

public final class CategoryContent2 implements Function2 {
    /**
     * 0 when built by the three-argument constructor, 1 when built from a CategoryEntity; invoke
     * treats every value other than 0 as variant 1.
     */
    public final int variant;
    /**
     * Holds a PlaceholderMarker for variant 0 or a CategoryEntity for variant 1; invoke casts it
     * by variant, so a mismatched pair throws ClassCastException.
     */
    public final Object content;
    public final boolean isSelected;

    public CategoryContent2(CategoryEntity categoryEntity, boolean isSelected) {
        variant = 1;
        content = categoryEntity;
        this.isSelected = isSelected;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                PlaceholderMarker placeholderMarker = (PlaceholderMarker) content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming Integer is only unboxed; the flags passed on come from the constant
                // 1, not from the caller.
                int changed = ChangedBits.updateChangedFlags(1);
                AppComposables.UpdateProgress(placeholderMarker, isSelected, composer, changed);
                return UnitValue.INSTANCE;
            default:
                CategoryEntity categoryEntity = (CategoryEntity) content;
                Composer composer2 = (Composer) obj;
                int changedFlags = (Integer) obj2;
                // The low two bits equal 2 only when nothing changed, e.g. flags 2 gives shouldRun
                // false while 0, 1 or 3 gives true; bit 1 is also passed as the force flag.
                boolean shouldRun = (changedFlags & 3) != 2;
                int forceFlag = changedFlags & 1;
                ComposerImpl2 composerImpl = (ComposerImpl2) composer2;
                // When the composer may skip, the else branch calls skipToGroupEnd and the earlier
                // output is kept.
                if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    Modifier paddedModifier = androidx.compose.foundation.layout.a.l(modifierCompanion, 12, 6);
                    // 48 is passed as the changed-flags argument of the row policy call.
                    RowLayoutPolicy measurePolicy = LayoutPolicies.rowPolicy(ArrangementHolder.start, AlignmentConstants.verticalCenter, composerImpl, 48);
                    int keyHash = CoroutineUtils.currentKeyHash(composerImpl);
                    androidx.compose.runtime.internal.a localMap = composerImpl.currentLocalMap();
                    Modifier materialized = ChangedBits.materializeModifier(composerImpl, paddedModifier);
                    ComposeNodeBuilder nodeConstructor = ComposeNodeFactory.nodeConstructor;
                    // Node emission must keep this order: start the reusable node, create it on
                    // insert or reuse it otherwise, apply the setters, emit the children, then
                    // close it with end(true) after the Border call.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeSetter.set(composerImpl, measurePolicy, ComposeNodeFactory.setMeasurePolicy);
                    ComposeSetter.set(composerImpl, localMap, ComposeNodeFactory.setLocalMap);
                    ComposeNodeSetter nodeSetter = ComposeNodeFactory.setKeyHash;
                    // The key hash is written only while inserting or when it differs from the
                    // remembered value, so an unchanged hash causes no write.
                    if (composerImpl.inserting || !Checks.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        ComposeLayoutHelper.applyKeyHash(keyHash, composerImpl, keyHash, nodeSetter);
                    }
                    ComposeSetter.set(composerImpl, materialized, ComposeNodeFactory.setModifier);
                    String title = categoryEntity.getTitle();
                    // The weight is the constant 1.0, which passes this check, so fail is not
                    // reached.
                    if (!(1.0F > 0.0)) {
                        ArgumentChecks.fail("invalid weight; must be greater than zero");
                    }
                    // Weight 1 with fill true gives the title all remaining row width, which
                    // pushes the spacer and bordered box to the row's end.
                    LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0f, true);
                    TextStyleSpec textStyle;
                    // Each branch opens its own replace group with a distinct key, so the composer
                    // keeps selected and unselected output apart; the end(false) after the if
                    // closes whichever group was opened.
                    if (isSelected) {
                        composerImpl.startReplaceGroup(-1631002999);
                        textStyle = ((ThemeColors) composerImpl.consume(LocalThemeColors.local)).emphasisStyle;
                    } else {
                        composerImpl.startReplaceGroup(-1631001233);
                        // Unselected titles use a copy of the regular style with the font weight
                        // changed to semiBold.
                        textStyle = TextStyleSpec.copy(((ThemeColors) composerImpl.consume(LocalThemeColors.local)).regularStyle, 0L, 0L, FontWeights.semiBold, null, 0L, 0L, null, 16777211);
                    }
                    composerImpl.end(false);
                    TextComposables.Text(title, layoutWeightElement, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, textStyle, composerImpl, 0, 3120, 55292);
                    JobFactory.Spacer(composerImpl, androidx.compose.foundation.layout.c.n(modifierCompanion, 8));
                    // The border uses the small shape from LocalShapes and a 0.5 width stroke in
                    // the palette outline colour at 0.2 alpha; its content is a composable lambda
                    // built from the same category.
                    BorderUtils.Border(null, ((ShapeSet) composerImpl.consume(ShapeTokens.LocalShapes)).small, 0L, 0L, 0.0f, 0.0f, CollectionSizes.border(ColorUtils.withAlpha(((ColorPalette) composerImpl.consume(LocalColorPalette.local)).outline, 0.2f), (float) 0.5), ComposeLambdas.composableLambda(-1211837798, new MultiFunction(2, categoryEntity), composerImpl), composerImpl, 12582912, 61);
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }

    /**
     * variantTag is never read; this constructor always sets variant 0.
     */
    public CategoryContent2(PlaceholderMarker placeholderMarker, boolean isSelected, int variantTag) {
        variant = 0;
        content = placeholderMarker;
        this.isSelected = isSelected;
    }
}
