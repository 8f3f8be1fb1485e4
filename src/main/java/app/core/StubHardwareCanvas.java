/*
 * HardwareCanvas subclass that reports hardware acceleration and returns 0 from drawRenderNode
 * without drawing anything.
 */
package app.core;

import android.graphics.Rect;
import android.view.HardwareCanvas;
import android.view.RenderNode;

public final class StubHardwareCanvas extends HardwareCanvas {
    public int drawRenderNode(RenderNode renderNode, Rect dirty, int flags) {
        return 0;
    }

    public boolean isHardwareAccelerated() {
        return true;
    }
}
