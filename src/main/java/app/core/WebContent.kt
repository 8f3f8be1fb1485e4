package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * YouTubePlayerScreen's player: android-youtube-player's view, which plays the video [url] (a
 * YouTube video id) once its player is ready, and is released when it leaves the screen.
 */
@Composable
fun WebContent(url: String, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context ->
            YouTubePlayerView(context).apply {
                addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) = youTubePlayer.loadVideo(url, 0f)
                })
            }
        },
        modifier = modifier,
        onRelease = { it.release() },
    )
}
