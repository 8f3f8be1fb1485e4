/*
 * Suspension frame for BitmapLoader.load. Its fields keep the loader's intermediate values between
 * suspension points, and invokeSuspend re-enters load with this frame.
 */
package app.core;

import android.graphics.Bitmap;

public final class BitmapContinuation extends SuspendFrame {
    public BitmapLoader loader;
    public ImageSpec request;
    public SizeSpec size;
    public FetchOutput fetched;
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final BitmapLoader outer;

    public BitmapContinuation(BitmapLoader bitmapLoader, SuspendFrame completion) {
        super(completion);
        this.outer = bitmapLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks this call as a resumption, so load continues from the saved
        // state instead of starting fresh.
        this.label |= 0x80000000;
        return BitmapLoader.load(this.outer, null, 0, this);
    }
}
