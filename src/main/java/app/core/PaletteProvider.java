/*
 * Reads the current `PaletteSpec` from the `LocalPalette` composition local and remembers a
 * `Palette` built from its four values in the composer's slot table. A cached slot is reused only
 * when the spec is unchanged and the slot is not empty; otherwise a new `Palette` is built and
 * stored in that slot. Every path closes the group it opened, and a null spec returns null.
 */
package app.core;

import androidx.compose.runtime.Composer;

public abstract class PaletteProvider {
    public static final LocalValue LocalPalette;

    static {
        DefaultFactory defaultFactory = DefaultFactory.paletteDefault;
        LocalPalette = new LocalValue(defaultFactory);
    }

    public static final Palette rememberPalette(Composer composer) {
        Palette content;
        ComposerImpl2 composerImpl = (ComposerImpl2) composer;
        composerImpl.startGroup(282942128);
        final PaletteSpec palette = (PaletteSpec) composerImpl.consume(LocalPalette);
        if (palette == null) {
            composerImpl.endGroup(false);
            return null;
        }

        boolean changed = composerImpl.changed(palette);
        Object nextSlot = composerImpl.nextSlot();
        if (!changed) {
            if (nextSlot != EmptyState.EMPTY) {
                content = (Palette) nextSlot;
                composerImpl.endGroup(false);
                return content;
            }
        }
        Object obj = new Palette(
                palette.primary,
                palette.secondary,
                palette.tertiary,
                palette.quaternary
        );
        composerImpl.updateValue(obj);
        nextSlot = obj;
        content = (Palette) nextSlot;

        composerImpl.endGroup(false);
        return content;
    }
}
