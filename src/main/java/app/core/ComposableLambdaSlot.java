/*
 * One Function2 class holding three composable bodies, chosen by mode. Mode 0 composes the
 * optional content inside a replace group and then the body. Mode 1 lays out a header whose slot
 * is a mode 0 instance built from the same content and body. Any other mode emits a layout node
 * with weight 1, adds a leading gap when content is present, and composes the body inside that
 * node. Each mode skips its work when the changed flags and the composer allow it.
 */
package app.core;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ComposableLambdaSlot extends AbstractLambda implements Function2 {
    public final ComposableSlot body;
    public final Function2 content;
    /**
     * Selects the branch in invoke: 0, 1, or any other value.
     */
    public final int mode;

    public ComposableLambdaSlot(Function2 function2, ComposableSlot composableSlot, int i) {
        this.mode = i;
        this.content = function2;
        this.body = composableSlot;
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // The low two bits of the changed flags equal 2 when no input changed; if the
                // composer is also skipping, the whole group is skipped. For example, flags 6 give
                // 6 & 3 = 2, so with skipping on the call goes to skipToGroupEnd.
                if (((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl2) composer).getSkipping())) {
                    ((ComposerImpl2) composer).startReplaceGroup(1497073862);
                    // The optional content sits in its own group, so the body keeps the same
                    // position in the slot table whether or not content is present.
                    Function2 function2 = this.content;
                    if (function2 != null) {
                        function2.invoke(composer, 0);
                    }
                    ((ComposerImpl2) composer).endGroup(false);
                    this.body.invoke(composer, 0);
                    // break leads to the shared Unit return at the end; the skip path returns the
                    // same value directly.
                    break;
                } else {
                    ((ComposerImpl2) composer).skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl2) composer2).getSkipping())) {
                    float padding = HeaderLayout.PADDING;
                    // The nested instance uses mode 0, so the header slot composes content first
                    // and then the body.
                    HeaderLayout.layout(SharedHelpers.composableLambda(1887135077, new ComposableLambdaSlot(this.content, this.body, 0), composer2), composer2, 438);
                    break;
                } else {
                    ((ComposerImpl2) composer2).skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl2) composer3).getSkipping())) {
                    float weight = 1.0f;
                    // The weight is the constant 1, so this check and the clamp below always pass
                    // it through as 1.
                    if (!(1.0f > 0.0)) {
                        ArgChecks.fail("invalid weight; must be greater than zero");
                    }
                    // The leading gap is Dimens.GAP only when content is non-null; otherwise it is
                    // 0.
                    Modifier weightModifier = androidx.compose.foundation.layout.a.n(new LayoutWeightElement(1.0f
                            > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), this.content != null ? Dimens.GAP : 0, 0.0f, 0, 0.0f, 10);
                    LayoutPolicy policy = BoxLayouts.rememberPolicy(AlignmentSet.START, false);
                    int i = CoroutineUtils.currentKeyHash(composer3);
                    ComposerImpl2 composerImpl2 = (ComposerImpl2) composer3;
                    androidx.compose.runtime.internal.a localMap = composerImpl2.currentLocalMap();
                    Modifier materialized = ChangedBits.materializeModifier(composer3, weightModifier);
                    Layout2.COMPANION.getClass();
                    ApplierBlock applierBlock = ComposeNodeFns.CONSTRUCTOR;
                    // Node emission order: start the node; create it on first insertion or reuse
                    // the existing one; apply policy, locals, hash and modifier; compose the
                    // children; close the group.
                    composerImpl2.startNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(applierBlock);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposeSetter.update(composer3, policy, ComposeNodeFns.SET_POLICY);
                    ComposeSetter.update(composer3, localMap, ComposeNodeFns.SET_LOCALS);
                    HashSetter hashSetter = ComposeNodeFns.SET_HASH;
                    // The key hash is applied only on insertion or when the remembered value
                    // differs, which avoids repeating the update on recomposition.
                    if (composerImpl2.inserting || !BooleanKt.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(i))) {
                        unnamed.ComposeLayoutHelper.applyHash(i, composerImpl2, i, hashSetter);
                    }
                    ComposeSetter.update(composer3, materialized, ComposeNodeFns.SET_MODIFIER);
                    this.body.invoke(composer3, 0);
                    // true closes the node group opened by startNode.
                    composerImpl2.endGroup(true);
                    break;
                } else {
                    ((ComposerImpl2) composer3).skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
        }
        result = UnitResult.INSTANCE;
        return result;
    }
}
