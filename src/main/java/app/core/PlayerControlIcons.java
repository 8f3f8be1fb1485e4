/*
 * Draws player control content in Compose, with the branch picked by the kind fixed at
 * construction. Kinds 0 and 1 forward the active flag to PlayerToggles.stateButton and
 * PlayerToggles.stateIndicator. Kind 2 draws a 24-unit fullscreen icon, showing the exit variant
 * when active. Kind 3 draws a 38-unit "Previous channel" up arrow, and any other kind draws a
 * "Next channel" down arrow; both dim to 0.3 when inactive. Each vector image is built on first
 * use and cached in a static field, so later compositions reuse it.
 */
package app.core;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import app.core.bj0;
import app.core.c73;
import app.core.cw0;
import app.core.ho5;
import app.core.k61;
import app.core.le0;
import app.core.n22;
import app.core.o22;
import app.core.oe0;
import app.core.oj5;
import app.core.ph5;
import app.core.qp3;
import app.core.te;
import app.core.tp3;
import app.core.ty;
import app.core.up3;
import app.core.w05;
import app.core.z12;
import app.core.zp3;

/**
 * The second invoke argument is an Integer of change bits that the composer uses to decide whether
 * to draw.
 */
public final class PlayerControlIcons implements Function2 {
    public final int kind;
    public final boolean active;

    public PlayerControlIcons(boolean z, int i) {
        this.kind = i;
        this.active = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c73 modifier = c73.a;
        oj5 unit = oj5.a;
        boolean active = this.active;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                PlayerToggles.stateButton(active, composer, k61.S(1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                PlayerToggles.stateIndicator(active, composer, k61.S(1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // changedParams is false only when the low two bits equal 2, and flags keeps bit
                // 0; for example, changed=2 gives false and 0, and changed=3 gives true and 1.
                boolean changedParams = (changed & 3) != 2;
                int flags = changed & 1;
                bj0 composerImpl = (bj0) composer;
                // When composerImpl.S returns false, this branch calls V instead, and no icon is
                // emitted on this pass.
                if (composerImpl.S(flags, changedParams)) {
                    o22 icon;
                    if (active) {
                        // The exit icon is cached in ph5.h and built only while that field is
                        // null.
                        icon = ph5.h;
                        if (icon == null) {
                            n22 builder = new n22("Filled.FullscreenExit", false);
                            int defaultValue = ho5.a;
                            w05 fill = new w05(oe0.b);
                            // The te calls build the outline, each group of calls ending in h;
                            // n22.a then adds path.r with the fill to the builder.
                            te path = new te(7, (byte) 0);
                            path.o(5.0F, 16.0F);
                            path.l(3.0F);
                            path.t(3.0F);
                            path.l(2.0F);
                            path.t(-5.0F);
                            path.m(5.0F, 14.0F);
                            path.t(2.0F);
                            path.h();
                            path.o(8.0F, 8.0F);
                            path.m(5.0F, 8.0F);
                            path.t(2.0F);
                            path.l(5.0F);
                            path.m(10.0F, 5.0F);
                            path.m(8.0F, 5.0F);
                            path.t(3.0F);
                            path.h();
                            path.o(14.0F, 19.0F);
                            path.l(2.0F);
                            path.t(-3.0F);
                            path.l(3.0F);
                            path.t(-2.0F);
                            path.l(-5.0F);
                            path.t(5.0F);
                            path.h();
                            path.o(16.0F, 8.0F);
                            path.m(16.0F, 5.0F);
                            path.l(-2.0F);
                            path.t(5.0F);
                            path.l(5.0F);
                            path.m(19.0F, 8.0F);
                            path.l(-3.0F);
                            path.h();
                            n22.a(builder, path.r, fill);
                            icon = builder.b();
                            ph5.h = icon;
                        }
                    } else {
                        // The enter icon uses its own cache field, le0.f, and is also built only
                        // once.
                        icon = le0.f;
                        if (icon == null) {
                            n22 builder = new n22("Filled.Fullscreen", false);
                            int defaultValue = ho5.a;
                            w05 fill = new w05(oe0.b);
                            te path = new te(7, (byte) 0);
                            path.o(7.0F, 14.0F);
                            path.m(5.0F, 14.0F);
                            path.t(5.0F);
                            path.l(5.0F);
                            path.t(-2.0F);
                            path.m(7.0F, 17.0F);
                            path.t(-3.0F);
                            path.h();
                            path.o(5.0F, 10.0F);
                            path.l(2.0F);
                            path.m(7.0F, 7.0F);
                            path.l(3.0F);
                            path.m(10.0F, 5.0F);
                            path.m(5.0F, 5.0F);
                            path.t(5.0F);
                            path.h();
                            path.o(17.0F, 17.0F);
                            path.l(-3.0F);
                            path.t(2.0F);
                            path.l(5.0F);
                            path.t(-5.0F);
                            path.l(-2.0F);
                            path.t(3.0F);
                            path.h();
                            path.o(14.0F, 5.0F);
                            path.t(2.0F);
                            path.l(3.0F);
                            path.t(3.0F);
                            path.l(2.0F);
                            path.m(19.0F, 5.0F);
                            path.l(-5.0F);
                            path.h();
                            n22.a(builder, path.r, fill);
                            icon = le0.f = builder.b();
                        }
                    }
                    // The content description follows the active flag, so it matches the icon
                    // variant shown.
                    String description = active ? "Exit Fullscreen" : "Enter Fullscreen";
                    long tint = oe0.f;
                    // The icon is sized to 24 through c.j and tinted with oe0.f; the trailing 3456
                    // and 0 are passed to z12.a as-is.
                    z12.a(icon, description, androidx.compose.foundation.layout.c.j(modifier, 24), tint, composerImpl, 3456, 0);
                } else {
                    composerImpl.V();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                boolean changedParams = (changed & 3) != 2;
                int flags = changed & 1;
                bj0 composerImpl = (bj0) composer;
                if (composerImpl.S(flags, changedParams)) {
                    // The up arrow is cached in cw0.i after its first build.
                    o22 arrowUp = cw0.i;
                    if (arrowUp == null) {
                        n22 builder = new n22("Filled.KeyboardArrowUp", false);
                        int defaultValue = ho5.a;
                        w05 fill = new w05(oe0.b);
                        // The node list is built in order, with up3 first and qp3.b last, and
                        // n22.a adds it with the fill.
                        ArrayList arrayList = new ArrayList<>(32);
                        arrayList.add(new up3(7.41F, 15.41F));
                        arrayList.add(new tp3(12.0F, 10.83F));
                        arrayList.add(new zp3(4.59F, 4.58F));
                        arrayList.add(new tp3(18.0F, 14.0F));
                        arrayList.add(new zp3(-6.0F, -6.0F));
                        arrayList.add(new zp3(-6.0F, 6.0F));
                        arrayList.add(qp3.b);
                        n22.a(builder, arrayList, fill);
                        arrowUp = builder.b();
                        cw0.i = arrowUp;
                    }
                    // The tint is oe0.f combined through oe0.c with 1.0 when active and 0.3
                    // otherwise, so a disabled arrow keeps its color but is drawn faded.
                    long tint = oe0.c(oe0.f, active ? 1.0F : 0.3F);
                    // The arrow is 38 units and passes 432 rather than 3456 to z12.a.
                    z12.a(arrowUp, "Previous channel", androidx.compose.foundation.layout.c.j(modifier, 38), tint, composerImpl, 432, 0);
                } else {
                    composerImpl.V();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                boolean changedParams = (changed & 3) != 2;
                int flags = changed & 1;
                bj0 composerImpl = (bj0) composer;
                if (composerImpl.S(flags, changedParams)) {
                    // The down arrow has its own cache field, ty.z, so the two arrows never share
                    // an image.
                    o22 arrowDown = ty.z;
                    if (arrowDown == null) {
                        n22 builder = new n22("Filled.KeyboardArrowDown", false);
                        int defaultValue = ho5.a;
                        w05 fill = new w05(oe0.b);
                        ArrayList arrayList = new ArrayList<>(32);
                        arrayList.add(new up3(7.41F, 8.59F));
                        arrayList.add(new tp3(12.0F, 13.17F));
                        arrayList.add(new zp3(4.59F, -4.58F));
                        arrayList.add(new tp3(18.0F, 10.0F));
                        arrayList.add(new zp3(-6.0F, 6.0F));
                        arrayList.add(new zp3(-6.0F, -6.0F));
                        arrayList.add(new zp3(1.41F, -1.41F));
                        arrayList.add(qp3.b);
                        n22.a(builder, arrayList, fill);
                        arrowDown = builder.b();
                        ty.z = arrowDown;
                    }
                    long tint = oe0.c(oe0.f, active ? 1.0F : 0.3F);
                    z12.a(arrowDown, "Next channel", androidx.compose.foundation.layout.c.j(modifier, 38), tint, composerImpl, 432, 0);
                } else {
                    composerImpl.V();
                }
                return unit;
            }
        }
    }

    public PlayerControlIcons(boolean z, int i, int i1) {
        this.kind = i1;
        this.active = z;
    }
}
