/*
 * Implements a graphics layer on top of an android.graphics.RenderNode. Setters store the new
 * value in a field and forward it to the node through RenderNodeOps or RenderNodeCompat, and most
 * getters answer from those fields rather than querying the node. drawInto records drawing into
 * the node through the shared CanvasHolder and CanvasDrawScope, and draw replays the node onto
 * another canvas. Clipping comes from the clip flag combined with whether an outline is set, and
 * the layer type comes from the compositing strategy combined with the blend mode, using a Paint
 * created on first need.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;

public final class RenderNodeLayer implements GraphicsLayerImpl {
    /**
     * Stays null until setBlendMode or clearColorFilter creates it; until then applyLayerType
     * passes null to the node.
     */
    public Paint paint;
    public Matrix matrix;
    /**
     * Set by setOutline; decides whether clipping uses the outline or the bounds.
     */
    public boolean hasOutline;
    public float shadowElevation;
    public float rotationZ;
    public boolean clip;
    /**
     * This flag and clipToOutline hold the last values sent to the node, so updateLayerState
     * forwards only changes.
     */
    public boolean clipToBounds;
    public boolean clipToOutline;
    public final CanvasHolder canvasHolder;
    public final CanvasDrawScope drawScope;
    public final RenderNode renderNode;
    /**
     * Packed size from SizeUtils.toSize, given to the draw context in drawInto; 0 until
     * setPosition is called.
     */
    public long size;
    public float alpha;
    /**
     * A value of 3 is the one applyCompositingMode treats as needing no layer paint.
     */
    public int blendMode;
    public float scaleX;
    public float scaleY;
    public long ambientShadowColor;
    public long spotShadowColor;
    public float cameraDistance;
    public int compositingStrategy;

    public RenderNodeLayer() {
        CanvasHolder canvasHolder = new CanvasHolder();
        CanvasDrawScope canvasDrawScope = new CanvasDrawScope();
        this.canvasHolder = canvasHolder;
        this.drawScope = canvasDrawScope;
        renderNode = RenderNodeOps.create();
        size = 0L;
        RenderNodeCompat.prepare(renderNode);
        // Runs the final branch of applyLayerType while paint is still null.
        applyLayerType(renderNode, 0);
        alpha = 1.0f;
        blendMode = 3;
        scaleX = 1.0f;
        scaleY = 1.0f;
        // Both shadow colours start from the same default; these are only field values and are not
        // sent to the node here.
        spotShadowColor = ambientShadowColor = ColorDefaults.SHADOW;
        cameraDistance = 8.0f;
        compositingStrategy = 0;
    }

    @Override
    public final long getSpotShadowColor() {
        return spotShadowColor;
    }

    @Override
    public final void setAmbientShadowColor(long color) {
        this.ambientShadowColor = color;
        RenderNodeOps.setAmbientShadowColor(renderNode, ColorUtils.toArgb(color));
    }

    @Override
    public final float getCameraDistance() {
        return cameraDistance;
    }

    @Override
    public final float getRotationX() {
        return 0.0f;
    }

    @Override
    public final void setClip(boolean clip) {
        this.clip = clip;
        // Recomputes both clip modes from the new flag and the current outline state.
        updateLayerState();
    }

    @Override
    public final float getRotationY() {
        return 0.0f;
    }

    @Override
    public final void setCompositingStrategy(int compositingStrategy) {
        this.compositingStrategy = compositingStrategy;
        applyCompositingMode();
    }

    /**
     * Points the shared AndroidCanvas at the node's recording canvas, configures density,
     * direction, parent, size and canvas on the draw context, runs the block, then restores the
     * previous canvas. endRecording sits in finally so the node's recording is closed even if the
     * block throws.
     */
    @Override
    public final void drawInto(DensityScope density, LayoutDirection layoutDirection, DrawParentScope layer, DrawBlock block) {
        CanvasDrawScope canvasDrawScope = this.drawScope;
        RecordingCanvas recordingCanvas = renderNode.beginRecording();
        try {
            CanvasHolder canvasHolder = this.canvasHolder;
            AndroidCanvas androidCanvas = canvasHolder.androidCanvas;
            // Saved so that drawing through the same holder after this call goes back to the
            // canvas it was using before.
            Canvas previousCanvas = androidCanvas.canvas;
            androidCanvas.canvas = recordingCanvas;
            DrawState drawState = canvasDrawScope.drawContext;
            drawState.setDensity(density);
            drawState.setLayoutDirection(layoutDirection);
            drawState.parentScope = layer;
            // The size from the last setPosition call, or 0 if it was never called.
            drawState.setSize(size);
            drawState.setCanvas(androidCanvas);
            block.invoke(canvasDrawScope);
            canvasHolder.androidCanvas.canvas = previousCanvas;
        } finally {
            renderNode.endRecording();
        }
    }

    @Override
    public final void setSpotShadowColor(long color) {
        this.spotShadowColor = color;
        RenderNodeOps.setSpotShadowColor(renderNode, ColorUtils.toArgb(color));
    }

    @Override
    public final Matrix getMatrix() {
        // One Matrix is reused across calls, so each call overwrites the object that earlier
        // callers got back.
        Matrix matrix = this.matrix;
        if (matrix == null) {
            matrix = new Matrix();
            this.matrix = matrix;
        }
        renderNode.getMatrix(matrix);
        return matrix;
    }

    @Override
    public final boolean isInvalidated() {
        return false;
    }

    @Override
    public final float getShadowElevation() {
        return shadowElevation;
    }

    @Override
    public final float getScaleY() {
        return scaleY;
    }

    @Override
    public final int getBlendMode() {
        return blendMode;
    }

    public final void updateLayerState() {
        // Clip off selects neither mode; clip on without an outline clips to bounds; clip on with
        // an outline clips to the outline.
        boolean clip = this.clip;
        boolean clipOutline = false;
        boolean clipBounds;
        if (clip && !hasOutline) {
            clipBounds = true;
        } else {
            clipBounds = false;
        }
        if (clip && hasOutline) {
            clipOutline = true;
        }
        // Skipping unchanged values avoids redundant calls on the node.
        if (clipBounds != clipToBounds) {
            clipToBounds = clipBounds;
            RenderNodeOps.setClipToBounds(renderNode, clipBounds);
        }
        if (clipOutline != clipToOutline) {
            clipToOutline = clipOutline;
            RenderNodeCompat.setClipToOutline(renderNode, clipOutline);
        }
    }

    /**
     * Mode 1 sets the layer paint, then the hardware type; mode 2 goes software with the paint,
     * then none; every other mode, including 0 from the constructor, goes software with the paint,
     * then hardware.
     */
    public final void applyLayerType(RenderNode node, int mode) {
        Paint paint = this.paint;
        if (mode == 1) {
            RenderNodeCompat.setLayerPaint(node, paint);
            RenderNodeCompat.setLayerTypeHardware(node);
            return;
        }
        if (mode == 2) {
            RenderNodeCompat.setLayerTypeSoftware(node, paint);
            RenderNodeCompat.setLayerTypeNone(node);
            return;
        }
        RenderNodeCompat.setLayerTypeSoftware(node, paint);
        RenderNodeCompat.setLayerTypeHardware(node);
    }

    public final void applyCompositingMode() {
        int compositingStrategy = this.compositingStrategy;
        // Strategy 1 or a blend mode other than the default 3 needs the layer paint
        if (compositingStrategy == 1 || blendMode != 3) {
            // For example, strategy 0 with blend mode 5 takes this branch, while strategy 2 with
            // blend mode 3 passes 2 below.
            applyLayerType(renderNode, 1);
            return;
        }
        applyLayerType(renderNode, compositingStrategy);
    }

    @Override
    public final float getAlpha() {
        return alpha;
    }

    @Override
    public final float getScaleX() {
        return scaleX;
    }

    @Override
    public final void setRotationZ(float rotationZ) {
        this.rotationZ = rotationZ;
        RenderNodeOps.setRotationZ(renderNode, rotationZ);
    }

    @Override
    public final void setBlendMode(int blendMode) {
        this.blendMode = blendMode;
        // Created on first use and kept, so later layer-type calls receive the same Paint.
        Paint paint = this.paint;
        if (paint == null) {
            paint = new Paint();
            this.paint = paint;
        }
        // The blend mode goes onto the paint before compositing is recomputed, so the layer paint
        // carries it.
        paint.setBlendMode(ChangedBits.toBlendMode(blendMode));
        applyCompositingMode();
    }

    @Override
    public final void discardDisplayList() {
        renderNode.discardDisplayList();
    }

    @Override
    public final void setScaleY(float scaleY) {
        this.scaleY = scaleY;
        RenderNodeCompat.setScaleY(renderNode, scaleY);
    }

    @Override
    public final void setShadowElevation(float shadowElevation) {
        this.shadowElevation = shadowElevation;
        RenderNodeCompat.setElevation(renderNode, shadowElevation);
    }

    @Override
    public final boolean hasDisplayList() {
        return renderNode.hasDisplayList();
    }

    @Override
    public final void discard() {
        RenderNodeCompat.discard(renderNode);
    }

    @Override
    public final void setAlpha(float alpha) {
        this.alpha = alpha;
        RenderNodeCompat.setAlpha(renderNode, alpha);
    }

    @Override
    public final void clearCache() {
        RenderNodeOps.clearCache(renderNode);
    }

    @Override
    public final void releaseResources() {
        RenderNodeOps.releaseResources(renderNode);
    }

    @Override
    public final void clearColorFilter() {
        Paint paint = this.paint;
        if (paint == null) {
            paint = new Paint();
            this.paint = paint;
        }
        // Creates the paint if needed, clears its filter, then reapplies the layer type so the
        // node picks up the change.
        paint.setColorFilter(null);
        applyCompositingMode();
    }

    @Override
    public final void setScaleX(float scaleX) {
        this.scaleX = scaleX;
        RenderNodeCompat.setScaleX(renderNode, scaleX);
    }

    @Override
    public final void resetTransform() {
        RenderNodeOps.resetTransform(renderNode);
    }

    @Override
    public final void setCameraDistance(float cameraDistance) {
        this.cameraDistance = cameraDistance;
        RenderNodeCompat.setCameraDistance(renderNode, cameraDistance);
    }

    @Override
    public final void setOutline(Outline outline, long outlineSize) {
        RenderNodeCompat.setOutline(renderNode, outline);
        // A null outline turns clipping back to bounds whenever clip is set.
        hasOutline = outline != null;
        updateLayerState();
    }

    @Override
    public final void setPosition(int x, long intSize, int y) {
        // The high 32 bits of intSize hold the width and the low 32 bits the height; width 100 and
        // height 50 at x 10, y 20 give bounds 10, 20, 110, 70.
        RenderNodeOps.setLayerBounds(renderNode, x, y, (int) (intSize >> 32) + x, (int) (0xffffffffL & intSize) + y);
        // Stored for the draw context set in drawInto.
        size = SizeUtils.toSize(intSize);
    }

    @Override
    public final int getCompositingStrategy() {
        return compositingStrategy;
    }

    @Override
    public final LayerRenderEffect getRenderEffect() {
        return null;
    }

    @Override
    public final float getTranslationX() {
        return 0.0f;
    }

    @Override
    public final float getRotationZ() {
        return rotationZ;
    }

    /**
     * Replays the recorded node onto the target's platform canvas; the target must be an
     * AndroidCanvas, or the cast fails.
     */
    @Override
    public final void draw(GraphicsCanvas canvas) {
        Canvas sharedCanvas = AndroidCanvasHolder.canvas;
        ((AndroidCanvas) canvas).canvas.drawRenderNode(renderNode);
    }

    @Override
    public final void setPivotOffset(long pivotOffset) {
        RenderNode renderNode = this.renderNode;
        // Both coordinates NaN: fall back to the default pivot
        if ((0x7fffffff7fffffffL & pivotOffset) == 9205357640488583168L) {
            RenderNodeCompat.resetPivot(renderNode);
            return;
        }
        // The high 32 bits carry X's float bits and the low 32 bits carry Y's, so
        // 0x3F800000_00000000 gives pivot (1.0, 0.0).
        RenderNodeCompat.setPivotX(renderNode, Float.intBitsToFloat((int) (pivotOffset >> 32)));
        RenderNodeCompat.setPivotY(this.renderNode, Float.intBitsToFloat((int) (pivotOffset & 0xffffffffL)));
    }

    @Override
    public final long getAmbientShadowColor() {
        return ambientShadowColor;
    }

    @Override
    public final float getTranslationY() {
        return 0.0f;
    }
}
