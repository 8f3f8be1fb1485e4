/*
 * Base for version-specific Typeface creation. Subclasses supply resource-entry loading, font-info
 * loading and a state reset, while the base loads a raw font resource through a temporary file and
 * ranks candidate fonts by weight and italic style. The class also carries unrelated static
 * helpers for Compose labels, semantics lookup, type substitution and UTF-8 parsing; the class has
 * no fields, so none of them share state.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

import app.core.ah5;
import app.core.aw2;
import app.core.bi5;
import app.core.bj0;
import app.core.c4;
import app.core.de;
import app.core.dk2;
import app.core.e73;
import app.core.em5;
import app.core.ep1;
import app.core.fq4;
import app.core.fw0;
import app.core.g;
import app.core.iq4;
import app.core.j21;
import app.core.je0;
import app.core.kd1;
import app.core.km0;
import app.core.kq4;
import app.core.lb3;
import app.core.le0;
import app.core.ll2;
import app.core.ls1;
import app.core.lx;
import app.core.oo;
import app.core.oy;
import app.core.p52;
import app.core.q25;
import app.core.q72;
import app.core.q74;
import app.core.rc0;
import app.core.rg4;
import app.core.rj2;
import app.core.rn5;
import app.core.sh5;
import app.core.t01;
import app.core.t52;
import app.core.te0;
import app.core.to1;
import app.core.uq4;

public abstract class TypefaceCompatBase {

    public TypefaceCompatBase() {
        new ConcurrentHashMap<>();
    }

    public TypefaceCompatBase(int i) {}

    // True unless the byte is a UTF-8 continuation byte (0x80..0xBF).
    public static boolean isUtf8Start(byte b) {
        // Signed bytes make this a single comparison: 0xC3 is -61 and passes, while 0xA9 is -87
        // and fails.
        return b > -65;
    }

    public static final void showLabel(Object obj, String text, Modifier modifier, km0 content, Composer composer, int i) {
        bj0 composer2 = (bj0) composer;
        // This c0 is paired with the p(false) at the end, so an early return between them would
        // leave them unbalanced.
        composer2.c0(-941517612);
        c4 defaults = c4.I;
        lx roundShape = rg4.w;
        oy.c(obj, text, oo.z(aw2.a, composer2), modifier, defaults, null, roundShape, content, composer2,
                (i & 0x70) | 0x208 | ((i << 3) & 0x1c00) | 0xc00000, 0);
        composer2.p(false);
    }

    public static final void showLabelWithActions(Object obj, String text, Modifier modifier, te0 primaryAction, te0 secondaryAction, Function1 onTabSelected, km0 content, Composer composer, int i, int i2) {
        bj0 composer2 = (bj0) composer;
        composer2.c0(2027616330);
        kd1 noCallback = null;
        // Mask bits 8, 16 and 256 of i2 force the primary action, the secondary action and the tab
        // callback to null, whatever was passed.
        te0 onClick = (i2 & 8) != 0 ? null : primaryAction;
        te0 keyEvent = (i2 & 16) != 0 ? null : secondaryAction;
        Function1 focusDirection = (i2 & 256) != 0 ? null : onTabSelected;
        lx roundShape = rg4.w;
        int j = i & 112;
        int runtime2 = i << 3;
        q74 loader = oo.z(aw2.a, composer2);
        composer2.c0(-245964807);
        int runtime = em5.b;
        // With no actions the shared c4.I is used, and otherwise the actions are wrapped in a de.
        // The tab callback is wrapped in kd1 only when it is present.
        oy.c(obj, text, loader, modifier,
                onClick == null && keyEvent == null && keyEvent == null ? c4.I : new de(onClick, keyEvent, keyEvent, 20),
                focusDirection != null ? new kd1(focusDirection, 4) : noCallback, roundShape, content, composer2,
                ((j | 0x248e08 | (runtime2 & 0x70000000)) & 0x70) | 0xc00e08, 0);
        composer2.p(false);
        // These two p(false) calls match the two c0 calls above, the inner one first.
        composer2.p(false);
    }

    // Walks the layout node's modifier chain to the first semantics node and wraps it.
    public static final kq4 createSemanticsNode(ll2 layoutNode, boolean mergingEnabled) {
        // The search starts at g_2 of the node's V chain and follows each node's v link.
        e73 node = (e73) layoutNode.V.g_2;
        int aggregate = node.t & 8;
        e73 found = null;
        // Mask 8 of t on the starting node gates the whole search. Each visited node with mask 8
        // in s is then searched depth first through its t01 delegates.
        if (aggregate != 0) {
            search: for (; node != null; node = node.v) {
                if ((node.s & 8) != 0) {
                    e73 current = node;
                    lb3 stack = null;
                    while (current != null) {
                        if (current instanceof iq4) {
                            found = current;
                            break search;
                        }
                        // With exactly one matching child, the loop moves straight into that child
                        // without the stack. With more, the first and every later match are pushed
                        // onto a stack created with room for 16, and the next node comes from
                        // q72.n(stack).
                        if ((current.s & 8) != 0 && current instanceof t01) {
                            e73 child = ((t01) current).F;
                            int count = 0;
                            for (; child != null; child = child.v) {
                                if ((child.s & 8) != 0) {
                                    if (++count == 1) {
                                        current = child;
                                    } else {
                                        if (stack == null) {
                                            stack = new lb3(new e73[16]);
                                        }
                                        if (current != null) {
                                            stack.b(current);
                                            current = null;
                                        }
                                        stack.b(child);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        // When current ends up null, the search inside this node stops and the
                        // outer loop moves on.
                        current = q72.n(stack);
                    }
                }
                // Once a node's t lacks mask 8, the outer loop stops early.
                if ((node.t & 8) == 0) {
                    break;
                }
            }
        }
        // If no iq4 node was found, this throws NullPointerException.
        found.getClass();
        e73 owner = found.q;
        fq4 config = layoutNode.x();
        // A layout node whose x() returns null gets a fresh fq4.
        fq4 effectiveConfig = config == null ? new fq4() : config;
        return new kq4(owner, mergingEnabled, layoutNode, effectiveConfig);
    }

    public static final boolean valuesEqual(long first, long second) {
        return first == second;
    }

    /**
     * Both accepted owners run the same steps and differ only in the parameter list:
     * j().getParameters() for rc0 and getTypeParameters() for ls1. Each parameter's j() result
     * feeds q25, the upper bound chosen by je0.W0 is substituted with OUT_VARIANCE, and a null
     * result falls back to builtIns.o().
     */
    public static final dk2 starProjectionType(sh5 parameter) {
        parameter.getClass();
        fw0 owner = parameter.e_3();
        owner.getClass();
        boolean isClassifier = owner instanceof rc0;
        rn5 variance = rn5.OUT_VARIANCE;
        if (isClassifier) {
            Iterable parameters = ((rc0) owner).j().getParameters();
            parameters.getClass();
            ArrayList list = new ArrayList<>(le0.u(parameters, 10));
            for (sh5 item : (Iterable<sh5>) parameters) {
                ah5 typeConstructor = item.j();
                typeConstructor.getClass();
                list.add(typeConstructor);
            }
            List upperBounds = parameter.getUpperBounds();
            upperBounds.getClass();
            rj2 builtIns = j21.e(parameter);
            q25 substitution = new q25(0, list);
            dk2 type = new bi5(substitution).h((dk2) je0.W0(upperBounds), variance);
            if (type == null) {
                return builtIns.o();
            }
            return type;
        }
        if (owner instanceof ls1) {
            Iterable typeParameters = ((ls1) owner).getTypeParameters();
            typeParameters.getClass();
            ArrayList list = new ArrayList<>(le0.u(typeParameters, 10));
            for (sh5 item : (Iterable<sh5>) typeParameters) {
                ah5 typeConstructor = item.j();
                typeConstructor.getClass();
                list.add(typeConstructor);
            }
            List upperBounds = parameter.getUpperBounds();
            upperBounds.getClass();
            rj2 builtIns = j21.e(parameter);
            q25 substitution = new q25(0, list);
            dk2 type = new bi5(substitution).h((dk2) je0.W0(upperBounds), variance);
            if (type == null) {
                return builtIns.o();
            }
            return type;
        }
        // Any other owner passes this message to g.f and then yields null.
        g.f("Unsupported descriptor type to build star projection type based on type parameters of it");
        return null;
    }

    public static final t52 convert(p52 p) {
        // Copies the four fields a to d, in order, into a new t52.
        return new t52(p.a, p.b, p.c, p.d);
    }

    public Typeface createFromResources(Context context, Resources resources, int id,
            String path, int style) {
        // A null temporary file from uq4.i ends the call with null before anything is copied.
        File tempFile = uq4.i(context);
        if (tempFile == null) {
            return null;
        }
        try {
            // The font is loaded only if uq4.c returns true; a false result or a RuntimeException
            // gives null.
            if (uq4.c(tempFile, resources, id)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Once the temporary file exists, it is deleted on every path, including after a
            // successful load.
            tempFile.delete();
        }
    }

    public Typeface createFromFontInfoWithFallback(Context context, List list, int i) {
        // This base version always throws IllegalStateException, so callers depend on an override.
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public abstract Typeface createFromResourceEntry(Context context, to1 fontFamily,
            Resources resources, int i);

    public abstract Typeface createFromFontInfo(Context context, ep1[] fonts, int i);

    public abstract void resetState();

    // Picks the font closest to the requested weight, preferring a matching italic flag.
    public static ep1 pickBestMatch(ep1[] fonts, int i) {
        // Bit 0 of i selects weight 700 instead of 400, and bit 1 asks for italic.
        int weight = (i & 1) == 0 ? 400 : 700;
        boolean italic = (i & 2) != 0;
        ep1 best = null;
        int bestScore = Integer.MAX_VALUE;
        for (ep1 font : fonts) {
            // Weight distance counts double and an italic mismatch adds 1. So a request for 700
            // upright prefers a 700 italic (score 1) over a 400 upright (score 400).
            int score = (font.d == italic ? 0 : 1) + (Math.abs(font.c - weight) * 2);
            // The strict comparison keeps the earliest font on ties, and an empty array returns
            // null.
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }
}
