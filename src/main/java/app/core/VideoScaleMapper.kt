package app.core

import org.videolan.libvlc.MediaPlayer

/** The VLC engine's picture scale for a display mode. */
object VideoScaleMapper {
    @JvmStatic
    fun toVideoScale(mode: ScaleMode): MediaPlayer.ScaleType = when (mode) {
        ScaleMode.FIT -> MediaPlayer.ScaleType.SURFACE_BEST_FIT
    }
}
