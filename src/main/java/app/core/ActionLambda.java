/*
 * Function object whose behaviour depends on kind. Kinds 0 and 1 run a BlockRunner phase over a
 * Scope2, with the scope's active flag raised only for that run, and then read the StateHolder's
 * value. Any other kind draws the content and then, when the Action callback returns true, fills
 * the path with the fill style, mirrored horizontally when flag is set. Every call returns
 * UnitValue.INSTANCE.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ActionLambda extends AbstractLambda implements Function1 {
    public final int kind;
    public final Object callback;
    public final Object target;
    public final Object extra;
    public final boolean flag;

    /**
     * Always sets kind 2, the drawing branch, and stores callback, target and extra as the types
     * that branch casts them back to.
     */
    public ActionLambda(Action shouldTransformOrigin, boolean transformOrigin, PathShape drawTransformOffset, FillStyle drawTransformSize) {
        super(1);
        this.kind = 2;
        this.callback = shouldTransformOrigin;
        this.flag = transformOrigin;
        this.target = drawTransformOffset;
        this.extra = drawTransformSize;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Scope2 drawWithCache = (Scope2)value;
                BlockRunner pathPhase = new BlockRunner((ArrayList)this.target, (List)this.extra, this.flag, 0);
                // The active flag is true only while the phase runs; phase 1 below follows the
                // same pattern.
                drawWithCache.active = true;
                pathPhase.invoke(drawWithCache);
                drawWithCache.active = false;
                ((StateHolder)this.callback).getValue();
                return UnitValue.INSTANCE;

            case 1:
                Scope2 cacheScope = (Scope2)value;
                BlockRunner contentPhase = new BlockRunner((ArrayList)this.target, (List)this.extra, this.flag, 1);
                cacheScope.active = true;
                contentPhase.invoke(cacheScope);
                cacheScope.active = false;
                ((StateHolder)this.callback).getValue();
                return UnitValue.INSTANCE;

            default:
                // Content is drawn first, so the optional filled path is painted on top of it.
                DrawScopeReceiver receiver = (DrawScopeReceiver)value;
                receiver.drawContent();
                CanvasDrawer drawScope = receiver.state;
                if ((Boolean)((Action)this.callback).invoke()) {
                    PathShape drawOffset = (PathShape)this.target;
                    FillStyle drawSize = (FillStyle)this.extra;
                    // scale(-1, 1, size), with size taken from getSizeRounded, flips the path
                    // horizontally. The canvas is saved first and restored in finally, so the
                    // restore also runs if fillPath throws.
                    if (this.flag) {
                        long size = drawScope.getSizeRounded();
                        PendingPlayback canvasDrawScope = drawScope.drawContext;
                        long deltaTime = canvasDrawScope.getSize();
                        canvasDrawScope.getCanvas().save();
                        try {
                            EpgFlow transform = (EpgFlow)canvasDrawScope.transform;
                            transform.scale(-1.0F, 1.0F, size);
                            drawScope.fillPath(drawOffset, drawSize);
                        } finally {
                            StringUtil.restore(canvasDrawScope, deltaTime);
                        }
                    } else {
                        drawScope.fillPath(drawOffset, drawSize);
                    }
                }
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Used for the list-based kinds: target must be the ArrayList and extra the List given to
     * BlockRunner, and the kind is passed on unchanged as the runner's phase.
     */
    public ActionLambda(StateHolder state, ArrayList first, List second, boolean flag, int kind) {
        super(1);
        this.kind = kind;
        this.callback = state;
        this.target = first;
        this.extra = second;
        this.flag = flag;
    }
}
