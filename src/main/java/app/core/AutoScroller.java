/*
 * Turns touch positions near the edges of a view into signed scroll speeds and starts a scroll
 * runnable when the list can still move that way. onTouch sends each down or move event through
 * computeDelta, which asks computeEdgeValue how deep the touch sits in each edge band. The
 * horizontal and vertical speeds are then stored in scrollState, and canScrollFurther checks the
 * vertical speed's sign against the list's visible children. The flags atEdge, animating and
 * scrollRequested carry over between events: the first start after a press is delayed, later ones
 * run at once, and up or cancel hand off to updateScroll.
 */
package app.core;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

public final class AutoScroller implements View.OnTouchListener {
    /**
     * Read once at class load; every instance uses it as its start delay.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public boolean activated;
    public boolean animating;
    public boolean atEdge;
    public final int delay;
    /**
     * onTouch ignores every event until this is set true; it starts false.
     */
    public boolean enabled;
    /**
     * Fixed to 1 by the constructor, so computeEdgeValue only ever takes its first branch here.
     */
    public final int edgeType;
    /**
     * Each per-axis array holds the horizontal value at index 0 and the vertical value at index 1,
     * matching the direction passed to computeDelta.
     */
    public final float[] edgeRatios;
    public final float[] maxSpeeds;
    public final float[] rampUpSpeeds;
    public final float[] minSpeeds;
    public final float[] maxSpeedLimits;
    /**
     * listView and target are both the constructor argument: target supplies sizes and posts the
     * runnable, while listView answers canScrollFurther.
     */
    public final ScrollListView listView;
    public final AccelerateInterpolator interpolator;
    public ScrollRunnable runnable;
    /**
     * Carries the current horizontal speed (fromValue) and vertical speed (toValue) between
     * onTouch and canScrollFurther, plus the fade timing that updateScroll records.
     */
    public final FadeAnimation scrollState;
    public boolean scrollRequested;
    public final ScrollListView target;

    public AutoScroller(ScrollListView listView) {
        this.interpolator = new AccelerateInterpolator();
        this.edgeRatios = new float[]{0.0f, 0.0f};
        this.maxSpeeds = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.rampUpSpeeds = new float[]{0.0f, 0.0f};
        this.minSpeeds = new float[]{0.0f, 0.0f};
        this.maxSpeedLimits = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.target = listView;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Density-scaled and rounded, then divided by 1000; at density 2.0 the limit is 3150 /
        // 1000 = 3.15, and the minimum below is 630 / 1000 = 0.63.
        float maxSpeedLimit = ((int) ((1575.0f * density) + 0.5f)) / 1000.0f;
        this.maxSpeedLimits[0] = maxSpeedLimit;
        this.maxSpeedLimits[1] = maxSpeedLimit;
        float minSpeed = ((int) ((315.0f * density) + 0.5f)) / 1000.0f;
        this.minSpeeds[0] = minSpeed;
        this.minSpeeds[1] = minSpeed;
        this.maxSpeeds[0] = Float.MAX_VALUE;
        this.maxSpeeds[1] = Float.MAX_VALUE;
        // Edge bands cover 20% of the view's extent on each axis.
        this.edgeRatios[0] = 0.2f;
        this.edgeRatios[1] = 0.2f;
        this.rampUpSpeeds[0] = 0.001f;
        this.rampUpSpeeds[1] = 0.001f;
        this.delay = tapTimeout;
        this.edgeType = 1;
        this.scrollState = new FadeAnimation();
        this.scrollState.startTime = Long.MIN_VALUE;
        this.scrollState.fadeOutStart = -1L;
        this.scrollState.deltaTime = 0L;
        this.scrollState.fadeInDuration = 500;
        this.scrollState.holdDuration = 500;
        this.listView = listView;
    }

    /**
     * Scores the touch against both ends of the axis and takes end minus start, so a touch near
     * the start gives a negative speed and one near the end a positive one. The interpolator
     * squares the magnitude and keeps the sign. Example: extent 1000 gives a band of 200; position
     * 50 scores 0.75 at the start and 0 at the end, so delta is -0.75 and the offset is -0.5625.
     */
    public float computeDelta(int direction, float position, float totalDistance, float scrollRange) {
        float maxEdge2 = clamp(this.edgeRatios[direction] * totalDistance, 0.0f, this.maxSpeeds[direction]);
        float startEdge = computeEdgeValue(position, maxEdge2);
        float endEdge = computeEdgeValue(totalDistance - position, maxEdge2);
        float delta = endEdge - startEdge;
        float scrollOffset = delta < 0.0f
                ? -this.interpolator.getInterpolation(-delta)
                : (delta > 0.0f) ? this.interpolator.getInterpolation(delta) : 0.0f;
        scrollOffset = clamp(scrollOffset, -1.0f, 1.0f);
        if (scrollOffset == 0.0f) {
            return 0.0f;
        }
        float yAxisScrollSpeed = this.rampUpSpeeds[direction];
        float yAxisScrollSpeed2 = this.minSpeeds[direction];
        float yAxisScrollSpeed3 = this.maxSpeedLimits[direction];
        // Speed grows with the target's size: 0.001 times a 1000-pixel extent gives 1.0 before
        // scaling by the offset. Any nonzero result is then held between minSpeeds and
        // maxSpeedLimits, so -0.5625 at density 2.0 becomes -0.63.
        float localScrollSpeed = yAxisScrollSpeed * scrollRange;
        if (scrollOffset > 0.0f) {
            return clamp(scrollOffset * localScrollSpeed, yAxisScrollSpeed2, yAxisScrollSpeed3);
        }
        return -clamp((-scrollOffset) * localScrollSpeed, yAxisScrollSpeed2, yAxisScrollSpeed3);
    }

    /**
     * Returns 1 at the very edge, falling linearly to 0 at the band's inner boundary; band 200 and
     * position 50 give 0.75. A position before the edge scores 1 only once atEdge is set,
     * otherwise 0, and a zero band always scores 0.
     */
    public float computeEdgeValue(float position, float maxScrollRange) {
        if (maxScrollRange == 0.0f) {
            return 0.0f;
        }
        switch (this.edgeType) {
            case 0:
            case 1:
                if (position < maxScrollRange) {
                    if (position >= 0.0f) {
                        return 1.0f - (position / maxScrollRange);
                    }
                    if (this.atEdge && this.edgeType == 1) {
                        return 1.0f;
                    }
                }
                break;
            case 2:
                if (position < 0.0f) {
                    return position / (-maxScrollRange);
                }
                break;
        }
        return 0.0f;
    }

    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * While animating, only atEdge is cleared, which lets the next move event pass onTouch's
     * atEdge check. Otherwise the time since startTime, held to the range 0 to holdDuration,
     * becomes the fade-out length, and the alpha at this moment becomes its starting point.
     */
    public void updateScroll() {
        if (this.animating) {
            this.atEdge = false;
            return;
        }
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        FadeAnimation scrollState = this.scrollState;
        int i = (int) (currentTime - scrollState.startTime);
        int adjustedTime = i > scrollState.holdDuration ? scrollState.holdDuration : i < 0 ? 0 : i;
        scrollState.fadeOutDuration = adjustedTime;
        scrollState.fadeOutTarget = scrollState.alphaAt(currentTime);
        scrollState.fadeOutStart = currentTime;
    }

    public boolean canScrollFurther() {
        // Only the vertical speed's sign counts; a zero speed gives 0/0 = NaN, which casts to 0
        // and returns false.
        int direction = (int) (this.scrollState.toValue / Math.abs(this.scrollState.toValue));
        Math.abs(this.scrollState.fromValue);
        if (direction == 0) {
            return false;
        }
        int totalCount = this.listView.getCount();
        if (totalCount == 0) {
            return false;
        }
        int visibleCount = this.listView.getChildCount();
        int startIndex = this.listView.getFirstVisiblePosition();
        // Downward scrolling is possible while items lie past the last visible child or that child
        // reaches below the list. Upward scrolling is possible while the first visible position is
        // above 0 or the first child starts above the top.
        if (direction > 0) {
            int endIndex = startIndex + visibleCount;
            return endIndex < totalCount || this.listView.getChildAt(visibleCount - 1).getBottom() > this.listView.getHeight();
        }
        if (direction >= 0) {
            return false;
        }
        return startIndex > 0 || this.listView.getChildAt(0).getTop() < 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action codes 0, 2, 1 and 3 are the MotionEvent DOWN, MOVE, UP and CANCEL actions.
        if (enabled) {
            switch (event.getActionMasked()) {
                case 0:
                    this.activated = true;
                    this.scrollRequested = false;
                    // fall through: a press also updates the scroll speeds
                case 2:
                    float horizontalSpeed = computeDelta(0, event.getX(), (float) v.getWidth(), this.target.getWidth());
                    float verticalSpeed = computeDelta(1, event.getY(), (float) v.getHeight(), this.target.getHeight());
                    this.scrollState.fromValue = horizontalSpeed;
                    this.scrollState.toValue = verticalSpeed;
                    if (!this.atEdge && canScrollFurther()) {
                        if (this.runnable == null) {
                            this.runnable = new ScrollRunnable(2, this);
                        }
                        this.atEdge = true;
                        this.animating = true;
                        // The first start waits for the tap timeout so a plain tap does not scroll
                        if (!this.scrollRequested && this.delay > 0) {
                            this.target.postOnAnimationDelayed(this.runnable, (long) this.delay);
                        } else {
                            this.runnable.run();
                        }
                        this.scrollRequested = true;
                    }
                    break;
                case 1:
                case 3:
                    updateScroll();
                    break;
            }
        }
        // Returning false leaves every event to the view's own touch handling as well.
        return false;
    }
}
