/*
 * Draws one of three media-control icons inside a Compose composition: the caption toggle, the
 * audio track button or the play/pause/loading control, chosen by the mode fixed at construction.
 * Each call receives the composer and its change flags, asks the composer whether drawing is
 * needed, and otherwise skips. When drawing, it picks a vector icon and a tint from the enabled
 * and active flags and hands both to IconView.render. Vector icons are built from path commands
 * only on their first use and kept in static fields of several holder classes, so later calls and
 * other instances reuse the same object.
 */
package app.core;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.core.oj5;

/**
 * Instances carry no mutable state: all variation between calls comes from the composer and change
 * flags passed to invoke, while the three constructor values stay fixed.
 */
public final class CaptionIconComposable implements Function2 {
    /**
     * Selects the icon family: 0 and 1 have their own branches, and every other value, negative
     * ones included, falls to the play/pause branch.
     */
    public final int mode;
    /**
     * In mode 0, false forces the slashed caption icon. In mode 1, true gives the theme primary
     * tint. In other modes, true replaces the button with a loading spinner.
     */
    public final boolean enabled;
    /**
     * In mode 0 it chooses the filled over the outlined caption icon and gives the primary tint.
     * In mode 1 it only picks white over gray when enabled is false. In other modes it picks pause
     * over play.
     */
    public final boolean active;

    public CaptionIconComposable(int mode, boolean enabled, boolean active) {
        this.mode = mode;
        this.enabled = enabled;
        this.active = active;
    }

    // Mode 0 draws the closed caption icon, mode 1 the audio track icon, any other the play/pause button.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        // Every branch returns this same oj5.a value, whether it drew or skipped.
        oj5 unit = oj5.a;
        // Every rendered icon or spinner starts from this same empty chain; only the number passed
        // with it differs per branch (24, 22, 48 or 64).
        ModifierChain modifier = ModifierChain.EMPTY;
        boolean active = this.active;
        boolean enabled = this.enabled;
        switch (mode) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // Reads the low two bits of changed: exactly 2 there makes rendering false,
                    // anything else true. For example changed = 2 gives rendering false and
                    // forceBit 0, while changed = 3 gives rendering true and forceBit 1.
                    boolean rendering = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    ComposerImpl2 composerImpl = (ComposerImpl2) composer;
                    // When shouldRender returns false, the else branch calls skipRemaining and no
                    // icon, tint or group work happens in this call.
                    if (composerImpl.shouldRender(forceBit, rendering)) {
                        VectorIcon icon;
                        // The icon choice tests enabled first, so a disabled toggle always gets
                        // the slashed icon whatever active says; only an enabled toggle
                        // distinguishes filled (active) from outlined (inactive).
                        if (!enabled) {
                            icon = IconStore.closedCaptionDisabledIcon;
                            // Lazy cache: the icon is built only when this static field is still
                            // null, and every later call from any instance reuses the stored
                            // object.
                            if (icon == null) {
                                VectorIconBuilder builder = new VectorIconBuilder("Filled.ClosedCaptionDisabled", false);
                                int fillType = VectorDefaults.fillType;
                                SolidFill fill = new SolidFill(Palette.black);
                                VectorPathBuilder path = new VectorPathBuilder(7, (byte) 0);
                                // The first subpath starts at (6.83, 4), runs right to x 21 and
                                // down to about y 18, then steps inward along short diagonals and
                                // returns to its start by lineTo before closing.
                                path.moveTo(6.83F, 4.0F);
                                path.horizontalLineTo(19.0F);
                                path.curveToRelative(1.1F, 0.0F, 2.0F, 0.9F, 2.0F, 2.0F);
                                path.verticalLineToRelative(12.0F);
                                path.curveToRelative(0.0F, 0.05F, -0.01F, 0.1F, -0.02F, 0.16F);
                                path.lineToRelative(-3.38F, -3.38F);
                                path.curveTo(17.84F, 14.59F, 18.0F, 14.32F, 18.0F, 14.0F);
                                path.verticalLineToRelative(-1.0F);
                                path.horizontalLineToRelative(-1.5F);
                                path.verticalLineToRelative(0.5F);
                                path.horizontalLineToRelative(-0.17F);
                                path.lineToRelative(-1.83F, -1.83F);
                                path.verticalLineTo(10.5F);
                                path.horizontalLineToRelative(2.0F);
                                path.verticalLineTo(11.0F);
                                path.horizontalLineTo(18.0F);
                                path.verticalLineToRelative(-1.0F);
                                path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                                path.horizontalLineToRelative(-3.0F);
                                path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                                path.verticalLineToRelative(0.17F);
                                path.lineTo(6.83F, 4.0F);
                                path.close();
                                // The second subpath carries the slash. From (1.39, 4.22) the
                                // relative steps (1.41, -1.41) and (18.38, 18.38) reach (2.80,
                                // 2.81) and (21.18, 21.19). The final lineTo to (19.78, 22.61)
                                // comes back along a parallel edge about 2 units away, giving a
                                // 45-degree strip joined to the lower-left part of the frame.
                                path.moveTo(19.78F, 22.61F);
                                path.lineTo(17.17F, 20.0F);
                                path.horizontalLineTo(5.0F);
                                path.curveToRelative(-1.11F, 0.0F, -2.0F, -0.9F, -2.0F, -2.0F);
                                path.verticalLineTo(6.0F);
                                path.curveToRelative(0.0F, -0.05F, 0.02F, -0.1F, 0.02F, -0.15F);
                                path.lineTo(1.39F, 4.22F);
                                path.lineToRelative(1.41F, -1.41F);
                                path.lineToRelative(18.38F, 18.38F);
                                path.lineTo(19.78F, 22.61F);
                                path.close();
                                // The third subpath is the left letter piece, spanning x 6 to 11
                                // and y 9.22 to 15, and it ends at (11, 13.83) where it started.
                                path.moveTo(11.0F, 13.83F);
                                path.lineTo(10.17F, 13.0F);
                                path.horizontalLineTo(9.5F);
                                path.verticalLineToRelative(0.5F);
                                path.horizontalLineToRelative(-2.0F);
                                path.verticalLineToRelative(-3.0F);
                                path.horizontalLineToRelative(0.17F);
                                path.lineTo(6.4F, 9.22F);
                                path.curveTo(6.16F, 9.41F, 6.0F, 9.68F, 6.0F, 10.0F);
                                path.verticalLineToRelative(4.0F);
                                path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                                path.horizontalLineToRelative(3.0F);
                                path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                                path.verticalLineTo(13.83F);
                                path.close();
                                // All subpaths go into one path sharing the single black fill, and
                                // build() produces the icon that is stored in the cache field on
                                // the next lines.
                                VectorIconBuilder.addPath(builder, path.nodes, fill);
                                icon = builder.build();
                                IconStore.closedCaptionDisabledIcon = icon;
                            }
                        } else if (active) {
                            icon = AppDefaults.closedCaptionIcon;
                            if (icon == null) {
                                VectorIconBuilder builder = new VectorIconBuilder("Filled.ClosedCaption", false);
                                int fillType = VectorDefaults.fillType;
                                SolidFill fill = new SolidFill(Palette.black);
                                VectorPathBuilder path = new VectorPathBuilder(7, (byte) 0);
                                // Outer frame: a rectangle from x 3 to 21 and y 4 to 20, with each
                                // corner rounded by a curve spanning 2 units on each axis.
                                path.moveTo(19.0F, 4.0F);
                                path.lineTo(5.0F, 4.0F);
                                path.curveToRelative(-1.11F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                                path.verticalLineToRelative(12.0F);
                                path.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                                path.horizontalLineToRelative(14.0F);
                                path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                                path.lineTo(21.0F, 6.0F);
                                path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                                path.close();
                                // Left letter: the outline spans x 6 to 11 and y 9 to 15, and the
                                // notch from y 10.5 to 13.5 between x 7.5 and 9.5 forms the
                                // letter's opening.
                                path.moveTo(11.0F, 11.0F);
                                path.lineTo(9.5F, 11.0F);
                                path.verticalLineToRelative(-0.5F);
                                path.horizontalLineToRelative(-2.0F);
                                path.verticalLineToRelative(3.0F);
                                path.horizontalLineToRelative(2.0F);
                                path.lineTo(9.5F, 13.0F);
                                path.lineTo(11.0F, 13.0F);
                                path.verticalLineToRelative(1.0F);
                                path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                                path.lineTo(7.0F, 15.0F);
                                path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
                                path.verticalLineToRelative(-4.0F);
                                path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                                path.horizontalLineToRelative(3.0F);
                                path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                                path.verticalLineToRelative(1.0F);
                                path.close();
                                // The right letter repeats the left one shifted 7 units right: the
                                // start moves from (11, 11) to (18, 11) and the same relative
                                // steps follow.
                                path.moveTo(18.0F, 11.0F);
                                path.horizontalLineToRelative(-1.5F);
                                path.verticalLineToRelative(-0.5F);
                                path.horizontalLineToRelative(-2.0F);
                                path.verticalLineToRelative(3.0F);
                                path.horizontalLineToRelative(2.0F);
                                path.lineTo(16.5F, 13.0F);
                                path.lineTo(18.0F, 13.0F);
                                path.verticalLineToRelative(1.0F);
                                path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                                path.horizontalLineToRelative(-3.0F);
                                path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
                                path.verticalLineToRelative(-4.0F);
                                path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                                path.horizontalLineToRelative(3.0F);
                                path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                                path.verticalLineToRelative(1.0F);
                                path.close();
                                VectorIconBuilder.addPath(builder, path.nodes, fill);
                                icon = builder.build();
                                AppDefaults.closedCaptionIcon = icon;
                            }
                        } else {
                            icon = PlaybackIcons.closedCaptionOffIcon;
                            if (icon == null) {
                                VectorIconBuilder builder = new VectorIconBuilder("Filled.ClosedCaptionOff", false);
                                int fillType = VectorDefaults.fillType;
                                SolidFill fill = new SolidFill(Palette.black);
                                VectorPathBuilder path = new VectorPathBuilder(7, (byte) 0);
                                // An extra inner rectangle, traced from (19.5, 5.5) to (4.5,
                                // 18.5), sits 1.5 units inside the outer frame drawn next; the
                                // remaining subpaths match the filled caption icon exactly.
                                path.moveTo(19.5F, 5.5F);
                                path.verticalLineToRelative(13.0F);
                                path.horizontalLineToRelative(-15.0F);
                                path.verticalLineToRelative(-13.0F);
                                path.horizontalLineToRelative(15.0F);
                                path.close();
                                path.moveTo(19.0F, 4.0F);
                                path.lineTo(5.0F, 4.0F);
                                path.curveToRelative(-1.11F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                                path.verticalLineToRelative(12.0F);
                                path.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                                path.horizontalLineToRelative(14.0F);
                                path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                                path.lineTo(21.0F, 6.0F);
                                path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                                path.close();
                                path.moveTo(11.0F, 11.0F);
                                path.lineTo(9.5F, 11.0F);
                                path.verticalLineToRelative(-0.5F);
                                path.horizontalLineToRelative(-2.0F);
                                path.verticalLineToRelative(3.0F);
                                path.horizontalLineToRelative(2.0F);
                                path.lineTo(9.5F, 13.0F);
                                path.lineTo(11.0F, 13.0F);
                                path.verticalLineToRelative(1.0F);
                                path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                                path.lineTo(7.0F, 15.0F);
                                path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
                                path.verticalLineToRelative(-4.0F);
                                path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                                path.horizontalLineToRelative(3.0F);
                                path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                                path.verticalLineToRelative(1.0F);
                                path.close();
                                path.moveTo(18.0F, 11.0F);
                                path.horizontalLineToRelative(-1.5F);
                                path.verticalLineToRelative(-0.5F);
                                path.horizontalLineToRelative(-2.0F);
                                path.verticalLineToRelative(3.0F);
                                path.horizontalLineToRelative(2.0F);
                                path.lineTo(16.5F, 13.0F);
                                path.lineTo(18.0F, 13.0F);
                                path.verticalLineToRelative(1.0F);
                                path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                                path.horizontalLineToRelative(-3.0F);
                                path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
                                path.verticalLineToRelative(-4.0F);
                                path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                                path.horizontalLineToRelative(3.0F);
                                path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                                path.verticalLineToRelative(1.0F);
                                path.close();
                                VectorIconBuilder.addPath(builder, path.nodes, fill);
                                icon = builder.build();
                                PlaybackIcons.closedCaptionOffIcon = icon;
                            }
                        }
                        // The tint tests active before enabled, the reverse of the icon choice
                        // above, so an active toggle is tinted primary even when enabled is false
                        // and the slashed icon is shown.
                        long tint;
                        if (active) {
                            // Each tint branch opens and closes its own group with a distinct key,
                            // so the composer sees a different group when the branch changes; only
                            // the primary branch reads the theme colours, inside its group.
                            composerImpl.startGroup(69937026);
                            tint = ((ThemeColors) composerImpl.consume(ThemeLocals.colors)).primary;
                            composerImpl.endGroup(false);
                        } else if (enabled) {
                            composerImpl.startGroup(69938848);
                            composerImpl.endGroup(false);
                            tint = Palette.white;
                        } else {
                            composerImpl.startGroup(69940383);
                            composerImpl.endGroup(false);
                            tint = Palette.gray;
                        }
                        // The icon and tint chosen above meet only here, with "Closed Caption" as
                        // the label string; 432 and 0 are passed through unchanged.
                        IconView.render(icon, "Closed Caption", androidx.compose.foundation.layout.c.j(modifier, 24), tint, composerImpl, 432, 0);
                    } else {
                        composerImpl.skipRemaining();
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean rendering = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    ComposerImpl2 composerImpl = (ComposerImpl2) composer;
                    if (composerImpl.shouldRender(forceBit, rendering)) {
                        // Mode 1 uses one cached icon regardless of the flags; only the tint
                        // varies.
                        VectorIcon icon = MediaIcons.audiotrackIcon;
                        if (icon == null) {
                            VectorIconBuilder builder = new VectorIconBuilder("Filled.Audiotrack", false);
                            int fillType = VectorDefaults.fillType;
                            SolidFill fill = new SolidFill(Palette.black);
                            VectorPathBuilder path = new VectorPathBuilder(7, (byte) 0);
                            // Music note: a stem at x 12 to 15 from y 3 down to about y 17, and a
                            // round head from two curves around (10.5, 16.5) with radius 4.5. A
                            // flag widens to x 19 between y 3 and 6.
                            path.moveTo(12.0F, 3.0F);
                            path.verticalLineToRelative(9.28F);
                            path.curveToRelative(-0.47F, -0.17F, -0.97F, -0.28F, -1.5F, -0.28F);
                            path.curveTo(8.01F, 12.0F, 6.0F, 14.01F, 6.0F, 16.5F);
                            path.reflectiveCurveTo(8.01F, 21.0F, 10.5F, 21.0F);
                            path.curveToRelative(2.31F, 0.0F, 4.2F, -1.75F, 4.45F, -4.0F);
                            path.horizontalLineTo(15.0F);
                            path.verticalLineTo(6.0F);
                            path.horizontalLineToRelative(4.0F);
                            path.verticalLineTo(3.0F);
                            path.horizontalLineToRelative(-7.0F);
                            path.close();
                            VectorIconBuilder.addPath(builder, path.nodes, fill);
                            icon = builder.build();
                            MediaIcons.audiotrackIcon = icon;
                        }
                        long tint;
                        // Here enabled is tested first, unlike the caption branch: enabled gives
                        // the theme primary colour, and active only chooses white over gray when
                        // enabled is false.
                        if (enabled) {
                            composerImpl.startGroup(-2096115495);
                            tint = ((ThemeColors) composerImpl.consume(ThemeLocals.colors)).primary;
                            composerImpl.endGroup(false);
                        } else if (active) {
                            composerImpl.startGroup(-2096113609);
                            composerImpl.endGroup(false);
                            tint = Palette.white;
                        } else {
                            composerImpl.startGroup(-2096112074);
                            composerImpl.endGroup(false);
                            tint = Palette.gray;
                        }
                        IconView.render(icon, "Audio Track", androidx.compose.foundation.layout.c.j(modifier, 22), tint, composerImpl, 432, 0);
                    } else {
                        composerImpl.skipRemaining();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean rendering = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    ComposerImpl2 composerImpl = (ComposerImpl2) composer;
                    if (composerImpl.shouldRender(forceBit, rendering)) {
                        // In this mode enabled means loading: a white spinner replaces the button
                        // entirely and active is not consulted.
                        if (enabled) {
                            composerImpl.startGroup(-981767508);
                            LoadingSpinner.show(0.0F, 0, 54, 28, Palette.white, 0L, composerImpl, androidx.compose.foundation.layout.c.j(modifier, 48));
                            composerImpl.endGroup(false);
                        } else {
                            // This group stays open across the icon choice and the render call and
                            // is closed only after IconView.render, unlike the short groups in the
                            // tint branches.
                            composerImpl.startGroup(-981548958);
                            VectorIcon icon;
                            // Pause is built and cached here, while play comes from
                            // PlaybackIcons.playIcon() and is not stored by this method.
                            if (active) {
                                icon = MediaIcons.pauseIcon;
                                if (icon == null) {
                                    VectorIconBuilder builder = new VectorIconBuilder("Filled.Pause", false);
                                    int fillType = VectorDefaults.fillType;
                                    SolidFill fill = new SolidFill(Palette.black);
                                    VectorPathBuilder path = new VectorPathBuilder(7, (byte) 0);
                                    // Two bars 4 units wide, x 6 to 10 and x 14 to 18, both
                                    // spanning y 5 to 19.
                                    path.moveTo(6.0F, 19.0F);
                                    path.horizontalLineToRelative(4.0F);
                                    path.lineTo(10.0F, 5.0F);
                                    path.lineTo(6.0F, 5.0F);
                                    path.verticalLineToRelative(14.0F);
                                    path.close();
                                    path.moveTo(14.0F, 5.0F);
                                    path.verticalLineToRelative(14.0F);
                                    path.horizontalLineToRelative(4.0F);
                                    path.lineTo(18.0F, 5.0F);
                                    path.horizontalLineToRelative(-4.0F);
                                    path.close();
                                    VectorIconBuilder.addPath(builder, path.nodes, fill);
                                    icon = builder.build();
                                    MediaIcons.pauseIcon = icon;
                                }
                            } else {
                                icon = PlaybackIcons.playIcon();
                            }
                            // The label follows active, the same flag that picked the icon, so
                            // "Pause" goes with the pause bars and "Play" with the play icon.
                            String description = active ? "Pause" : "Play";
                            // Play and pause are tinted white whatever the two flags say.
                            long tint = Palette.white;
                            IconView.render(icon, description, androidx.compose.foundation.layout.c.j(modifier, 64), tint, composerImpl, 3456, 0);
                            composerImpl.endGroup(false);
                        }
                    } else {
                        composerImpl.skipRemaining();
                    }
                    return unit;
                }
        }
    }
}
