/*
 * Composable lambda whose behaviour depends on mode, and mode is set by the constructor used. Mode
 * 0 emits a layout node holding one target and fades it: it compares the transition's current and
 * target states with the target, animates an alpha between 0 and 1, and applies that alpha through
 * a remembered layer block. Mode 1 forwards its stored action, modifier, holder and content to
 * DelayUtils.content. Both modes return Unit.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualModeComposable extends AbstractLambda implements Function2 {
    /**
     * 0 from the transition constructor and 1 from the action constructor.
     */
    public final int mode;
    /**
     * These three slots hold different types per mode: transition, content builder and target in
     * mode 0; action, modifier and holder in mode 1. invoke casts them back to match.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function2 content;

    public DualModeComposable(TransitionState transitionState, ContentBuilder contentBuilder, Object alignment, ContentFunction contentFunction) {
        super(2);
        this.mode = 0;
        this.first = transitionState;
        this.second = contentBuilder;
        this.third = alignment;
        this.content = contentFunction;
    }

    public DualModeComposable(Action action, Modifier modifier, ActionHolder actionHolder, Function2 function2, int flags) {
        super(2);
        this.mode = 1;
        this.first = action;
        this.second = modifier;
        this.third = actionHolder;
        this.content = function2;
    }


    public final Object invoke(Object p0, Object p1) {
        switch(this.mode) {
            case 0: {
                Composer composer = (Composer) p0;
                int changed = ((Number) p1).intValue();
                Integer zero = 0;
                // shouldRun is false only when the low two bits of changed equal 2 (changed 6
                // gives 6 & 3 = 2). Together with bit 0, it decides through shouldExecute whether
                // the body runs or skipToGroupEnd is called.
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if(composerImpl.shouldExecute(forceFlag, shouldRun)) {
                    TransitionState transition = (TransitionState) this.first;
                    ArityWrapper specWrapper = new ArityWrapper(3, (ContentBuilder) this.second);
                    DispatcherHolder converter = DispatcherRegistry.DEFAULT;
                    Object currentState = transition.currentState();
                    composerImpl.startGroup(-438678252);
                    Object target = this.third;
                    // Alpha is 1 when the transition currently shows the target and 0 otherwise.
                    // The same test on the target state gives the end value, so a target being
                    // entered animates from 0 to 1 and one being left from 1 to 0.
                    float initialAlpha = Checks.areEqual(currentState, target) ? 1.0F : 0.0F;
                    composerImpl.endGroup(false);
                    Float initialValue = initialAlpha;
                    Object targetState = ((StateValue) transition.targetStateHolder).getValue();
                    composerImpl.startGroup(-438678252);
                    float targetAlpha = Checks.areEqual(targetState, target) ? 1.0F : 0.0F;
                    composerImpl.endGroup(false);
                    // The builder is wrapped as a three-argument call on the transition segment.
                    // Its result is passed to TransitionFactory.create with the start and end
                    // alphas and the converter.
                    TransitionResult animation = TransitionFactory.create(transition, initialValue, targetAlpha, (ContentBuilder) specWrapper.invoke(transition.segment(), composerImpl, zero), converter, composerImpl, 0);
                    boolean animationChanged = composerImpl.changed(animation);
                    Object remembered = composerImpl.rememberedValue();
                    // The layer block is rebuilt only when the animation object changed or nothing
                    // is remembered yet (the EMPTY sentinel). Otherwise recompositions reuse the
                    // same lambda.
                    if(animationChanged || remembered == EmptyState.EMPTY) {
                        remembered = new TransitionLambda(animation, 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 layerBlock = (Function1) remembered;
                    Modifier modifier = androidx.compose.ui.graphics.a.a(ModifierCompanion.EMPTY, layerBlock);
                    ContentFunction contentFunction = (ContentFunction) this.content;
                    BoxMeasurePolicy measurePolicy = BoxFactory.measurePolicy(AlignmentConstants.BOX_ALIGNMENT, false);
                    int compositeKey = CoroutineUtils.compositeKey(composerImpl);
                    androidx.compose.runtime.internal.a locals = composerImpl.currentLocals();
                    Modifier materialized = ChangedBits.materialize(composerImpl, modifier);
                    ComposeNodeHolder.INSTANCE.getClass();
                    ComposeNodeBuilder constructor = ComposeNodeFactory.CONSTRUCTOR;
                    composerImpl.startNode();
                    // When inserting, a fresh node is created. Otherwise the existing node is
                    // reused, and only the setters below update it.
                    if(composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeSetter.set(composerImpl, measurePolicy, ComposeNodeFactory.SET_MEASURE_POLICY);
                    ComposeSetter.set(composerImpl, locals, ComposeNodeFactory.SET_LOCALS);
                    NodeUpdater setCompositeKey = ComposeNodeFactory.SET_COMPOSITE_KEY;
                    // The composite key is written on insertion, or when the remembered value
                    // differs from the current key.
                    if(composerImpl.inserting || !Checks.areEqual(composerImpl.rememberedValue(), compositeKey)) {
                        unnamed.CompositeKeys.apply(compositeKey, composerImpl, compositeKey, setCompositeKey);
                    }
                    ComposeSetter.set(composerImpl, materialized, ComposeNodeFactory.SET_MODIFIER);
                    // The content receives the target object, and then endGroup(true) closes the
                    // node opened by startNode.
                    contentFunction.invoke(target, composerImpl, zero);
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                Action action = (Action) this.first;
                Modifier modifier = (Modifier) this.second;
                ActionHolder actionHolder = (ActionHolder) this.third;
                // The caller's changed value is read but not used; a flags word that updateFlags
                // derives from 1 is passed instead.
                int changed = ChangedBits.updateFlags(1);
                DelayUtils.content(action, modifier, actionHolder, this.content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
