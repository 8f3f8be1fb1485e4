/*
 * Produces the Path for one frame of a shape animation. getValue blends the start and end keyframe
 * shapes point by point into one reused ShapePath. Each rounded-corners modifier, run last to
 * first, then replaces sharp corners with arc-like cubic segments, working on the previous
 * modifier's output. The final shape is written into a reused Path, with straight lines where a
 * segment's control points coincide with its endpoints. Both the result shape and the Path are
 * shared between calls, so a returned Path changes on the next call.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Interpolates a shape between keyframes, rounds its corners and returns it as a path.
 */
public final class ShapeMorphAnimation extends KeyframeAnimation {
    /**
     * Rounded-corner modifiers. Null or empty means the blended shape is used as is, and isDynamic
     * reports false.
     */
    public ArrayList modifiers;
    /**
     * Reused every frame; its curve list is grown or trimmed to match the keyframes.
     */
    public final ShapePath resultShape = new ShapePath();
    public final Path path = new Path();

    public ShapeMorphAnimation(List list) {
        super(list);
    }

    @Override
    public final Object getValue(FloatIterator keyframe, float f) {
        ShapePath startShape = (ShapePath) keyframe.startValue;
        ShapePath endShape = (ShapePath) keyframe.endValue;
        // A missing end value holds the start shape, so the blend returns that shape at any
        // fraction.
        if (endShape == null) {
            endShape = startShape;
        }
        ShapePath shape = this.resultShape;
        ArrayList curves = shape.curves;
        if (shape.initialPoint == null) {
            shape.initialPoint = new PointF();
        }
        // The result is closed if either keyframe is closed.
        shape.closed = startShape.closed || endShape.closed;
        ArrayList startCurves = startShape.curves;
        // Mismatched counts are only logged. The blend uses the shorter curve list and drops the
        // extra curves of the longer one.
        if (startCurves.size() != endShape.curves.size()) {
            LogHelper.warn("Curves must have the same number of control points. Shape 1: " + startShape.curves.size() + "\tShape 2: " + endShape.curves.size());
        }
        int min = Math.min(startCurves.size(), endShape.curves.size());
        // Adds or removes curves at the end until the result has exactly min curves; for example,
        // 6 existing with 4 needed removes two.
        if (curves.size() < min) {
            for (int size = curves.size(); size < min; size++) {
                curves.add(new CubicCurve());
            }
        } else if (curves.size() > min) {
            for (int size = curves.size() - 1; size >= min; size--) {
                curves.remove(curves.size() - 1);
            }
        }
        PointF startPoint = startShape.initialPoint;
        PointF endPoint = endShape.initialPoint;
        shape.setInitialPoint(MiscMath.lerp(startPoint.x, endPoint.x, f), MiscMath.lerp(startPoint.y, endPoint.y, f));
        // Each control point and vertex is blended with fraction f; only indices below min exist
        // in both keyframes.
        for (int i = curves.size() - 1; i >= 0; i--) {
            CubicCurve startCurve = (CubicCurve) startCurves.get(i);
            CubicCurve endCurve = (CubicCurve) endShape.curves.get(i);
            PointF startControl1 = startCurve.controlPoint1;
            PointF startControl2 = startCurve.controlPoint2;
            PointF startVertex = startCurve.vertex;
            PointF endControl1 = endCurve.controlPoint1;
            PointF endControl2 = endCurve.controlPoint2;
            PointF endVertex = endCurve.vertex;
            ((CubicCurve) curves.get(i)).controlPoint1.set(MiscMath.lerp(startControl1.x, endControl1.x, f), MiscMath.lerp(startControl1.y, endControl1.y, f));
            ((CubicCurve) curves.get(i)).controlPoint2.set(MiscMath.lerp(startControl2.x, endControl2.x, f), MiscMath.lerp(startControl2.y, endControl2.y, f));
            ((CubicCurve) curves.get(i)).vertex.set(MiscMath.lerp(startVertex.x, endVertex.x, f), MiscMath.lerp(startVertex.y, endVertex.y, f));
        }
        List list = this.modifiers;
        if (list != null) {
            // Modifiers run from last to first. Each reads shape.curves afresh, so it sees the
            // previous modifier's output.
            int modifierIndex = list.size() - 1;
            while (true) {
                ArrayList shapeCurves = shape.curves;
                if (modifierIndex < 0) {
                    break;
                }
                RoundedCornersModifier modifier = (RoundedCornersModifier) this.modifiers.get(modifierIndex);
                // Shapes with two curves or fewer are left as they are.
                if (shapeCurves.size() > 2) {
                    float roundedness = (Float) modifier.roundedness.getValue();
                    // Zero roundedness skips this modifier and keeps the current shape.
                    if (roundedness != 0.0F) {
                        boolean closed = shape.closed;
                        // Every sharp corner becomes two vertices of the rounded shape.
                        int vertexCount = 0;
                        // The first pass only counts output curves, so the reusable roundedShape
                        // can be sized before it is filled.
                        for (int i = shapeCurves.size() - 1; i >= 0; i--) {
                            CubicCurve current = (CubicCurve) shapeCurves.get(i);
                            CubicCurve previous = (CubicCurve) shapeCurves.get(RoundedCornersModifier.floorMod(i - 1, shapeCurves.size()));
                            // For an open shape, the corner before curve 0 is the start point
                            // itself, with no incoming control point.
                            PointF vertex = i == 0 && !closed ? shape.initialPoint : previous.vertex;
                            PointF inPoint = i == 0 && !closed ? vertex : previous.controlPoint2;
                            PointF outPoint = current.controlPoint1;
                            // The first and last corners of an open shape are never rounded.
                            boolean isEndOfCurve = !shape.closed && (i == 0 || i == shapeCurves.size() - 1);
                            // A corner counts as sharp when both neighbouring control points sit
                            // on the vertex. A sharp corner needs two output curves; any other
                            // corner needs one.
                            if (inPoint.equals(vertex) && outPoint.equals(vertex) && !isEndOfCurve) {
                                vertexCount += 2;
                            } else {
                                vertexCount++;
                            }
                        }
                        ShapePath rounded = modifier.roundedShape;
                        // Reused across frames while the count matches; otherwise a fresh shape of
                        // vertexCount empty curves is made.
                        if (rounded == null || rounded.curves.size() != vertexCount) {
                            ArrayList newCurves = new ArrayList(vertexCount);
                            for (int i = 0; i < vertexCount; i++) {
                                newCurves.add(new CubicCurve());
                            }
                            modifier.roundedShape = new ShapePath(new PointF(0.0F, 0.0F), false, newCurves);
                        }
                        ShapePath output = modifier.roundedShape;
                        output.closed = closed;
                        PointF initialPoint = shape.initialPoint;
                        output.setInitialPoint(initialPoint.x, initialPoint.y);
                        ArrayList outputCurves = output.curves;
                        boolean shapeClosed = shape.closed;
                        int outputIndex = 0;
                        // The second pass applies the same tests as the counting pass, so
                        // outputIndex ends at exactly vertexCount.
                        for (int i = 0; i < shapeCurves.size(); i++) {
                            CubicCurve current = (CubicCurve) shapeCurves.get(i);
                            CubicCurve previous = (CubicCurve) shapeCurves.get(RoundedCornersModifier.floorMod(i - 1, shapeCurves.size()));
                            CubicCurve beforePrevious = (CubicCurve) shapeCurves.get(RoundedCornersModifier.floorMod(i - 2, shapeCurves.size()));
                            PointF vertex = i == 0 && !shapeClosed ? shape.initialPoint : previous.vertex;
                            PointF inPoint = i == 0 && !shapeClosed ? vertex : previous.controlPoint2;
                            PointF outPoint = current.controlPoint1;
                            PointF previousVertex = beforePrevious.vertex;
                            PointF nextVertex = current.vertex;
                            boolean isEndOfCurve = !shape.closed && (i == 0 || i == shapeCurves.size() - 1);
                            if (inPoint.equals(vertex) && outPoint.equals(vertex) && !isEndOfCurve) {
                                float vertexX = vertex.x;
                                float dxToPrevious = vertexX - previousVertex.x;
                                float vertexY = vertex.y;
                                float dyToPrevious = vertexY - previousVertex.y;
                                float dxToNext = nextVertex.x - vertexX;
                                float dyToNext = nextVertex.y - vertexY;
                                float distanceToPrevious = (float) Math.hypot(dxToPrevious, dyToPrevious);
                                float distanceToNext = (float) Math.hypot(dxToNext, dyToNext);
                                // Each share is the roundedness relative to the adjacent edge's
                                // length, capped at half so two corners on one edge never overlap.
                                // Roundedness 10 on a 40-long edge gives 0.25; on a 15-long edge
                                // the 0.67 is capped to 0.5.
                                float previousPercent = Math.min(roundedness / distanceToPrevious, 0.5F);
                                float nextPercent = Math.min(roundedness / distanceToNext, 0.5F);
                                float x = vertex.x;
                                float firstX = FloatMath.scaleAdd(previousVertex.x, x, previousPercent, x);
                                float y = vertex.y;
                                float firstY = FloatMath.scaleAdd(previousVertex.y, y, previousPercent, y);
                                float secondX = FloatMath.scaleAdd(nextVertex.x, x, nextPercent, x);
                                float secondY = FloatMath.scaleAdd(nextVertex.y, y, nextPercent, y);
                                // Control points approximating a circular arc.
                                float outX = firstX - (firstX - x) * 0.5519F;
                                float outY = firstY - (firstY - y) * 0.5519F;
                                float inX = secondX - (secondX - x) * 0.5519F;
                                float inY = secondY - (secondY - y) * 0.5519F;
                                // The previous output curve is made to end at the first point,
                                // with its second control point there too. It wraps to the last
                                // curve when outputIndex is 0.
                                CubicCurve previousCurve = (CubicCurve) outputCurves.get(RoundedCornersModifier.floorMod(outputIndex - 1, outputCurves.size()));
                                CubicCurve currentCurve = (CubicCurve) outputCurves.get(outputIndex);
                                previousCurve.controlPoint2.set(firstX, firstY);
                                previousCurve.vertex.set(firstX, firstY);
                                // For corner 0, the shape's start moves onto the first point,
                                // since the old vertex is cut away.
                                if (i == 0) {
                                    output.setInitialPoint(firstX, firstY);
                                }
                                currentCurve.controlPoint1.set(outX, outY);
                                // The current curve becomes the arc to the second point, and the
                                // next curve's first control point starts there; this corner uses
                                // two output slots.
                                CubicCurve nextCurve = (CubicCurve) outputCurves.get(outputIndex + 1);
                                currentCurve.controlPoint2.set(inX, inY);
                                currentCurve.vertex.set(secondX, secondY);
                                nextCurve.controlPoint1.set(secondX, secondY);
                                outputIndex += 2;
                            } else {
                                // Other corners are copied through: the previous output curve gets
                                // the original incoming control point and vertex, and the current
                                // one the original outgoing control point.
                                CubicCurve previousCurve = (CubicCurve) outputCurves.get(RoundedCornersModifier.floorMod(outputIndex - 1, outputCurves.size()));
                                CubicCurve currentCurve = (CubicCurve) outputCurves.get(outputIndex);
                                PointF previousControl2 = previous.controlPoint2;
                                previousCurve.controlPoint2.set(previousControl2.x, previousControl2.y);
                                PointF previousEnd = previous.vertex;
                                previousCurve.vertex.set(previousEnd.x, previousEnd.y);
                                PointF currentControl1 = current.controlPoint1;
                                currentCurve.controlPoint1.set(currentControl1.x, currentControl1.y);
                                outputIndex++;
                            }
                        }
                        // The rounded output becomes the input for the next modifier and for path
                        // building.
                        shape = output;
                    }
                }
                modifierIndex--;
            }
        }
        Path path = this.path;
        path.reset();
        PointF initialPoint = shape.initialPoint;
        ArrayList finalCurves = shape.curves;
        path.moveTo(initialPoint.x, initialPoint.y);
        // MiscMath.tempPoint is a shared scratch point, written here to track the previous
        // endpoint.
        PointF lastPoint = MiscMath.tempPoint;
        lastPoint.set(initialPoint.x, initialPoint.y);
        for (int i = 0; i < finalCurves.size(); i++) {
            CubicCurve curve = (CubicCurve) finalCurves.get(i);
            PointF controlPoint1 = curve.controlPoint1;
            PointF controlPoint2 = curve.controlPoint2;
            PointF vertex = curve.vertex;
            // A segment whose first control point sits on the previous endpoint and whose second
            // sits on its own vertex is drawn as a straight line.
            if (controlPoint1.equals(lastPoint) && controlPoint2.equals(vertex)) {
                path.lineTo(vertex.x, vertex.y);
            } else {
                path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, vertex.x, vertex.y);
            }
            lastPoint.set(vertex.x, vertex.y);
        }
        // Closing adds the segment back to the start point.
        if (shape.closed) {
            path.close();
        }
        return path;
    }

    /**
     * Reports true only when at least one modifier is present.
     */
    @Override
    public final boolean isDynamic() {
        List list = this.modifiers;
        return list != null && !list.isEmpty();
    }
}
