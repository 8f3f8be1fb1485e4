/*
 * Splits a two-axis scroll delta between stretch edge effects and the scrollable. Each offset is a
 * packed long, with the x float's bits in the high 32 bits and the y float's bits in the low 32.
 * applyScrollDelta first lets stretched edges absorb motion back toward them, then passes the rest
 * to ScrollState.applyScroll. For source 1 it then pulls edges with whatever the scroll left
 * unused, and it releases active edges that motion moves away from. It returns what the edges and
 * the scroll consumed together; with no edge effects, or nothing to scroll either way, the whole
 * delta goes straight to applyScroll.
 */
package app.core;

import android.widget.EdgeEffect;

public final class OverscrollController {
    public final ScrollState state;

    public OverscrollController(ScrollState state) {
        this.state = state;
    }

    public final long applyScrollDelta(int source, long preScroll) {
        ScrollState scrollState = this.state;
        // The source is stored on the state first, so the applyScroll calls made through
        // holder.owner read it from owner.scrollSource.
        scrollState.scrollSource = source;
        EdgeEffects edgeEffects = scrollState.edgeEffects;
        if (edgeEffects != null && (scrollState.scrollable.canScrollForward() || scrollState.scrollable.canScrollBackward())) {
            int currentSource = scrollState.scrollSource;
            ScrollHolder holder = scrollState.scrollHolder;
            EdgeFlags edgeFlags = edgeEffects.edges;
            // While the container size is unspecified no edge is pulled, and the whole delta goes
            // to the scroll.
            if (InputSourceUtil.isUnspecified(edgeEffects.containerSize)) {
                ScrollState owner = (ScrollState) holder.owner;
                long applied = ScrollState.applyScroll(owner, owner.scrollScope, preScroll, owner.scrollSource);
                return new PackedFloatPair(applied).packed;
            }
            // Each edge still stretched is pulled with a zero delta once, while pullsReset is
            // false; setting the flag stops this from repeating.
            if (!edgeEffects.pullsReset) {
                if (EdgeFlags.isStretched(edgeFlags.left)) {
                    edgeEffects.pullLeft(0L);
                }
                if (EdgeFlags.isStretched(edgeFlags.right)) {
                    edgeEffects.pullRight(0L);
                }
                if (EdgeFlags.isStretched(edgeFlags.top)) {
                    edgeEffects.pullTop(0L);
                }
                if (EdgeFlags.isStretched(edgeFlags.bottom)) {
                    edgeEffects.pullBottom(0L);
                }
                edgeEffects.pullsReset = true;
            }
            int defaultSource = ScrollConstants.defaultSource;
            // Deltas from source 2 are scaled by 4 before they pull the edges.
            float multiplier;
            if (currentSource == 2) {
                multiplier = 4.0F;
            } else {
                multiplier = 1.0F;
            }
            // Edges are pulled with the scaled delta, and what they take is divided by the same
            // multiplier to get back to input units.
            long scaledDelta = PackedFloatPair.times(preScroll, multiplier);
            int yBits = (int) (preScroll & 0xffffffffL);
            float consumedY;
            if (Float.intBitsToFloat(yBits) != 0.0F) {
                // A stretched top edge absorbs only negative y and a stretched bottom edge only
                // positive y. For example, y = -10 from source 2 scales to -40; if pullTop returns
                // -40, consumedY is -10, and if it returns -20, consumedY is -20 / 4 = -5.
                if (EdgeFlags.isStretched(edgeFlags.top) && Float.intBitsToFloat(yBits) < 0.0F) {
                    float pulled = edgeEffects.pullTop(scaledDelta);
                    // If the pull relaxed the top edge fully, its effect is finished.
                    if (!EdgeFlags.isStretched(edgeFlags.top)) {
                        edgeFlags.topEffect().finish();
                    }
                    // When the edge took the whole scaled delta, the unscaled input is reported
                    // exactly, with no rounding from the division.
                    consumedY = pulled == Float.intBitsToFloat((int) (scaledDelta & 0xffffffffL)) ? Float.intBitsToFloat(yBits) : pulled / multiplier;
                } else if (EdgeFlags.isStretched(edgeFlags.bottom) && Float.intBitsToFloat(yBits) > 0.0F) {
                    float pulled = edgeEffects.pullBottom(scaledDelta);
                    if (!EdgeFlags.isStretched(edgeFlags.bottom)) {
                        edgeFlags.bottomEffect().finish();
                    }
                    consumedY = pulled == Float.intBitsToFloat((int) (scaledDelta & 0xffffffffL)) ? Float.intBitsToFloat(yBits) : pulled / multiplier;
                } else {
                    consumedY = 0.0F;
                }
            } else {
                consumedY = 0.0F;
            }
            // The arithmetic shift leaves the x float's bits in the low 32 bits, and the int cast
            // keeps them.
            int xBits = (int) (preScroll >> 32);
            float consumedX;
            if (Float.intBitsToFloat(xBits) == 0.0F) {
                consumedX = 0.0F;
            } else {
                float pulled;
                // This mirrors y for x: a stretched left edge absorbs negative x, a stretched
                // right edge absorbs positive x, and all other x consumes 0.
                if (EdgeFlags.isStretched(edgeFlags.left) && Float.intBitsToFloat(xBits) < 0.0F) {
                    pulled = edgeEffects.pullLeft(scaledDelta);
                    if (!EdgeFlags.isStretched(edgeFlags.left)) {
                        edgeFlags.leftEffect().finish();
                    }
                    if (pulled == Float.intBitsToFloat((int) (scaledDelta >> 32))) {
                        consumedX = Float.intBitsToFloat(xBits);
                    } else {
                        consumedX = pulled / multiplier;
                    }
                } else if (!EdgeFlags.isStretched(edgeFlags.right) || !(Float.intBitsToFloat(xBits) > 0.0F)) {
                    consumedX = 0.0F;
                } else {
                    pulled = edgeEffects.pullRight(scaledDelta);
                    if (!EdgeFlags.isStretched(edgeFlags.right)) {
                        edgeFlags.rightEffect().finish();
                    }
                    if (pulled == Float.intBitsToFloat((int) (scaledDelta >> 32))) {
                        consumedX = Float.intBitsToFloat(xBits);
                    } else {
                        consumedX = pulled / multiplier;
                    }
                }
            }
            long xPart = Float.floatToRawIntBits(consumedX);
            // The consumed x and y are repacked in the same layout as preScroll.
            long consumedByEdges = Float.floatToRawIntBits(consumedY) & 0xffffffffL | xPart << 32;
            // A redraw is requested only when the edges consumed something.
            if (!PackedFloatPair.same(consumedByEdges, 0L)) {
                edgeEffects.invalidate();
            }
            // Only what the edges did not take reaches the scrollable.
            long remaining = PackedFloatPair.minus(preScroll, consumedByEdges);
            ScrollState owner = (ScrollState) holder.owner;
            long applied = ScrollState.applyScroll(owner, owner.scrollScope, remaining, owner.scrollSource);
            long consumedByScroll = new PackedFloatPair(applied).packed;
            long leftover = PackedFloatPair.minus(remaining, consumedByScroll);
            // When the scroll actually moved while any edge is still stretched, all edges are
            // relaxed.
            if ((Float.intBitsToFloat((int) (remaining >> 32)) != 0.0F || Float.intBitsToFloat((int) (remaining & 0xffffffffL)) != 0.0F)
                    && (Float.intBitsToFloat((int) (consumedByScroll >> 32)) != 0.0F
                    || Float.intBitsToFloat((int) (consumedByScroll & 0xffffffffL)) != 0.0F)
                    && (EdgeFlags.isStretched(edgeFlags.left) || EdgeFlags.isStretched(edgeFlags.top)
                    || EdgeFlags.isStretched(edgeFlags.right) || EdgeFlags.isStretched(edgeFlags.bottom))) {
                edgeEffects.relaxEdges();
            }
            boolean needsInvalidate;
            // Only source 1 lets the leftover pull the edges, and only beyond 0.5 in either
            // direction; positive x pulls left and positive y pulls top. For example, leftover
            // (0.3, -2) pulls no x edge, pulls the bottom edge and sets needsInvalidate.
            if (currentSource == 1) {
                int leftoverXBits = (int) (leftover >> 32);
                boolean pulledX;
                if (Float.intBitsToFloat(leftoverXBits) > 0.5F) {
                    edgeEffects.pullLeft(leftover);
                    pulledX = true;
                } else if (!(Float.intBitsToFloat(leftoverXBits) < -0.5F)) {
                    pulledX = false;
                } else {
                    edgeEffects.pullRight(leftover);
                    pulledX = true;
                }
                int leftoverYBits = (int) (leftover & 0xffffffffL);
                boolean pulledY;
                if (Float.intBitsToFloat(leftoverYBits) > 0.5F) {
                    edgeEffects.pullTop(leftover);
                    pulledY = true;
                } else if (!(Float.intBitsToFloat(leftoverYBits) < -0.5F)) {
                    pulledY = false;
                } else {
                    edgeEffects.pullBottom(leftover);
                    pulledY = true;
                }
                needsInvalidate = pulledX || pulledY;
            } else {
                needsInvalidate = false;
            }
            // Each active edge gets the original x or y delta, not the remainder, when that delta
            // moves away from the edge. A TrackingEdgeEffect adds the delta to its distance and
            // releases only once the magnitude passes releaseThreshold, e.g. with threshold 10
            // three deltas of -4 release on the third. Any other EdgeEffect releases at once.
            if (!PackedFloatPair.same(remaining, 0L)) {
                boolean stillActive;
                if (EdgeFlags.isActive(edgeFlags.left) && Float.intBitsToFloat(xBits) < 0.0F) {
                    EdgeEffect effect = edgeFlags.leftEffect();
                    float delta = Float.intBitsToFloat(xBits);
                    if (effect instanceof TrackingEdgeEffect) {
                        TrackingEdgeEffect tracking = (TrackingEdgeEffect) effect;
                        if (Math.abs(tracking.distance += delta) > tracking.releaseThreshold) {
                            tracking.onRelease();
                        }
                    } else {
                        effect.onRelease();
                    }
                    stillActive = EdgeFlags.isActive(edgeFlags.left);
                } else {
                    stillActive = false;
                }
                if (EdgeFlags.isActive(edgeFlags.right) && Float.intBitsToFloat(xBits) > 0.0F) {
                    EdgeEffect effect = edgeFlags.rightEffect();
                    float delta = Float.intBitsToFloat(xBits);
                    if (effect instanceof TrackingEdgeEffect) {
                        TrackingEdgeEffect tracking = (TrackingEdgeEffect) effect;
                        if (Math.abs(tracking.distance += delta) > tracking.releaseThreshold) {
                            tracking.onRelease();
                        }
                    } else {
                        effect.onRelease();
                    }
                    stillActive = stillActive || EdgeFlags.isActive(edgeFlags.right);
                }
                if (EdgeFlags.isActive(edgeFlags.top) && Float.intBitsToFloat(yBits) < 0.0F) {
                    EdgeEffect effect = edgeFlags.topEffect();
                    float delta = Float.intBitsToFloat(yBits);
                    if (effect instanceof TrackingEdgeEffect) {
                        TrackingEdgeEffect tracking = (TrackingEdgeEffect) effect;
                        if (Math.abs(tracking.distance += delta) > tracking.releaseThreshold) {
                            tracking.onRelease();
                        }
                    } else {
                        effect.onRelease();
                    }
                    stillActive = stillActive || EdgeFlags.isActive(edgeFlags.top);
                }
                if (EdgeFlags.isActive(edgeFlags.bottom) && Float.intBitsToFloat(yBits) > 0.0F) {
                    EdgeEffect effect = edgeFlags.bottomEffect();
                    float delta = Float.intBitsToFloat(yBits);
                    if (effect instanceof TrackingEdgeEffect) {
                        TrackingEdgeEffect tracking = (TrackingEdgeEffect) effect;
                        if (Math.abs(tracking.distance += delta) > tracking.releaseThreshold) {
                            tracking.onRelease();
                        }
                    } else {
                        effect.onRelease();
                    }
                    stillActive = stillActive || EdgeFlags.isActive(edgeFlags.bottom);
                }
                // Redrawing continues while a released edge is still active.
                needsInvalidate = stillActive || needsInvalidate;
            }
            if (needsInvalidate) {
                edgeEffects.invalidate();
            }
            // The leftover that neither the edges nor the scroll took is not counted as consumed.
            return PackedFloatPair.plus(consumedByEdges, consumedByScroll);
        }
        // This path applies the caller's source directly.
        return ScrollState.applyScroll(scrollState, scrollState.scrollScope, preScroll, source);
    }
}
