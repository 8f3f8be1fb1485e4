/*
 * Composable content for one continue-watching entry, invoked as a Kotlin Function3 with a scope,
 * a Composer and an int of flags. When S allows it, the code sets up a node on the bj0 composer
 * with a measure policy, composition locals and a modifier. It then shows the entry's poster URL
 * and title through mq4.b and the progress value through x04.b. Otherwise it calls V() and emits
 * nothing.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ixrotra.iptv.domain.entity.video.ContinueWatchingEntity;

import kotlin.jvm.functions.Function3;

import app.core.bj0;
import app.core.c16;
import app.core.c73;
import app.core.dl4;
import app.core.hf0;
import app.core.hr1;
import app.core.je;
import app.core.jm0;
import app.core.k23;
import app.core.k61;
import app.core.mq4;
import app.core.oe0;
import app.core.oj5;
import app.core.q72;
import app.core.rg4;
import app.core.ri0;
import app.core.si0;
import app.core.sj0;
import app.core.te0;
import app.core.ty;
import app.core.ve0;
import app.core.vi0;
import app.core.we0;
import app.core.wy;
import app.core.x04;

public final class ContinueWatchingContent implements Function3 {
    public final ContinueWatchingEntity entry;
    /**
     * This is fixed at construction, so showing a different value needs a new instance.
     */
    public final float progress;

    public ContinueWatchingContent(ContinueWatchingEntity entity, float progress) {
        this.entry = entity;
        this.progress = progress;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        hf0 scope = (hf0) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        scope.getClass();
        bj0 composerImpl = (bj0) composer;
        // S receives bit 0 and whether bits 0 and 4 differ from exactly 16. Flags of 16 give
        // false, while 17 or 0 give true.
        if (composerImpl.S(intValue & 1, (intValue & 17) != 16)) {
            bj0 startRestartGroup$iv = composerImpl;
            k23 measurePolicy = wy.d(rg4.s, false);
            int hashCode$iv2 = ty.I(startRestartGroup$iv);
            androidx.compose.runtime.internal.a currentCompositionLocalMap$iv = startRestartGroup$iv.l();
            c73 companion = c73.a;
            Modifier materialize$iv = k61.G(startRestartGroup$iv, companion);
            si0.b.getClass();
            sj0 constructor$iv = ri0.b;
            startRestartGroup$iv.f0();
            // The S field chooses between k with the ri0.b constructor and o0, so exactly one of
            // the two calls runs.
            if (startRestartGroup$iv.S) {
                startRestartGroup$iv.k(constructor$iv);
            } else {
                startRestartGroup$iv.o0();
            }
            dl4.h(startRestartGroup$iv, measurePolicy, ri0.e);
            dl4.h(startRestartGroup$iv, currentCompositionLocalMap$iv, ri0.d);
            je setIfDifferent$iv$iv = ri0.f;
            // unnamed.d.a runs when S is set or when P() differs from hashCode$iv2, so an
            // unchanged hash skips it.
            if (startRestartGroup$iv.S || !q72.r(startRestartGroup$iv.P(), hashCode$iv2)) {
                unnamed.d.a(hashCode$iv2, startRestartGroup$iv, hashCode$iv2, setIfDifferent$iv$iv);
            }
            dl4.h(startRestartGroup$iv, materialize$iv, ri0.c);
            mq4.b(this.entry.getPosterUrl(), this.entry.getTitle(), androidx.compose.foundation.layout.c.c, new te0(oe0.c), new te0(c16.c(4279900718L)), null, jm0.a, startRestartGroup$iv, 384, 15328);
            float f = this.progress;
            boolean changed = startRestartGroup$iv.c(f);
            Object rememberedValue = startRestartGroup$iv.P();
            // The lambda captures the local f, not the field. It is rebuilt and stored with l0
            // only when c(f) reports a change or the slot holds vi0.a; otherwise the stored lambda
            // is reused.
            if (changed || rememberedValue == vi0.a) {
                Object functionReference = (hr1) () -> {
                    return Float.valueOf(f);
                };
                startRestartGroup$iv.l0(functionReference);
                rememberedValue = functionReference;
            }
            x04.b((hr1) rememberedValue, androidx.compose.foundation.layout.b.a.a(androidx.compose.foundation.layout.c.f(androidx.compose.foundation.layout.c.d(companion, 1.0f), 4), rg4.y), ((ve0) startRestartGroup$iv.j(we0.a)).a, oe0.c(oe0.f, 0.3f), 2, 0.0f, null, startRestartGroup$iv, 3072, 96);
            // This runs only on the branch that began with f0(), after both children have been
            // emitted.
            startRestartGroup$iv.p(true);
        } else {
            composerImpl.V();
        }
        return oj5.a;
    }
}
