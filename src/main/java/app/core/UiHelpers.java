/*
 * Gathers helpers that share only this class. An instance drives system-bar appearance: mode 1
 * works through the window's WindowInsetsController and, when a window exists, also edits the
 * decor view's system UI visibility flags, while other modes edit those flags directly. The static
 * Box, ThemedText and ColorBar functions each build a dirty mask and emit their layout only when
 * composerImpl.S(...) returns true, calling V() otherwise; each then stores a block holding its
 * arguments on the scope from t(). Another group maps Kotlin inline-class types to Java classes
 * and their unbox-impl methods. The rest escape bytes and read Android XML attributes.
 */
package app.core;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexElement;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.xmlpull.v1.XmlPullParser;

public class UiHelpers {
    /**
     * In mode 1 this is the WindowInsetsController taken from the window. In every other mode it
     * is the TypedHolder given to the constructor, unchanged.
     */
    public final Object controller;
    /**
     * Chooses the branch in every instance method. A value of 1 selects the insets-controller
     * path, 0 is singled out only by hideSystemBars, and any other value follows the default
     * branches.
     */
    public final int mode;

    public static SharedState sharedState;
    /**
     * May be null outside mode 1. addSystemUiFlags and removeSystemUiFlags dereference it, so
     * their callers check it first, except the mode 0 path of hideSystemBars.
     */
    public final Window window;

    /**
     * In mode 1 the controller argument is ignored and replaced by window.getInsetsController(),
     * so a null window there throws NullPointerException during construction.
     */
    public UiHelpers(Window window, TypedHolder controller, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                this.window = window;
                this.controller = controller;
                return;
            case 1:
                this.controller = window.getInsetsController();
                this.window = window;
                return;
        }
    }

    /**
     * Only mode 1 does anything. With isLight true it sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the
     * decor view (when a window exists) and calls WindowInsetsHelper.setLightStatusBars. With
     * false it clears that flag and calls clearLightStatusBars.
     */
    public void setAppearanceLightStatusBars(boolean isLight) {
        switch (mode) {
            default:
                return;
            case 1:
                Window window = this.window;
                if (isLight) {
                    if (window != null) addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    WindowInsetsHelper.setLightStatusBars((WindowInsetsController) controller);
                } else {
                    if (window != null) removeSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    WindowInsetsHelper.clearLightStatusBars((WindowInsetsController) controller);
                }
                return;
        }
    }

    /**
     * Takes the same argument as setAppearanceLightStatusBars but changes nothing in any mode.
     */
    public final void setStatusBarNoOp(boolean isLight) {
    }

    /**
     * Follows the same scheme as the status-bar method, applied to
     * SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR and the navigation-bar helpers of WindowInsetsHelper.
     * Modes other than 1 return at once.
     */
    public void setAppearanceLightNavigationBars(boolean isLight) {
        switch (mode) {
            default:
                return;
            case 1:
                Window window = this.window;
                if (isLight) {
                    if (window != null) addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    WindowInsetsHelper.setLightNavigationBars((WindowInsetsController) controller);
                } else {
                    if (window != null) removeSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    WindowInsetsHelper.clearLightNavigationBars((WindowInsetsController) controller);
                }
                return;
        }
    }

    /**
     * Does nothing in any mode, whatever isLight is.
     */
    public final void setLightNavigationBarsNoOp(boolean isLight) {
    }

    // Switches the decor view from immersive to sticky immersive mode.
    public void hideSystemBars() {
        // Mode 0 assumes a non-null window. Other modes change the flags only when a window
        // exists; otherwise they call WindowInsetsHelper.setShowBarsBySwipe on the controller.
        switch (mode) {
            default:
                Window window = this.window;
                if (window != null) {
                    // The same tag key and the value 2 are written in both branches before the
                    // flags change.
                    window.getDecorView().setTag(356039078, 2);
                    // Removing before adding leaves IMMERSIVE_STICKY set and IMMERSIVE clear. A
                    // visibility of 0x800 becomes 0 and then 0x1000, while a value with neither
                    // flag just gains 0x1000.
                    removeSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE);
                    addSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                } else WindowInsetsHelper.setShowBarsBySwipe((WindowInsetsController) controller);
                return;
            case 0:
                this.window.getDecorView().setTag(356039078, 2);
                removeSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE);
                addSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                return;
        }
    }

    /**
     * Both branches OR the flags into the decor view's visibility, so adding a flag that is
     * already set changes nothing. For example, 0x2000 with flags 0x10 becomes 0x2010. The window
     * must be non-null.
     */
    public final void addSystemUiFlags(int flags) {
        switch (mode) {
            default:
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
                return;
            case 0:
                View decorView2 = window.getDecorView();
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() | flags);
                return;
        }
    }

    /**
     * Clears only the given bits with AND NOT: 0x2010 with flags 0x10 becomes 0x2000. Clearing a
     * bit that is absent leaves the value as it was. The window must be non-null.
     */
    public final void removeSystemUiFlags(int flags) {
        switch (mode) {
            default:
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
                return;
            case 0:
                View decorView2 = window.getDecorView();
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & ~flags);
                return;
        }
    }

    /**
     * Emits one layout node with the fixed measure policy db.g, the materialized modifier and the
     * caller's content. The block stored at the end keeps i, not the computed dirty mask.
     */
    public static final void Box(Modifier modifier, ContentFunction contentFunction, Composer composer, int i) {
        ComposerImpl2 composerImpl = (ComposerImpl2) composer;
        composerImpl.d0(-2105228848);
        // Bit 4 or bit 2 comes from composerImpl.f(modifier) and is merged with i. With i = 0 and
        // f returning true the mask is 4, and 4 & 0x13 = 0, which is not 18, so the second
        // argument to S is true. It is false only when the bits under 0x13 are exactly 2 and 16,
        // for example i = 16 with f false.
        int dirty = (composerImpl.f(modifier) ? 4 : 2) | i;
        if (composerImpl.S(dirty & 1, (dirty & 0x13) != 18)) {
            db measurePolicy = db.g;
            int compositeKey = CoroutineUtils.I(composerImpl);
            androidx.compose.runtime.internal.a localMap = composerImpl.l();
            Modifier materialized = ChangedBits.G(composerImpl, modifier);
            LayoutMeasureBlocksHolder.b.getClass();
            ComposeNodeBuilder nodeBuilder = LayoutMeasureBlocks.b;
            composerImpl.f0();
            // When the S field is set, a node is created from nodeBuilder; otherwise o0() is
            // called instead.
            if (composerImpl.S) {
                composerImpl.k(nodeBuilder);
            } else {
                composerImpl.o0();
            }
            // The measure policy and the local map are always written. The key is written only
            // when the S field is set or Checks.r fails on the value from P() and compositeKey.
            // The materialized modifier is written last.
            ComposeSetter.h(composerImpl, measurePolicy, LayoutMeasureBlocks.e);
            ComposeSetter.h(composerImpl, localMap, LayoutMeasureBlocks.d);
            ComposeNodeSetter keySetter = LayoutMeasureBlocks.f;
            if (composerImpl.S || !Checks.r(composerImpl.P(), Integer.valueOf(compositeKey))) {
                ComposeLayoutHelper.a(compositeKey, composerImpl, compositeKey, keySetter);
            }
            ComposeSetter.h(composerImpl, materialized, LayoutMeasureBlocks.c);
            // Content always receives 6 as its int argument, whatever i is.
            contentFunction.invoke(composerImpl, 6);
            composerImpl.p(true);
        } else {
            composerImpl.V();
        }
        // If t() returns a scope, its d field receives a BoxBlock built from modifier, content and
        // the original i.
        h84 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new BoxBlock(modifier, contentFunction, i);
            return;
        }
        return;
    }

    /**
     * Shows text in one of two ThemeColors styles read through composerImpl.j(LocalThemeColors.a):
     * style i when compact, style h otherwise.
     */
    public static final void ThemedText(boolean compact, String text, Composer composer, int i) {
        ComposerImpl2 composerImpl = (ComposerImpl2) composer;
        composerImpl.d0(-1160029908);
        // g(compact) contributes 4 or 2, and f(text) contributes 32 or 16. With i = 0 and both
        // calls false the mask is 2 | 16 = 18, and 18 & 0x13 = 18, so the second argument to S is
        // false. A true result from either call moves the masked value off 18.
        int dirty = i | (composerImpl.g(compact) ? 4 : 2) | (composerImpl.f(text) ? 32 : 16);
        if (composerImpl.S(dirty & 1, (dirty & 0x13) != 18)) {
            cc5 textStyle;
            // Each style branch opens with its own b0 key, and both branches are followed by the
            // same p(false).
            if (compact) {
                composerImpl.b0(1902759702);
                textStyle = ((ThemeColors) composerImpl.j(LocalThemeColors.a)).i;
            } else {
                composerImpl.b0(1902761015);
                textStyle = ((ThemeColors) composerImpl.j(LocalThemeColors.a)).h;
            }
            composerImpl.p(false);
            float verticalPadding = (float) 12;
            // The first float given with the modifier companion is 8 when compact and 16
            // otherwise; the second is always 12. (dirty >> 3) & 14 moves the text bits down to
            // the low positions: dirty = 36 gives 36 >> 3 = 4, and 4 & 14 = 4.
            TextComposables.b(text, androidx.compose.foundation.layout.a.l(ModifierCompanion.a, compact ? (float) 8 : 16, verticalPadding), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, (dirty >> 3) & 14, 0, 65532);
        } else {
            composerImpl.V();
        }
        h84 scope = composerImpl.t();
        if (scope != null) {
            // ThemedTextBlock takes i first, then text, then compact, which differs from this
            // function's parameter order.
            scope.d = new ThemedTextBlock(i, text, compact);
            return;
        }
        return;
    }

    /**
     * Converts argument through the inline class's unbox-impl method when the descriptor's
     * receiver type maps to a Java class. Argument comes back unchanged for a SyntheticCallable
     * that passes TypeUtils.d, or when no type or no class is found. Any throwable from the lookup
     * or the reflective call is rethrown as is.
     */
    public static final Object unboxInlineValue(Object argument, InlineCallable descriptor) {
        try {
            if (!(descriptor instanceof SyntheticCallable) || !TypeUtils.d((pn5) descriptor)) {
                dk2 unboxedType = getUnboxedType(descriptor);
                if (unboxedType != null) {
                    Class className = getJavaClassForType(unboxedType);
                    if (className != null) {
                        // The method is called on argument itself with no arguments, and its
                        // result replaces argument.
                        argument = getUnboxMethod(className, descriptor).invoke(argument);
                    }
                }
            }
            return argument;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a new InlineCallWrapper around arguments when any of these checks hits, tried in
     * this order: TypeUtils.a accepts the descriptor; the class of any T() entry's type passes
     * TypeUtils.e; the class of any E() entry's type passes TypeUtils.e; the return type's class
     * passes TypeUtils.b; or the class of the getUnboxedType result passes TypeUtils.e. Otherwise
     * arguments comes back as given, and flag is only passed through.
     */
    public static final Wrapper wrapInlineCall(InlineCallable mandatoryDescriptor, Wrapper arguments, boolean flag) {
        if (!TypeUtils.a(mandatoryDescriptor)) {
            List receivers = mandatoryDescriptor.T();

            if (!receivers.isEmpty()) {
                Iterator it = receivers.iterator();
                while (it.hasNext()) {
                    dk2 unboxedType = ((ValueParameter) it.next()).getType();
                    Segment qc = unboxedType.d0().a();
                    // An entry whose d0().a() is null is skipped, and so is one whose class fails
                    // TypeUtils.e. The first entry that passes ends the search.
                    if (qc != null ? !TypeUtils.e(qc) : true) continue;
                    return new InlineCallWrapper(mandatoryDescriptor, arguments, flag);
                }
            }

            List parameters = mandatoryDescriptor.E();
            if (!parameters.isEmpty()) {
                Iterator it = parameters.iterator();
                while (it.hasNext()) {
                    dk2 unboxedType = ((ParamDescriptor) it.next()).getType();
                    Segment qc = unboxedType.d0().a();
                    if (qc != null ? !TypeUtils.e(qc) : true) continue;
                    return new InlineCallWrapper(mandatoryDescriptor, arguments, flag);
                }
            }

            // The return type is tested with TypeUtils.b rather than TypeUtils.e, and a null
            // return type or class skips this test.
            dk2 returnType = mandatoryDescriptor.getReturnType();
            if (returnType != null) {
                Segment qc = returnType.d0().a();
                if (qc != null && TypeUtils.b(qc)) {
                    return new InlineCallWrapper(mandatoryDescriptor, arguments, flag);
                }
            }
            dk2 receiverType = getUnboxedType(mandatoryDescriptor);
            // With no receiver type, or with one whose class is null or fails TypeUtils.e,
            // arguments is returned unwrapped.
            if (receiverType == null) {
                return arguments;
            }
            Segment qc2 = receiverType.d0().a();
            if (qc2 != null ? !TypeUtils.e(qc2) : true) {
                return arguments;
            }
        }
        return new InlineCallWrapper(mandatoryDescriptor, arguments, flag);
    }

    /**
     * Draws a bar: an outer box, then an inner box carrying the remembered ColorBarFill. Inside it
     * sit a track tinted at 0.3 of palette color a through ColorUtils.c, and two size-4 dots
     * aligned by AlignmentConstants.t and AlignmentConstants.z.
     */
    public static final void ColorBar(long value, SourceProvider sourceProvider, float fraction, Composer composer, int i) {
        ComposerImpl2 composerImpl = (ComposerImpl2) composer;
        composerImpl.d0(869451959);
        // e(value) gives 4 or 2, f(sourceProvider) gives 32 or 16, and c(fraction) gives 256 or
        // 128. With i = 0 and all three false the mask is 146, and 146 & 0x93 = 146, so the second
        // argument to S is false.
        int dirty = i | (composerImpl.e(value) ? 4 : 2) | (composerImpl.f(sourceProvider) ? 32 : 16) | (composerImpl.c(fraction) ? 256 : 128);
        if (composerImpl.S(dirty & 1, (dirty & 0x93) != 146)) {
            Object remembered = composerImpl.P();
            Platform empty = EmptyState.a;
            // The ScreenState2 is built from the current time and written with l0 only when P()
            // yields EmptyState.a. Otherwise whatever P() returned is cast and used.
            if (remembered == empty) {
                remembered = androidx.compose.runtime.d.g(System.currentTimeMillis());
                composerImpl.l0(remembered);
            }
            ScreenState2 screenState = (ScreenState2) remembered;
            Object tick = composerImpl.P();
            // The TickEffect is created the same way around the screen state, then passed with
            // oj5.a to CollectionSizes.h.
            if (tick == empty) {
                tick = new TickEffect(screenState, null, 1);
                composerImpl.l0(tick);
            }
            Function2 tickEffect = (Function2) tick;
            CollectionSizes.h(composerImpl, oj5.a, tickEffect);
            float topPadding = FloatConstants.c;
            ModifierCompanion companion = ModifierCompanion.a;
            Modifier outerModifier = LiveTvCell.m(androidx.compose.foundation.layout.a.n(companion, topPadding, 32, 0.0F, 0.0F, 12)
                    .b(androidx.compose.foundation.layout.c.c));
            k23 outerPolicy = BoxComposables.d(AlignmentConstants.s, false);
            int outerKey = CoroutineUtils.I(composerImpl);
            androidx.compose.runtime.internal.a outerLocalMap = composerImpl.l();
            Modifier outerMaterialized = ChangedBits.G(composerImpl, outerModifier);
            LayoutMeasureBlocksHolder.b.getClass();
            // nodeBuilder and the setters fetched below are reused for the inner box.
            ComposeNodeBuilder nodeBuilder = LayoutMeasureBlocks.b;
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.k(nodeBuilder);
            } else {
                composerImpl.o0();
            }
            ComposeNodeSetter policySetter = LayoutMeasureBlocks.e;
            ComposeSetter.h(composerImpl, outerPolicy, policySetter);
            ComposeNodeSetter localMapSetter = LayoutMeasureBlocks.d;
            ComposeSetter.h(composerImpl, outerLocalMap, localMapSetter);
            ComposeNodeSetter keySetter = LayoutMeasureBlocks.f;
            if (composerImpl.S || !Checks.r(composerImpl.P(), Integer.valueOf(outerKey))) {
                ComposeLayoutHelper.a(outerKey, composerImpl, outerKey, keySetter);
            }
            ComposeNodeSetter modifierSetter = LayoutMeasureBlocks.c;
            ComposeSetter.h(composerImpl, outerMaterialized, modifierSetter);
            // Becomes 1 when any parameter's bits show the pattern 4, 32 or 256. For example,
            // dirty = 4 | 16 | 128 = 148 gives 148 & 0xe = 4, so changedInputs is 1. A fresh
            // ColorBarFill then replaces the one P() returned, even when one was stored.
            int changedInputs = (((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0)) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object fill = composerImpl.P();
            if (changedInputs != 0 || fill == empty) {
                fill = new ColorBarFill(value, fraction, sourceProvider, screenState);
                composerImpl.l0(fill);
            }
            Modifier drawModifier = androidx.compose.foundation.layout.c.n(androidx.compose.foundation.layout.a.h((Function1) fill), 12);
            FillElement fillElement = androidx.compose.foundation.layout.c.b;
            // The inner box chains the fill-based modifier, fillElement and a new ZIndexElement,
            // in that order.
            Modifier innerModifier = drawModifier.b(fillElement).b(new ZIndexElement());
            k23 innerPolicy = BoxComposables.d(AlignmentConstants.w, false);
            int innerKey = CoroutineUtils.I(composerImpl);
            androidx.compose.runtime.internal.a innerLocalMap = composerImpl.l();
            Modifier innerMaterialized = ChangedBits.G(composerImpl, innerModifier);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.k(nodeBuilder);
            } else {
                composerImpl.o0();
            }
            ComposeSetter.h(composerImpl, innerPolicy, policySetter);
            ComposeSetter.h(composerImpl, innerLocalMap, localMapSetter);
            if (composerImpl.S || !Checks.r(composerImpl.P(), Integer.valueOf(innerKey))) {
                ComposeLayoutHelper.a(innerKey, composerImpl, innerKey, keySetter);
            }
            ComposeSetter.h(composerImpl, innerMaterialized, modifierSetter);
            Modifier track = androidx.compose.foundation.layout.c.n(companion, 1).b(fillElement);
            LocalKey paletteKey = LocalColorPalette.a;
            BoxComposables.a(androidx.compose.foundation.a.b(track, ColorUtils.c(((ColorPalette) composerImpl.j(paletteKey)).a, 0.3F), Strings.defaultShape), composerImpl, 0);
            lx startAlignment = AlignmentConstants.t;
            androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a;
            Modifier startAligned = boxScope.a(companion, startAlignment);
            float dotSize = 4;
            Modifier startDot = androidx.compose.foundation.layout.c.j(startAligned, dotSize);
            long startColor = ((ColorPalette) composerImpl.j(paletteKey)).a;
            RoundedCorners roundedDefault = ShapeDefaults.a;
            float cornerPercent = 50;
            ar3 cornerSize = new ar3(cornerPercent);
            // Both dots read the same palette color a and each gets a new RoundedCorners with four
            // equal ar3(50) values. Only their alignment differs.
            BoxComposables.a(androidx.compose.foundation.a.b(startDot, startColor, new RoundedCorners(cornerSize, cornerSize, cornerSize, cornerSize)), composerImpl, 0);
            Modifier endDot = androidx.compose.foundation.layout.c.j(boxScope.a(companion, AlignmentConstants.z), dotSize);
            long endColor = ((ColorPalette) composerImpl.j(paletteKey)).a;
            ar3 cornerSize2 = new ar3(cornerPercent);
            BoxComposables.a(androidx.compose.foundation.a.b(endDot, endColor, new RoundedCorners(cornerSize2, cornerSize2, cornerSize2, cornerSize2)), composerImpl, 0);
            // Two p(true) calls follow the two f0() calls above: the inner box first, the outer
            // box second.
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            composerImpl.V();
        }
        h84 scope = composerImpl.t();
        if (scope != null) {
            // As in Box, the block keeps the caller's i, not the computed mask.
            scope.d = new ColorBarBlock(value, sourceProvider, fraction, i);
            return;
        }
        return;
    }

    /**
     * Prefers the type of O(). Without it, a non-null J() yields J()'s type for an
     * ExtensionMarker, or else the S() type of the container when that container is a j73. With
     * both null, or with a container of another kind, the result is null.
     */
    public static final dk2 getUnboxedType(InlineCallable callable) {
        ValueParameter receiver = callable.O();
        ValueParameter ownerReceiver = callable.J();
        if (receiver != null) {
            return receiver.getType();
        }
        if (ownerReceiver != null) {
            if (callable instanceof ExtensionMarker) {
                return ownerReceiver.getType();
            }
            fw0 container = callable.getContainer();
            j73 classDescriptor = container instanceof j73 ? (j73) container : null;
            if (classDescriptor != null) {
                return classDescriptor.S();
            }
        }
        return null;
    }

    /**
     * Null when getJavaClass finds no class for the type's d0().a(). When TypeFlags.e holds for
     * the type, the class is returned only if TypeUtils.g gives a non-null result for which
     * neither TypeFlags.e nor SpecialTypes.F holds.
     */
    public static final Class getJavaClassForType(dk2 type) {
        Class javaClass = getJavaClass(type.d0().a());
        if (javaClass == null) {
            return null;
        }
        if (TypeFlags.e(type)) {
            NullabilityInfo g = TypeUtils.g(type);
            if (g == null || TypeFlags.e(g) || SpecialTypes.F(g)) {
                return null;
            }
        }
        return javaClass;
    }

    /**
     * Only a j73 that passes TypeUtils.b is looked up; anything else returns null. A j73 that
     * passes but gets no class from ClassLoaderUtils.j throws FormattedException naming the class
     * and its ClassIds.f value.
     */
    public static final Class getJavaClass(fw0 mappingFqName) {
        if (!(mappingFqName instanceof j73) || !TypeUtils.b(mappingFqName)) {
            return null;
        }
        j73 classDescriptor = (j73) mappingFqName;
        Class jvmClass = ClassLoaderUtils.j(classDescriptor);
        if (jvmClass != null) {
            return jvmClass;
        }
        StringBuilder sb = new StringBuilder("Class object for the class ");
        sb.append(classDescriptor.getName());
        sb.append(" cannot be found (classId=");
        sb.append(ClassIds.f((Segment) mappingFqName));
        sb.append(')');
        throw new FormattedException(sb.toString());
    }

    /**
     * getDeclaredMethod finds only a no-argument unbox-impl declared on jClass itself, not an
     * inherited one. When it is absent, RemoteConfigCallback.q receives the message parts and null
     * is returned.
     */
    public static final Method getUnboxMethod(Class jClass, InlineCallable descriptor) {
        try {
            return jClass.getDeclaredMethod("unbox-impl");
        } catch (NoSuchMethodException e) {
            RemoteConfigCallback.q("No unbox method found in inline class: ", jClass, " (calling ", descriptor);
            return null;
        }
    }

    /**
     * Prefixes each name from getUnboxNames(SyncComposables.g(type)) with unbox-impl-, so names
     * [x, y-z] become unbox-impl-x and unbox-impl-y-z. Each is then resolved as a declared method
     * on the Java class of the type's j73, in the same order. Null names give a null result, and
     * any throwable, a missing method included, is rethrown as is.
     */
    public static final ArrayList getUnboxMethods(NullabilityInfo type) {
        try {
            List unboxNames = getUnboxNames(SyncComposables.g(type));
            if (unboxNames != null) {
                ArrayList methodNames = new ArrayList(CollectionSizes.u(unboxNames, 10));
                Iterator it = unboxNames.iterator();
                while (it.hasNext()) {
                    methodNames.add("unbox-impl-" + ((String) it.next()));
                }
                Segment qc = type.d0().a();
                Class inlineClass = ClassLoaderUtils.j((j73) qc);
                ArrayList methods = new ArrayList(CollectionSizes.u(methodNames, 10));
                for (String str : (ArrayList<String>) methodNames) {
                    methods.add(inlineClass.getDeclaredMethod(str));
                }
                return methods;
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * For a type that passes TypeUtils.f, walks the InlineClassData pairs of its class in order.
     * Each pair's q name, read with c(), is joined by a dash to every name produced for its r
     * type, or stands alone when that recursion gives null. For example, a pair a whose type
     * yields [b, c] followed by a pair d with no nested names gives [a-b, a-c, d]. Other types
     * return null.
     */
    public static final ArrayList getUnboxNames(NullabilityInfo type) {

        if (TypeUtils.f(type)) {
            List names;
            Segment qc2 = type.d0().a();
            int classIdsMarker = ClassIds.a;
            ClassData classData = ((j73) qc2).m0();
            InlineClassData inlineData = classData instanceof InlineClassData ? (InlineClassData) classData : null;
            ArrayList arrayList = inlineData.a;
            ArrayList arrayList2 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Credentials pair = (Credentials) it.next();
                FieldName name = (FieldName) pair.q;
                ArrayList<String> propertyNames = getUnboxNames((NullabilityInfo) pair.r);
                if (propertyNames != null) {
                    ArrayList prefixed = new ArrayList(CollectionSizes.u(propertyNames, 10));
                    names = prefixed;
                    for (String suffix : (ArrayList<String>) propertyNames) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(name.c());
                        sb.append("-");
                        sb.append(suffix);
                        prefixed.add(sb.toString());
                    }
                } else {
                    names = CollectionSizes.c0(name.c());
                }
                ListUtils.M0(arrayList2, names);
            }

            return arrayList2;
        }
        return null;
    }

    public static final void invalidate(Invalidatable target) {
        Checks.S(target).G();
    }

    /**
     * Escapes each byte in C style. Double quote, apostrophe and backslash gain a leading
     * backslash, and bytes 7 to 13 get letter escapes. Other bytes outside 32 to 126 become three
     * octal digits, and the rest are copied as characters.
     */
    public static String escapeBytes(da6 byteString) {
        StringBuilder sb = new StringBuilder(byteString.e());
        for (int i = 0; i < byteString.e(); i++) {
            byte value = byteString.a(i);
            if (value == 34) {
                sb.append("\\\"");
            } else if (value == 39) {
                sb.append("\\'");
            } else if (value != 92) {
                switch (value) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        if (value < 32 || value > 126) {
                            // Non-printable bytes are written as three octal digits.
                            sb.append('\\');
                            // Bytes are signed, so byte 0xFF arrives as -1, yet the masks still
                            // pick the right bits: (-1 >>> 6) & 3 = 3, (-1 >>> 3) & 7 = 7 and -1 &
                            // 7 = 7 give \377. Byte 27 gives \033.
                            sb.append((char) (((value >>> 6) & 3) + 48));
                            sb.append((char) (((value >>> 3) & 7) + 48));
                            sb.append((char) ((value & 7) + 48));
                            break;
                        }
                        sb.append((char) value);
                        break;
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }

    /**
     * With no theme the attributes are read unstyled from res. With a theme they are resolved
     * through it, with no default style attribute and no default style resource.
     */
    public static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        return theme == null ? res.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Returns null when the parser has no such attribute in the Android namespace; otherwise it
     * returns the TypedArray string at resId, which can itself be null.
     */
    public static String getStringIfPresent(TypedArray a, XmlPullParser parser,
                                            String attrName, int resId) {
        if (!hasAttribute(parser, attrName)) {
            return null;
        }
        return a.getString(resId);
    }

    /**
     * Only the Android resource namespace is checked, so an attribute of the same name in another
     * namespace counts as absent.
     */
    public static boolean hasAttribute(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName)
                != null;
    }

    /**
     * Resolves a color attribute in three ways. A literal color such as #FF0000 comes straight
     * from value.data, and any other value is inflated through ComplexColor.c from its resource
     * id. A missing attribute, or an inflation that fails or gives null, yields a ComplexColor
     * built with 0 in place of value.data.
     */
    public static ComplexColor getComplexColor(
            TypedArray a, XmlPullParser parser, Resources.Theme theme, String attrName, int resId) {
        if (hasAttribute(parser, attrName)) {
            TypedValue value = new TypedValue();
            a.getValue(resId, value);
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return new ComplexColor(null, null, value.data);
            }
            Resources resources = a.getResources();
            // A value that is not a reference gives resource id 0 here.
            int resourceId = a.getResourceId(resId, 0);
            ComplexColor complexColor;
            try {
                complexColor = ComplexColor.c(resources, resourceId, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                complexColor = null;
            }
            if (complexColor != null) {
                return complexColor;
            }
        }
        return new ComplexColor(null, null, 0);
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...); no value is
        // ever returned.
        throw (T) thrown;
    }
}
