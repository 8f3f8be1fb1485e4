/*
 * Chooses the next view to take focus inside a view group for a given direction.
 * findNextFocusInGroup first follows user-set next-focus links, then collects the group's
 * focusables and calls findNextFocus. That method builds a reference rect and either sorts
 * candidates for forward or backward order, or hands a directional move to pickBestCandidate,
 * which compares rects geometrically. The Rect fields and the focusables list are scratch space
 * shared across calls, so one instance serves one search at a time.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collections;

public final class SpatialFocusFinder {
    public static final ObjectPool candidatePool = new ObjectPool(3);
    public final Rect focusedRect = new Rect();
    public final Rect offsetRect = new Rect();
    public final Rect candidateRect = new Rect();
    public final FocusCandidateSorter sorter = new FocusCandidateSorter(new FocusContext(this));
    public final ArrayList focusables = new ArrayList();

    /**
     * Sets an empty rect at the bottom-right corner of the visible area, in the group's scrolled
     * coordinates.
     */
    public static void setRectToBottomRight(ViewGroup viewGroup, Rect rect) {
        int scrollY = viewGroup.getScrollY() + viewGroup.getHeight();
        int scrollX = viewGroup.getScrollX() + viewGroup.getWidth();
        rect.set(scrollX, scrollY, scrollX, scrollY);
    }

    // Directions use View's constants: 1 backward, 2 forward, 17 left, 33 up, 66 right, 130 down.
    public final View findNextFocus(int direction, Rect rect, View focused, ViewGroup root, ArrayList candidates) {
        // The reference rect is the focused view's rect in root coordinates, or else the given
        // rect. Failing both, it is a corner on the side opposite the move: left and up start
        // bottom-right, right and down start top-left. Forward starts top-left and backward
        // bottom-right, and the two swap when layout direction is 1 (right-to-left).
        Rect focusedRect = this.focusedRect;
        if (focused != null) {
            focused.getFocusedRect(focusedRect);
            root.offsetDescendantRectToMyCoords(focused, focusedRect);
        } else if (rect != null) {
            focusedRect.set(rect);
        } else if (direction != 1) {
            if (direction != 2) {
                if (direction != 17 && direction != 33) {
                    if (direction == 66 || direction == 130) {
                        int scrollY = root.getScrollY();
                        int scrollX = root.getScrollX();
                        focusedRect.set(scrollX, scrollY, scrollX, scrollY);
                    }
                } else {
                    setRectToBottomRight(root, focusedRect);
                }
            } else if (root.getLayoutDirection() == 1) {
                setRectToBottomRight(root, focusedRect);
            } else {
                int scrollY = root.getScrollY();
                int scrollX = root.getScrollX();
                focusedRect.set(scrollX, scrollY, scrollX, scrollY);
            }
        } else if (root.getLayoutDirection() == 1) {
            int scrollY = root.getScrollY();
            int scrollX = root.getScrollX();
            focusedRect.set(scrollX, scrollY, scrollX, scrollY);
        } else {
            setRectToBottomRight(root, focusedRect);
        }
        // Directional moves skip sorting and go straight to pickBestCandidate; any direction other
        // than the six listed goes to throwIllegalArgument.
        if (direction != 1 && direction != 2) {
            if (direction != 17 && direction != 33 && direction != 66 && direction != 130) {
                ErrorHelper.throwIllegalArgument(StringConcat.withInt(direction, "Unknown direction: "));
                return null;
            }
            return pickBestCandidate(direction, focusedRect, focused, root, candidates);
        }
        FocusCandidateSorter sorter = this.sorter;
        // The finally block empties the sorter's maps and set even if prepare or sort throws, so
        // no view references stay between calls.
        try {
            sorter.prepare(candidates, root);
            Collections.sort(candidates, sorter);
        } finally {
            sorter.chainHeads.clear();
            sorter.connectedSet.reset();
            sorter.ordinalMap.clear();
            sorter.nextFocusMap.clear();
        }
        int size = candidates.size();
        View next = null;
        // For forward or backward moves, fewer than two candidates leaves nowhere else to go, so
        // null is returned.
        if (size < 2) {
            return null;
        }
        if (direction != 1) {
            if (direction != 2) {
                if (direction == 17 || direction == 33 || direction == 66 || direction == 130) {
                    next = pickBestCandidate(direction, this.focusedRect, focused, root, candidates);
                }
            } else if (size >= 2) {
                // Forward takes the element after the last occurrence of the focused view,
                // wrapping at the end, e.g. size 4 with focused at index 3 gives index 0. A null
                // or absent focused view gives the first element.
                if (focused != null) {
                    int lastIndex = candidates.lastIndexOf(focused);
                    if (lastIndex >= 0) {
                        int following = lastIndex + 1;
                        if (following < size) {
                            next = (View) candidates.get(following);
                        } else {
                            next = (View) candidates.get(0);
                        }
                    } else {
                        next = (View) candidates.get(0);
                    }
                } else {
                    next = (View) candidates.get(0);
                }
            }
        } else if (size >= 2) {
            // Backward takes the element before the first occurrence of the focused view; index 0,
            // an absent view or a null one gives the last element.
            if (focused != null) {
                int index = candidates.indexOf(focused);
                if (index > 0) {
                    next = (View) candidates.get(index - 1);
                } else {
                    next = (View) candidates.get(size - 1);
                }
            } else {
                next = (View) candidates.get(size - 1);
            }
        }
        // If no branch picked a view, the last candidate is returned.
        if (next == null) {
            return (View) candidates.get(size - 1);
        }
        return next;
    }

    public final View findNextFocusInGroup(int direction, View focused, ViewGroup root) {
        View found = null;
        ViewGroup searchRoot = root;
        // Walks up from the focused view to root and keeps the highest ancestor below root that
        // blocks focus on a touchscreen device; if one is found, the search is confined to it. If
        // root is not an ancestor, the search stays on root.
        if (focused != null && focused != root) {
            ViewGroup blockingGroup = null;
            for (ViewParent parent = focused.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
                if (parent == root) {
                    if (blockingGroup != null) {
                        searchRoot = blockingGroup;
                    }
                    break;
                }
                ViewGroup viewGroup = (ViewGroup) parent;
                if (viewGroup.getTouchscreenBlocksFocus() && focused.getContext().getPackageManager().hasSystemFeature("android.hardware.touchscreen")) {
                    blockingGroup = viewGroup;
                }
            }
        }
        View next = FocusTraversal.findUserSetNextFocus(focused, searchRoot, direction);
        // A second pointer moving at half speed detects loops in the user-set chain.
        View slow = next;
        boolean moveSlow = false;
        // The first user-set target that is focusable and visible (0 is VISIBLE) is taken, and in
        // touch mode it must also be focusable in touch mode.
        while (next != null) {
            if (next.isFocusable() && next.getVisibility() == 0 && (!next.isInTouchMode() || next.isFocusableInTouchMode())) {
                found = next;
                break;
            }
            next = FocusTraversal.findUserSetNextFocus(next, searchRoot, direction);
            if (moveSlow) {
                if (slow != null) {
                    slow = FocusTraversal.findUserSetNextFocus(slow, searchRoot, direction);
                }
                // slow moves one step for every two of next, so the two meet only when the chain
                // loops, and the walk stops there.
                if (slow == next) {
                    break;
                }
            }
            moveSlow = !moveSlow;
        }
        if (found != null) {
            return found;
        }
        ArrayList focusables = this.focusables;
        try {
            focusables.clear();
            // Below API 26 focusables are collected through FocusTraversal. Otherwise
            // addFocusables uses mode 1 (FOCUSABLES_TOUCH_MODE) in touch mode and 0
            // (FOCUSABLES_ALL) outside it.
            if (Build.VERSION.SDK_INT < 26) {
                FocusTraversal.collectFocusables(searchRoot, focusables, searchRoot.isInTouchMode());
            } else {
                searchRoot.addFocusables(focusables, direction, searchRoot.isInTouchMode() ? 1 : 0);
            }
            // An empty list returns found, which is null on this path.
            return !focusables.isEmpty() ? findNextFocus(direction, null, focused, searchRoot, focusables) : found;
        } finally {
            // The list is emptied after the search so it holds no views between calls.
            focusables.clear();
        }
    }

    public final View pickBestCandidate(int direction, Rect rect, View focused, ViewGroup root, ArrayList candidates) {
        DirectionScore score;
        Rect bestRect = this.offsetRect;
        // The starting "best" rect is the source rect shifted one pixel past its own size against
        // the direction, so any candidate that lies in the direction can beat it. For example,
        // source (100,100,150,140) moving right shifts by -51 to (49,100,99,140).
        bestRect.set(rect);
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction == 130) {
                        bestRect.offset(0, -(rect.height() + 1));
                    }
                } else {
                    bestRect.offset(-(rect.width() + 1), 0);
                }
            } else {
                bestRect.offset(0, rect.height() + 1);
            }
        } else {
            bestRect.offset(rect.width() + 1, 0);
        }
        int size = candidates.size();
        View best = null;
        for (int index = 0; index < size; index++) {
            View candidate = (View) candidates.get(index);
            // The focused view and the root itself are never candidates.
            if (!Checks.areEqual(candidate, focused) && !Checks.areEqual(candidate, root)) {
                Rect currentRect = this.candidateRect;
                candidate.getFocusedRect(currentRect);
                root.offsetDescendantRectToMyCoords(candidate, currentRect);
                RectBounds candidateBounds = RectUtils.toBounds(currentRect);
                RectBounds bestBounds = RectUtils.toBounds(bestRect);
                RectBounds sourceBounds = RectUtils.toBounds(rect);
                // When no score exists for the direction, 1 is passed.
                score = DirectionUtils.forDirection(direction);
                int directionValue = 1;
                if (score != null) {
                    directionValue = score.value;
                }
                // A winning candidate's rect becomes the new bar, so later candidates must beat it
                // rather than the starting rect.
                if (RectScoring.isBetterCandidate(candidateBounds, bestBounds, sourceBounds, directionValue)) {
                    bestRect.set(currentRect);
                    best = candidate;
                }
            }
        }
        // Null when no candidate beat the starting rect.
        return best;
    }
}
