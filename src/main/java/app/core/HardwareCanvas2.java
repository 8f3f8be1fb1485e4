/*
 * A Canvas whose isHardwareAccelerated check always reports true.
 */
package app.core;

import android.graphics.Canvas;

public final class HardwareCanvas2 extends Canvas {
    @Override
    public final boolean isHardwareAccelerated() {
        return true;
    }
}
