/*
 * Adapts a captured set of arguments into a two-argument callback that receives a Composer and an
 * int, with the behaviour picked by which constructor built the object. Modes 0 and 2 call
 * OffsetSentinel.render or ItemViews.render with the stored values and the Composer. Mode 1 emits
 * a layout node inline, using a helper as the measure policy, then shows selection handles and,
 * when allowed, a cursor handle. The same Object fields hold different types in each mode, so each
 * invoke case casts them back in the order its constructor stored them.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda2 extends AbstractLambda implements Function2 {
    /**
     * Set by the constructor to 0, 1 or 2; invoke switches on it, and any value other than 0 or 1
     * takes the mode-2 path.
     */
    public final int mode;
    /**
     * The five Object fields are shared slots whose type depends on mode, so a constructor and its
     * invoke case must change together. For example, modifier holds a Modifier in modes 0 and 2
     * but the GestureState in mode 1.
     */
    public final Object host;
    public final Object content;
    public final Object slot;
    public final Object modifier;
    public final boolean enabled;
    public final Object overlay;
    public final Object onEvent;
    /**
     * Modes 0 and 2 pass this on with bit 0 set; mode 1 gives it to the helper unchanged.
     */
    public final int changedFlags;

    public ComposeLambda2(ScreenState state, Action action, ScreenConfig config, Modifier modifier, boolean enabled, Action action2, ContentFunction contentFunction, int changed) {
        super(2);
        this.mode = 0;
        this.host = state;
        this.content = action;
        this.slot = config;
        this.modifier = modifier;
        this.enabled = enabled;
        this.overlay = action2;
        this.onEvent = contentFunction;
        this.changedFlags = changed;
    }

    public ComposeLambda2(ViewNode viewNode, TextLayoutHolder textLayoutHolder, boolean enabled, Function1 function1, Rows rows, GestureState gestureState, DensityScope densityScope, int changed) {
        super(2);
        this.mode = 1;
        this.host = viewNode;
        this.content = textLayoutHolder;
        this.enabled = enabled;
        this.overlay = function1;
        this.slot = rows;
        this.modifier = gestureState;
        this.onEvent = densityScope;
        this.changedFlags = changed;
    }

    public ComposeLambda2(ItemState itemState, Modifier modifier, boolean enabled, ItemStyle itemStyle, PlayerView2 playerView2, ContentFunction contentFunction, ContentFunction contentFunction2, int changed) {
        super(2);
        this.mode = 2;
        this.host = itemState;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = itemStyle;
        this.overlay = playerView2;
        this.onEvent = contentFunction;
        this.slot = contentFunction2;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                OffsetSentinel.render((ScreenState) this.host, (Action) this.content, (ScreenConfig) this.slot, (Modifier) this.modifier, this.enabled, (Action) this.overlay, (ContentFunction) this.onEvent, composer, ChangedBits.updateChangedFlags(this.changedFlags | 1));
                return UnitResult.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                ViewNode viewNode = (ViewNode) this.host;
                TextLayoutHolder holder = (TextLayoutHolder) this.content;
                boolean showHandles = true;
                ComposerImpl2 impl = (ComposerImpl2) composer;
                // The low two bits of the incoming value feed the skip test: 2 gives (0, false)
                // and 3 gives (1, true). When the test says not to run, the else branch skips the
                // whole group.
                if (impl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeLambda2Helper helper = new ComposeLambda2Helper(holder, (Function1) this.overlay, (Rows) this.slot, (GestureState) this.modifier, (DensityScope) this.onEvent, this.changedFlags);
                    // The key hash, composition locals and materialized modifier are read before
                    // the node starts, then written into it by the setters below.
                    int keyHash = CoroutineUtils.currentKeyHash(impl);
                    androidx.compose.runtime.internal.a locals = impl.currentLocalMap();
                    Modifier materialized = ChangedBits.materialize(impl, ModifierCompanion.INSTANCE);
                    ComposeNodeHolder factory = ComposeNodeFactory.constructor;
                    impl.startReusableNode();
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused and only the setters update it.
                    if (impl.inserting) {
                        impl.createNode(factory);
                    } else {
                        impl.useNode();
                    }
                    ComposeSetter.set(impl, helper, ComposeNodeFactory.setMeasurePolicy);
                    ComposeSetter.set(impl, locals, ComposeNodeFactory.setLocals);
                    ComposeNodeSetter setKeyHash = ComposeNodeFactory.setCompositeKeyHash;
                    // The hash is rewritten only when inserting or when the remembered value
                    // differs; with 42 remembered and 42 current, nothing is written.
                    if (impl.inserting || !Checks.areEqual(impl.rememberedValue(), Integer.valueOf(keyHash))) {
                        ComposeLayoutHelper.applyKeyHash(keyHash, impl, keyHash, setKeyHash);
                    }
                    ComposeSetter.set(impl, materialized, ComposeNodeFactory.setModifier);
                    // Closes the node started above, so the handle content that follows is emitted
                    // after it rather than inside it.
                    impl.end(true);
                    boolean enabled = this.enabled;
                    // Handles are shown only for attached coordinates while enabled
                    if (holder.getHandleMode() != HandleMode.None && holder.getCoordinates() != null) {
                        NodeCoordinates coordinates = holder.getCoordinates();
                        if (!coordinates.isAttached() || !enabled) {
                            showHandles = false;
                        }
                    } else {
                        showHandles = false;
                    }
                    // showHandles starts true and is cleared for HandleMode None, for missing or
                    // detached coordinates, or when disabled.
                    Checks.showSelectionHandles(viewNode, showHandles, impl, 0);
                    // Each branch opens its own replace group with a distinct key, so the composer
                    // can tell which branch ran on the previous pass; the else group is empty.
                    if (holder.getHandleMode() == HandleMode.Cursor && enabled) {
                        impl.startReplaceGroup(-7167858);
                        Checks.showCursorHandle(viewNode, impl, 0);
                        impl.end(false);
                    } else {
                        impl.startReplaceGroup(-7090978);
                        impl.end(false);
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ItemViews.render((ItemState) this.host, (Modifier) this.modifier, this.enabled, (ItemStyle) this.content, (PlayerView2) this.overlay, (ContentFunction) this.onEvent, (ContentFunction) this.slot, composer, ChangedBits.updateChangedFlags(this.changedFlags | 1));
                return UnitResult.INSTANCE;
            }
        }
    }
}
