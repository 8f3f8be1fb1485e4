/*
 * Declares an interface whose members are all single-letter methods: some take no argument and
 * return a float, int, long, boolean, Matrix or RenderEffectHolder, some take one or more values
 * and return nothing, and some take nothing and return nothing. H is the only one that receives a
 * DensityScope, a LayoutDirectionValue, a DrawBlock and a LayerScope together. Implementations
 * inherit the constant a, which is DefaultCallbacks.LAYER.
 */
package x;

import android.graphics.Matrix;
import android.graphics.Outline;

import app.core.ColorFilterValue;
import app.core.DefaultCallbacks;
import app.core.DensityScope;
import app.core.DrawBlock;
import app.core.LayerScope;
import app.core.LayoutDirectionValue;
import app.core.RenderEffectHolder;

public interface bw1 {
    DefaultCallbacks a = DefaultCallbacks.LAYER;

    long A();

    void B(long value);

    float C();

    float D();

    void E(boolean enabled);

    float F();

    void G(int value);

    void H(DensityScope density, LayoutDirectionValue layoutDirection, DrawBlock canvas, LayerScope graphicsLayerScope);

    void I(long value);

    Matrix J();

    boolean K();

    float L();

    float M();

    int N();

    float a();

    float b();

    void c(float value);

    void d(int value);

    void e();

    void f(float value);

    void g(float value);

    boolean h();

    void i();

    void j(float value);

    void k();

    void l();

    void m();

    void n(float value);

    void o();

    void p(float value);

    void q(Outline outline, long size);

    void r(int mode, long value, int flags);

    int s();

    RenderEffectHolder t();

    float u();

    float v();

    void w(ColorFilterValue colorFilter);

    void x(long value);

    long y();

    float z();
}
