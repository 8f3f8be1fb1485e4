/*
 * Maps a time stamp to a float: 0 before e. Until g is reached, or while g is negative, the result
 * is ys2.b((time - e) / a, 0, 1) * 0.5. From g on, it is ys2.b((time - g) / i, 0, 1) * h + 1 - h.
 */
package app.core;

public final class qt {
    public int a;
    public int b;
    public float c;
    public float d;
    public long e;
    public long f;
    public long g;
    public float h;
    public int i;

    public final float a(long time) {
        long start = this.e;
        if (time < start) {
            return 0.0F;
        }
        long stop = this.g;
        if (stop >= 0L && time >= stop) {
            float stopValue = this.h;
            return ys2.b((float) (time - stop) / i, 0.0F, 1.0F) * stopValue + (1.0F - stopValue);
        }
        return ys2.b((float) (time - start) / a, 0.0F, 1.0F) * 0.5F;
    }
}
