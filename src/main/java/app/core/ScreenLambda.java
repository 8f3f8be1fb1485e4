/*
 * Implements one two-argument function whose behaviour is fixed at construction by an index;
 * invoke switches on that index and runs one small body. Indexes 0 to 3 pass a Koin scope and
 * parameter holder through to generated module functions. Indexes 5 to 11 are plain data helpers:
 * character lookup, prefixed category keys and comma joining. Index 4, indexes 12 to 28 and the
 * default branch are Compose content bodies that take a Composer and a changed-flags int, decide
 * from the low bits whether to emit text, icons, a box or a row, and otherwise skip the group.
 * Several icon bodies build a vector once and keep it in a static cache field for later calls.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ixrotra.iptv.domain.entity.video.CategoryEntity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.ksp.generated.AppModuleGencom_ixrotra_iptv_core_moduleKt;

import unnamed.ComposeLayoutHelper;

/**
 * The two arguments are raw Objects, so each branch casts them to the types it needs. Passing the
 * wrong types for the chosen index fails at run time with a ClassCastException, not at compile
 * time.
 */
public final class ScreenLambda implements Function2 {
    /**
     * Chooses the branch that invoke runs. It is final and set only in the constructors, so one
     * instance always runs the same body. Values 0 to 28 have their own case. Any other value,
     * including a negative one, falls to the default branch and renders the Resume Playback text.
     */
    public final int index;

    // This constructor always selects the lambda at index 4.
    public ScreenLambda(int i) {
        this.index = 4;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The branches from case 15 onward assign enabled on both paths of their if, so it is
        // always set before shouldRun reads it.
        boolean enabled;
        // Starting modifier for every branch that chains size, background, border or fraction
        // modifiers. Each chain starts fresh from this value, so no branch's modifiers leak into
        // another.
        ModifierRoot baseModifier = ModifierRoot.INSTANCE;
        UnitValue unit = UnitValue.INSTANCE;
        // Starts false on each call. Cases 12, 13, 14 and the default branch only ever set it to
        // true and rely on this start value. When their low two bits equal 2 it stays false.
        boolean active = false;

        switch (this.index) {
            case 0: {
                Scope scope = (Scope) first;
                ParametersHolder params = (ParametersHolder) second;
                // Passes the scope and the parameter holder through unchanged and returns whatever
                // the module function yields. Cases 1 to 3 follow the same shape and differ only
                // in the function they call.
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.q(scope, params);
            }
            case 1: {
                Scope scope2 = (Scope) first;
                ParametersHolder params2 = (ParametersHolder) second;
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.a(scope2, params2);
            }
            case 2: {
                Scope scope3 = (Scope) first;
                ParametersHolder params3 = (ParametersHolder) second;
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.j0(scope3, params3);
            }
            case 3: {
                Scope scope4 = (Scope) first;
                ParametersHolder params4 = (ParametersHolder) second;
                return AppModuleGencom_ixrotra_iptv_core_moduleKt.X(scope4, params4);
            }
            case 4: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // Delegates the whole screen to ContentComposables.screen. This is the only
                // composable branch that does not call shouldRun or skipGroup itself.
                ContentComposables.screen(composer, ComposeRuntimeUtils.changedFlags(1));
                return unit;
            }
            case 5: {
                CharSequence charSequence = (CharSequence) first;
                int position = (Integer) second;
                // Explicit null check, so a null sequence fails here with NullPointerException
                // rather than inside charAt.
                charSequence.getClass();
                // A position outside 0 to length minus 1 throws IndexOutOfBoundsException.
                // Example: for "abc" and 1 the result is the boxed character 'b'.
                return Character.valueOf(charSequence.charAt(position));
            }
            case 6: {
                ((Integer) first).intValue();
                // The integer first argument is unboxed and thrown away, so only the category
                // decides the result. A null integer still throws NullPointerException.
                CategoryEntity category = (CategoryEntity) second;
                category.getClass();
                // Passes the "tv:" prefix and the category id to UiExtensions.concat. Cases 7, 8
                // and 9 are the same except for the prefixes "favorite:", "series:" and "movie:",
                // so the same category gives a different result in each list.
                return UiExtensions.concat("tv:", category.getId());
            }
            case 7: {
                ((Integer) first).intValue();
                CategoryEntity category2 = (CategoryEntity) second;
                category2.getClass();
                // Same as case 6 except for the "favorite:" prefix.
                return UiExtensions.concat("favorite:", category2.getId());
            }
            case 8: {
                ((Integer) first).intValue();
                CategoryEntity category3 = (CategoryEntity) second;
                category3.getClass();
                // Same as case 6 except for the "series:" prefix.
                return UiExtensions.concat("series:", category3.getId());
            }
            case 9: {
                ((Integer) first).intValue();
                CategoryEntity category4 = (CategoryEntity) second;
                category4.getClass();
                // Same as case 6 except for the "movie:" prefix.
                return UiExtensions.concat("movie:", category4.getId());
            }
            case 10: {
                CharSource mapping = (CharSource) first;
                int position = (Integer) second;
                mapping.getClass();
                // Works like case 5 but reads from the text field of a CharSource, with the same
                // null and range behaviour.
                return Character.valueOf(mapping.text.charAt(position));
            }
            case 11: {
                String acc = (String) first;
                ListEntry item = (ListEntry) second;
                // Both the accumulator and the item are checked for null before use, so a null in
                // either throws NullPointerException before any string is built.
                acc.getClass();
                item.getClass();
                // Step of a fold that joins items with a comma and space. An empty accumulator
                // returns only the item's text, so the result never starts with a separator.
                // Example: "" and A give "A"; then "A" and B give "A, B"; then "A, B" and C give
                // "A, B, C".
                if (acc.length() == 0) {
                    return item.toString();
                }
                return acc + ", " + item;
            }
            case 12: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // Trace of the flag test: changed 0 gives 0, so active is true; changed 2 gives 2,
                // so active stays false; changed 3 gives 3, so active is true. Only the bottom two
                // bits matter, so changed 6 (binary 110) also leaves active false.
                if ((changed & 3) != 2) {
                    active = true;
                }

                AppComposer impl = (AppComposer) composer;
                // shouldRun gets the lowest bit of changed and the flag computed above. When it
                // returns false the else branch calls skipGroup and nothing is emitted on this
                // pass.
                if (impl.shouldRun(changed & 1, active)) {
                    // The label style comes from the current TypeScaleLocal value, so the text
                    // follows whatever type scale is in effect.
                    TextStyleSpec textStyle = ((TypeScale) impl.current(TypeScaleLocal.LOCAL)).labelStyle;
                    // Draws "Search" in the highlight colour with the label style. The trailing
                    // integer arguments are passed to TextComposables.text as they are.
                    TextComposables.text("Search", null, ColorConstants.highlight, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            textStyle, impl, 390, 0, 65530);
                }
                else {
                    impl.skipGroup();
                }
                return unit;
            }
            case 13: {
                Composer composer2 = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    active = true;
                }

                AppComposer impl2 = (AppComposer) composer2;
                if (impl2.shouldRun(changed & 1, active)) {
                    // Reads the static cache first. Only the first call, when the field is still
                    // null, builds the vector. Later calls reuse the same instance without
                    // building it again.
                    IconVector searchIcon = ClearIconCache.icon;
                    if (searchIcon == null) {
                        IconBuilder builder = new IconBuilder("Filled.Clear", false);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidFill fill = new SolidFill(ColorConstants.black);
                        PathSteps path = new PathSteps(7, (byte) 0);
                        // Twelve points around the centre 12,12 form the outline drawn by the
                        // single closed path.
                        path.moveTo(19.0F, 6.41F);
                        path.lineTo(17.59F, 5.0F);
                        path.lineTo(12.0F, 10.59F);
                        path.lineTo(6.41F, 5.0F);
                        path.lineTo(5.0F, 6.41F);
                        path.lineTo(10.59F, 12.0F);
                        path.lineTo(5.0F, 17.59F);
                        path.lineTo(6.41F, 19.0F);
                        path.lineTo(12.0F, 13.41F);
                        path.lineTo(17.59F, 19.0F);
                        path.lineTo(19.0F, 17.59F);
                        path.lineTo(13.41F, 12.0F);
                        path.close();
                        // The path's nodes and the fill are added to the builder before build is
                        // called. Any path added after build would not be part of this icon.
                        IconBuilder.addPath(builder, path.nodes, fill);
                        searchIcon = builder.build();
                        // The icon is stored before it is drawn, so the next invocation takes the
                        // cached branch.
                        ClearIconCache.icon = searchIcon;
                    }
                    long tint = ColorConstants.highlight;
                    Modifier modifier = androidx.compose.foundation.layout.c.j(baseModifier, 14);
                    // Draws the cached icon with the highlight tint and the "Clear search" content
                    // description.
                    IconComposables.icon(searchIcon, "Clear search", modifier, tint, impl2, 3504, 0);
                }
                else {
                    impl2.skipGroup();
                }
                return unit;
            }
            case 14: {
                Composer composer3 = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    active = true;
                }

                AppComposer impl3 = (AppComposer) composer3;
                if (impl3.shouldRun(changed & 1, active)) {
                    // The background colour comes from a fixed literal passed to
                    // ColorFactory.fromArgb, not from the theme.
                    long backgroundColor = ColorFactory.fromArgb(4280427042L);
                    ShapeSpec borderShape = ShapeConstants.rectangle;
                    // The background uses the same rectangle shape as the border applied next, so
                    // fill and outline share one outline.
                    Modifier modifier2 = androidx.compose.foundation.a.b(baseModifier, backgroundColor, borderShape);
                    // Border width is 0.5, cast from the double literal to float.
                    float borderWidth = (float) 0.5;
                    // The border colour is taken from the current theme's primary colour, so it
                    // changes with the theme even though the background is fixed.
                    long borderColor = ((AppColors) impl3.current(AppColorsLocal.LOCAL)).primary;
                    Modifier bordered = BorderModifiers.border(modifier2, borderWidth, borderColor, borderShape);
                    // Emits a box whose only styling is the bordered modifier, with no content of
                    // its own.
                    BoxComposables.box(bordered, impl3, 0);
                }
                else {
                    impl3.skipGroup();
                }
                return unit;
            }
            case 15: {
                Composer composer4 = (Composer) first;
                int changed = (Integer) second;
                // From this case on, enabled is assigned on both paths, unlike the cases above
                // that only set the flag to true.
                if ((changed & 3) != 2) {
                    enabled = true;
                } else
                    enabled = false;

                AppComposer impl4 = (AppComposer) composer4;
                if (impl4.shouldRun(changed & 1, enabled)) {
                    // Plain text in the default style, since a null style is passed. Cases 16, 17,
                    // 20, 21, 26 and 27 follow the same shape with other strings.
                    TextComposables.text("Remove from Continue Watching?", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, impl4, 6, 0, 131070);
                } else
                    impl4.skipGroup();

                return unit;
            }
            case 16: {
                Composer composer5 = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    enabled = true;
                } else
                    enabled = false;

                AppComposer impl5 = (AppComposer) composer5;
                if (impl5.shouldRun(changed & 1, enabled)) {
                    TextComposables.text("Exit App", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl5, 6, 0,
                            131070);
                } else
                    impl5.skipGroup();

                return unit;
            }
            case 17: {
                Composer composer6 = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    enabled = true;
                } else
                    enabled = false;

                AppComposer impl6 = (AppComposer) composer6;
                if (impl6.shouldRun(changed & 1, enabled)) {
                    TextComposables.text("Are you sure you want to exit?", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, impl6, 6, 0, 131070);
                } else
                    impl6.skipGroup();

                return unit;
            }
            case 18: {
                Composer composer7 = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    enabled = true;
                } else
                    enabled = false;

                AppComposer impl7 = (AppComposer) composer7;
                if (impl7.shouldRun(changed & 1, enabled)) {
                    // This icon comes from UiUtils.tvIcon on each call; unlike the vector cases
                    // there is no cache field here.
                    IconVector tvIcon = UiUtils.tvIcon();
                    // Tinted with the theme's secondary colour, read from AppColorsLocal at
                    // composition time.
                    long brandColor = ((AppColors) impl7.current(AppColorsLocal.LOCAL)).secondary;
                    Modifier modifier3 =
                            androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.c.j(baseModifier, 48),
                                    4);
                    // A null content description is passed for this icon.
                    IconComposables.icon(tvIcon, null, modifier3, brandColor, impl7, 432, 0);
                } else {
                    impl7.skipGroup();
                }
                return unit;
            }
            case 19: {
                Composer composer8 = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    enabled = true;
                } else
                    enabled = false;

                // Kept in a local because the same lowest bit is the only part of changed that
                // shouldRun receives.
                int groupBit = changed & 1;
                AppComposer impl8 = (AppComposer) composer8;
                if (impl8.shouldRun(groupBit, enabled)) {
                    // Builds the measure policy for a row from the default arrangement and
                    // alignment. It is set on the node below.
                    RowPolicy rowPolicy =
                            RowLayout.measurePolicy(ArrangementConstants.defaultArrangement,
                                    AlignmentConstants.defaultAlignment, impl8, 0);
                    // The key hash and the locals snapshot are read before startNode, so they
                    // describe the position where the row is being placed.
                    int rowKey = CompositionKeys.currentKeyHash(impl8);
                    androidx.compose.runtime.internal.a rowComp = impl8.currentLocals();
                    Modifier modifier4 = ComposeRuntimeUtils.materializeModifier(impl8, baseModifier);
                    UiNodeCompanion.INSTANCE.getClass();
                    NodeConstructor nodeConstructor = UiNodeOps.factory;
                    // Opens the node. The create-or-reuse step, the property setters and both
                    // child panes must come after this call and before endNode, or the composer's
                    // node structure would be left unbalanced.
                    impl8.startNode();
                    // When inserting, a new node is created from the factory. Otherwise the
                    // existing node is reused and only the properties below are updated.
                    if (impl8.inserting) {
                        impl8.createNode(nodeConstructor);
                    } else {
                        impl8.useNode();
                    }

                    // Measure policy and locals are set through NodeUpdater on every run that
                    // reaches this point.
                    NodeUpdater.set(impl8, rowPolicy, UiNodeOps.setMeasurePolicy);
                    NodeUpdater.set(impl8, rowComp, UiNodeOps.setLocals);
                    KeyHashSetter applyBlock = UiNodeOps.setKeyHash;
                    // The key hash is applied only when inserting or when the remembered value
                    // differs from rowKey. Recompositions with an unchanged key skip that update.
                    if (impl8.inserting || !Equality.areEqual(impl8.rememberedValue(), rowKey)) {
                        ComposeLayoutHelper.applyKeyHash(rowKey, impl8, rowKey, applyBlock);
                    }

                    // The materialized modifier is set after the key hash, completing the node's
                    // properties before any child is emitted.
                    NodeUpdater.set(impl8, modifier4, UiNodeOps.setModifier);
                    // The left pane gets the 0.35 fraction and the right pane gets the 0.65
                    // fraction, which together make 1.0. Both are rendered between startNode and
                    // endNode, so they become this row's children in left-then-right order.
                    Modifier leftModifier = UiExtensions.fraction(baseModifier, 0.35F);
                    LeftPane.render(leftModifier, impl8, 0);
                    Modifier rightModifier = UiExtensions.fraction(baseModifier, 0.65F);
                    RightPane.render(rightModifier, impl8, 0);
                    // Closes the node opened by startNode above.
                    impl8.endNode(true);
                } else {
                    impl8.skipGroup();
                }
                return unit;
            }
            case 20: {
                Composer composer9 = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    enabled = true;
                } else
                    enabled = false;

                AppComposer impl9 = (AppComposer) composer9;
                if (impl9.shouldRun(changed & 1, enabled)) {
                    // Renders "PIN" with the same default text call used by the other plain text
                    // cases.
                    TextComposables.text("PIN", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl9, 6, 0,
                            131070);
                } else {
                    impl9.skipGroup();
                }

                return unit;
            }
            case 21: {
                Composer dialogComp = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    enabled = true;
                } else {
                    enabled = false;
                }

                AppComposer dialogImpl = (AppComposer) dialogComp;
                if (dialogImpl.shouldRun(changed & 1, enabled)) {
                    // Same as case 20 but with the "Confirm PIN" string.
                    TextComposables.text("Confirm PIN", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            dialogImpl, 6, 0, 131070);
                } else {
                    dialogImpl.skipGroup();
                }
                return unit;
            }
            case 22: {
                Composer composer10 = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    enabled = true;
                } else {
                    enabled = false;
                }

                AppComposer richImpl = (AppComposer) composer10;
                if (richImpl.shouldRun(changed & 1, enabled)) {
                    // Same lazy build-and-cache pattern as case 13, using its own static field so
                    // the back arrow and the clear icon never overwrite each other.
                    IconVector backIcon = ArrowBackIconCache.icon;
                    if (backIcon == null) {
                        IconBuilder builder = new IconBuilder("Filled.ArrowBack", false);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidFill fill = new SolidFill(ColorConstants.black);
                        PathSteps path = new PathSteps(7, (byte) 0);
                        path.moveTo(20.0F, 11.0F);
                        path.horizontalLineTo(7.83F);
                        path.lineToRelative(5.59F, -5.59F);
                        path.lineTo(12.0F, 4.0F);
                        path.lineToRelative(-8.0F, 8.0F);
                        path.lineToRelative(8.0F, 8.0F);
                        path.lineToRelative(1.41F, -1.41F);
                        path.lineTo(7.83F, 13.0F);
                        path.horizontalLineTo(20.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.close();
                        IconBuilder.addPath(builder, path.nodes, fill);
                        backIcon = builder.build();
                        ArrowBackIconCache.icon = backIcon;
                    }
                    long tint = ColorConstants.foreground;
                    Modifier modifier = androidx.compose.foundation.layout.c.j(baseModifier, 32);
                    // Size argument 32 and the foreground tint; the content description is "Back".
                    IconComposables.icon(backIcon, "Back", modifier, tint, richImpl, 3504, 0);
                }
                else {
                    richImpl.skipGroup();
                }
                return unit;
            }
            case 23: {
                Composer composer11 = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    enabled = true;
                } else {
                    enabled = false;
                }

                AppComposer richImpl2 = (AppComposer) composer11;
                if (richImpl2.shouldRun(changed & 1, enabled)) {
                    // The replay vector is built once from three paths, each with its own solid
                    // fill, all added to one builder before build.
                    IconVector replayIcon = Replay10IconCache.icon;
                    if (replayIcon == null) {
                        IconBuilder builder = new IconBuilder("Filled.Replay10", false);
                        int fillType = VectorDefaults.defaultFillType;
                        long black = ColorConstants.black;
                        SolidFill fill = new SolidFill(black);
                        PathSteps path = new PathSteps(7, (byte) 0);
                        path.moveTo(11.99F, 5.0F);
                        path.verticalLineTo(1.0F);
                        path.lineToRelative(-5.0F, 5.0F);
                        path.lineToRelative(5.0F, 5.0F);
                        path.verticalLineTo(7.0F);
                        path.curveToRelative(3.31F, 0.0F, 6.0F, 2.69F, 6.0F, 6.0F);
                        path.reflectiveCurveToRelative(-2.69F, 6.0F, -6.0F, 6.0F);
                        path.reflectiveCurveToRelative(-6.0F, -2.69F, -6.0F, -6.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.curveToRelative(0.0F, 4.42F, 3.58F, 8.0F, 8.0F, 8.0F);
                        path.reflectiveCurveToRelative(8.0F, -3.58F, 8.0F, -8.0F);
                        path.reflectiveCurveTo(16.41F, 5.0F, 11.99F, 5.0F);
                        path.close();
                        IconBuilder.addPath(builder, path.nodes, fill);
                        SolidFill fill2 = new SolidFill(black);
                        PathSteps path2 = new PathSteps(7, (byte) 0);
                        path2.moveTo(10.89F, 16.0F);
                        path2.horizontalLineToRelative(-0.85F);
                        path2.verticalLineToRelative(-3.26F);
                        path2.lineToRelative(-1.01F, 0.31F);
                        path2.verticalLineToRelative(-0.69F);
                        path2.lineToRelative(1.77F, -0.63F);
                        path2.horizontalLineToRelative(0.09F);
                        path2.verticalLineTo(16.0F);
                        path2.close();
                        IconBuilder.addPath(builder, path2.nodes, fill2);
                        SolidFill fill3 = new SolidFill(black);
                        PathSteps path3 = new PathSteps(7, (byte) 0);
                        // The third path has two closed subpaths, an outer contour and an inner
                        // one, both in the same node list and added together.
                        path3.moveTo(15.17F, 14.24F);
                        path3.curveToRelative(0.0F, 0.32F, -0.03F, 0.6F, -0.1F, 0.82F);
                        path3.reflectiveCurveToRelative(-0.17F, 0.42F, -0.29F, 0.57F);
                        path3.reflectiveCurveToRelative(-0.28F, 0.26F, -0.45F, 0.33F);
                        path3.reflectiveCurveToRelative(-0.37F, 0.1F, -0.59F, 0.1F);
                        path3.reflectiveCurveToRelative(-0.41F, -0.03F, -0.59F, -0.1F);
                        path3.reflectiveCurveToRelative(-0.33F, -0.18F, -0.46F, -0.33F);
                        path3.reflectiveCurveToRelative(-0.23F, -0.34F, -0.3F, -0.57F);
                        path3.reflectiveCurveToRelative(-0.11F, -0.5F, -0.11F, -0.82F);
                        path3.verticalLineTo(13.5F);
                        path3.curveToRelative(0.0F, -0.32F, 0.03F, -0.6F, 0.1F, -0.82F);
                        path3.reflectiveCurveToRelative(0.17F, -0.42F, 0.29F, -0.57F);
                        path3.reflectiveCurveToRelative(0.28F, -0.26F, 0.45F, -0.33F);
                        path3.reflectiveCurveToRelative(0.37F, -0.1F, 0.59F, -0.1F);
                        path3.reflectiveCurveToRelative(0.41F, 0.03F, 0.59F, 0.1F);
                        path3.curveToRelative(0.18F, 0.07F, 0.33F, 0.18F, 0.46F, 0.33F);
                        path3.reflectiveCurveToRelative(0.23F, 0.34F, 0.3F, 0.57F);
                        path3.reflectiveCurveToRelative(0.11F, 0.5F, 0.11F, 0.82F);
                        path3.verticalLineTo(14.24F);
                        path3.close();
                        path3.moveTo(14.32F, 13.38F);
                        path3.curveToRelative(0.0F, -0.19F, -0.01F, -0.35F, -0.04F, -0.48F);
                        path3.reflectiveCurveToRelative(-0.07F, -0.23F, -0.12F, -0.31F);
                        path3.reflectiveCurveToRelative(-0.11F, -0.14F, -0.19F, -0.17F);
                        path3.reflectiveCurveToRelative(-0.16F, -0.05F, -0.25F, -0.05F);
                        path3.reflectiveCurveToRelative(-0.18F, 0.02F, -0.25F, 0.05F);
                        path3.reflectiveCurveToRelative(-0.14F, 0.09F, -0.19F, 0.17F);
                        path3.reflectiveCurveToRelative(-0.09F, 0.18F, -0.12F, 0.31F);
                        path3.reflectiveCurveToRelative(-0.04F, 0.29F, -0.04F, 0.48F);
                        path3.verticalLineToRelative(0.97F);
                        path3.curveToRelative(0.0F, 0.19F, 0.01F, 0.35F, 0.04F, 0.48F);
                        path3.reflectiveCurveToRelative(0.07F, 0.24F, 0.12F, 0.32F);
                        path3.reflectiveCurveToRelative(0.11F, 0.14F, 0.19F, 0.17F);
                        path3.reflectiveCurveToRelative(0.16F, 0.05F, 0.25F, 0.05F);
                        path3.reflectiveCurveToRelative(0.18F, -0.02F, 0.25F, -0.05F);
                        path3.reflectiveCurveToRelative(0.14F, -0.09F, 0.19F, -0.17F);
                        path3.reflectiveCurveToRelative(0.09F, -0.19F, 0.11F, -0.32F);
                        path3.reflectiveCurveToRelative(0.04F, -0.29F, 0.04F, -0.48F);
                        path3.verticalLineTo(13.38F);
                        path3.close();
                        IconBuilder.addPath(builder, path3.nodes, fill3);
                        replayIcon = builder.build();
                        // Cached before drawing, so all three paths are built only on the first
                        // call that finds the field null.
                        Replay10IconCache.icon = replayIcon;
                    }
                    long tint = ColorConstants.foreground;
                    Modifier modifier = androidx.compose.foundation.layout.c.j(baseModifier, 48);
                    IconComposables.icon(replayIcon, "Rewind 10s", modifier, tint, richImpl2, 3504, 0);
                }
                else {
                    richImpl2.skipGroup();
                }
                return unit;
            }
            case 24: {
                Composer composer12 = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    enabled = true;
                } else {
                    enabled = false;
                }

                AppComposer selectImpl = (AppComposer) composer12;
                if (selectImpl.shouldRun(changed & 1, enabled)) {
                    // Same lazy cache pattern, with its own static field for the forward icon.
                    IconVector forwardIcon = Forward10IconCache.icon;
                    if (forwardIcon == null) {
                        IconBuilder builder = new IconBuilder("Filled.Forward10", false);
                        int fillType = VectorDefaults.defaultFillType;
                        long black = ColorConstants.black;
                        SolidFill fill = new SolidFill(black);
                        PathSteps path = new PathSteps(7, (byte) 0);
                        path.moveTo(18.0F, 13.0F);
                        path.curveToRelative(0.0F, 3.31F, -2.69F, 6.0F, -6.0F, 6.0F);
                        path.reflectiveCurveToRelative(-6.0F, -2.69F, -6.0F, -6.0F);
                        path.reflectiveCurveToRelative(2.69F, -6.0F, 6.0F, -6.0F);
                        path.verticalLineToRelative(4.0F);
                        path.lineToRelative(5.0F, -5.0F);
                        path.lineToRelative(-5.0F, -5.0F);
                        path.verticalLineToRelative(4.0F);
                        path.curveToRelative(-4.42F, 0.0F, -8.0F, 3.58F, -8.0F, 8.0F);
                        path.curveToRelative(0.0F, 4.42F, 3.58F, 8.0F, 8.0F, 8.0F);
                        path.reflectiveCurveToRelative(8.0F, -3.58F, 8.0F, -8.0F);
                        path.horizontalLineTo(18.0F);
                        path.close();
                        IconBuilder.addPath(builder, path.nodes, fill);
                        SolidFill fill2 = new SolidFill(black);
                        // The middle part is built as an explicit node list of MoveNode,
                        // RelativeLineNode and CloseNode entries instead of through PathSteps. The
                        // builder gets it the same way, as a list plus a fill.
                        ArrayList list = new ArrayList<>(32);
                        list.add(new MoveNode(10.86F, 15.94F));
                        list.add(new RelativeLineNode(0.0F, -4.27F));
                        list.add(new RelativeLineNode(-0.09F, 0.0F));
                        list.add(new RelativeLineNode(-1.77F, 0.63F));
                        list.add(new RelativeLineNode(0.0F, 0.69F));
                        list.add(new RelativeLineNode(1.01F, -0.31F));
                        list.add(new RelativeLineNode(0.0F, 3.26F));
                        list.add(CloseNode.INSTANCE);
                        IconBuilder.addPath(builder, list, fill2);
                        SolidFill fill3 = new SolidFill(black);
                        // The last path holds two closed subpaths, an outer contour and an inner
                        // one, added together under a single fill.
                        PathSteps path2 = new PathSteps(7, (byte) 0);
                        path2.moveTo(12.25F, 13.44F);
                        path2.verticalLineToRelative(0.74F);
                        path2.curveToRelative(0.0F, 1.9F, 1.31F, 1.82F, 1.44F, 1.82F);
                        path2.curveToRelative(0.14F, 0.0F, 1.44F, 0.09F, 1.44F, -1.82F);
                        path2.verticalLineToRelative(-0.74F);
                        path2.curveToRelative(0.0F, -1.9F, -1.31F, -1.82F, -1.44F, -1.82F);
                        path2.curveTo(13.55F, 11.62F, 12.25F, 11.53F, 12.25F, 13.44F);
                        path2.close();
                        path2.moveTo(14.29F, 13.32F);
                        path2.verticalLineToRelative(0.97F);
                        path2.curveToRelative(0.0F, 0.77F, -0.21F, 1.03F, -0.59F, 1.03F);
                        path2.curveToRelative(-0.38F, 0.0F, -0.6F, -0.26F, -0.6F, -1.03F);
                        path2.verticalLineToRelative(-0.97F);
                        path2.curveToRelative(0.0F, -0.75F, 0.22F, -1.01F, 0.59F, -1.01F);
                        path2.curveTo(14.07F, 12.3F, 14.29F, 12.57F, 14.29F, 13.32F);
                        path2.close();
                        IconBuilder.addPath(builder, path2.nodes, fill3);
                        forwardIcon = builder.build();
                        Forward10IconCache.icon = forwardIcon;
                    }
                    long tint = ColorConstants.foreground;
                    Modifier modifier = androidx.compose.foundation.layout.c.j(baseModifier, 48);
                    IconComposables.icon(forwardIcon, "Forward 10s", modifier, tint, selectImpl, 3504, 0);
                }
                else {
                    selectImpl.skipGroup();
                }
                return unit;
            }
            case 25: {
                Composer composer13 = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    enabled = true;
                } else {
                    enabled = false;
                }

                AppComposer selectImpl2 = (AppComposer) composer13;
                if (selectImpl2.shouldRun(changed & 1, enabled)) {
                    // Same lazy cache pattern, with its own static field for the speed icon.
                    IconVector speedIcon = SpeedIconCache.icon;
                    if (speedIcon == null) {
                        IconBuilder builder = new IconBuilder("Filled.Speed", false);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidFill fill = new SolidFill(ColorConstants.black);
                        PathSteps path = new PathSteps(7, (byte) 0);
                        path.moveTo(20.38F, 8.57F);
                        path.lineToRelative(-1.23F, 1.85F);
                        path.arcToRelative(8.0F, 8.0F, -0.22F, 7.58F, true);
                        path.lineTo(5.07F, 18.0F);
                        ArcNode arc = new ArcNode(8.0F, 8.0F, 15.58F, 6.85F, true);
                        // nodes is the same list held by path, not a copy. Nodes added directly
                        // with add and nodes added by the PathSteps calls end up interleaved in
                        // call order, so moving any of these lines changes the drawn shape.
                        ArrayList nodes = path.nodes;
                        nodes.add(arc);
                        path.lineToRelative(1.85F, -1.23F);
                        nodes.add(new ArcNode(10.0F, 10.0F, 3.35F, 19.0F, false));
                        path.arcToRelative(2.0F, 2.0F, 1.72F, 1.0F, false);
                        path.horizontalLineToRelative(13.85F);
                        path.arcToRelative(2.0F, 2.0F, 1.74F, -1.0F, false);
                        path.arcToRelative(10.0F, 10.0F, -0.27F, -10.44F, false);
                        path.close();
                        path.moveTo(10.59F, 15.41F);
                        path.arcToRelative(2.0F, 2.0F, 2.83F, 0.0F, false);
                        path.lineToRelative(5.66F, -8.49F);
                        path.lineToRelative(-8.49F, 5.66F);
                        path.arcToRelative(2.0F, 2.0F, 0.0F, 2.83F, false);
                        path.close();
                        // The shared nodes list, which holds both PathSteps output and the
                        // directly added arcs, is passed to the builder as one path.
                        IconBuilder.addPath(builder, nodes, fill);
                        speedIcon = builder.build();
                        SpeedIconCache.icon = speedIcon;
                    }
                    long tint = ColorConstants.foreground;
                    Modifier modifier = androidx.compose.foundation.layout.c.j(baseModifier, 22);
                    // Size argument 22 and the foreground tint; the content description is
                    // "Playback Speed".
                    IconComposables.icon(speedIcon, "Playback Speed", modifier, tint, selectImpl2, 3504, 0);
                }
                else {
                    selectImpl2.skipGroup();
                }
                return unit;
            }
            case 26: {
                Composer composer14 = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    active = true;
                } else {
                    active = false;
                }

                AppComposer selectImpl3 = (AppComposer) composer14;
                if (selectImpl3.shouldRun(changed & 1, active)) {
                    // Renders "Sync Failed" in the default style.
                    TextComposables.text("Sync Failed", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, selectImpl3, 6, 0, 131070);
                }
                else {
                    selectImpl3.skipGroup();
                }
                return unit;
            }
            case 27: {
                Composer composer15 = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    active = true;
                } else {
                    active = false;
                }

                AppComposer selectImpl4 = (AppComposer) composer15;
                if (selectImpl4.shouldRun(changed & 1, active)) {
                    // Renders "Program details" in the default style.
                    TextComposables.text("Program details", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, selectImpl4, 6, 0, 131070);
                }
                else {
                    selectImpl4.skipGroup();
                }
                return unit;
            }
            case 28: {
                Composer composer16 = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) != 2) {
                    enabled = true;
                } else {
                    enabled = false;
                }

                AppComposer selectImpl5 = (AppComposer) composer16;
                if (selectImpl5.shouldRun(changed & 1, enabled)) {
                    // Same lazy cache pattern. The outlined info vector holds four closed subpaths
                    // in one node list.
                    IconVector infoIcon = InfoIconCache.icon;
                    if (infoIcon == null) {
                        IconBuilder builder = new IconBuilder("Outlined.Info", false);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidFill fill = new SolidFill(ColorConstants.black);
                        PathSteps path = new PathSteps(7, (byte) 0);
                        path.moveTo(11.0F, 7.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(2.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.close();
                        path.moveTo(11.0F, 11.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(6.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.close();
                        path.moveTo(12.0F, 2.0F);
                        path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                        path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                        path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                        path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
                        path.close();
                        path.moveTo(12.0F, 20.0F);
                        path.curveToRelative(-4.41F, 0.0F, -8.0F, -3.59F, -8.0F, -8.0F);
                        path.reflectiveCurveToRelative(3.59F, -8.0F, 8.0F, -8.0F);
                        path.reflectiveCurveToRelative(8.0F, 3.59F, 8.0F, 8.0F);
                        path.reflectiveCurveToRelative(-3.59F, 8.0F, -8.0F, 8.0F);
                        path.close();
                        IconBuilder.addPath(builder, path.nodes, fill);
                        infoIcon = builder.build();
                        InfoIconCache.icon = infoIcon;
                    }
                    // No modifier is passed, and the tint is the theme's subtle colour. The
                    // trailing integers differ from the other icon calls and are passed through as
                    // they are.
                    Modifier modifier = null;
                    long tint = ((AppColors) selectImpl5.current(AppColorsLocal.LOCAL)).subtle;
                    IconComposables.icon(infoIcon, null, modifier, tint, selectImpl5, 48, 4);
                }
                else {
                    selectImpl5.skipGroup();
                }
                return unit;
            }
            default: {
                Composer composer17 = (Composer) first;
                int changed = (Integer) second;
                // As in cases 12 to 14, active only becomes true here and otherwise keeps its
                // start value of false.
                if ((changed & 3) != 2) {
                    active = true;
                }

                AppComposer impl10 = (AppComposer) composer17;
                if (impl10.shouldRun(changed & 1, active)) {
                    // Copies the theme's title style, replacing the font weight with the
                    // emphasized constant. The other arguments and the final integer are passed to
                    // copy as they are.
                    TextStyleSpec buttonStyle = TextStyleSpec.copy(((TypeScale) impl10.current(TypeScaleLocal.LOCAL)).titleStyle, 0L, 0L, FontWeightConstants.emphasized, null, 0L, 0L, null, 16777211);
                    // Renders "Resume Playback" with the adjusted title style.
                    TextComposables.text("Resume Playback", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, buttonStyle, impl10, 6,
                            0, 65534);
                }
                else {
                    impl10.skipGroup();
                }
                return unit;
            }
        }
    }

    /**
     * Stores the given index directly. The tag value is never read; the extra byte gives this
     * constructor a signature distinct from the single-int one.
     */
    public ScreenLambda(int i, byte tag) {
        this.index = i;
    }
}
