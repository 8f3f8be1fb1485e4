/*
 * Copies the touch position, progress and swipe edge of a platform BackEvent into final fields at
 * construction, reading each through BackEventHelper. Later code then works with a plain immutable
 * value rather than the event object. toString prints the four values.
 */
package app.core;

import android.window.BackEvent;

public final class BackEventSnapshot {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public BackEventSnapshot(BackEvent backEvent) {
        float touchX = BackEventHelper.getTouchX(backEvent);
        float touchY = BackEventHelper.getTouchY(backEvent);
        float progress = BackEventHelper.getProgress(backEvent);
        int swipeEdge = BackEventHelper.getSwipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        // The text starts with the label BackEventCompat and lists the four fields in declaration
        // order.
        StringBuilder sb = new StringBuilder();
        sb.append("BackEventCompat{touchX=");
        sb.append(this.touchX);
        sb.append(", touchY=");
        sb.append(this.touchY);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", swipeEdge=");
        return StringUtil.closeWith(sb, this.swipeEdge, '}');
    }
}
