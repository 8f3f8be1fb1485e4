package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Adds [channel] to the favourites or removes it (LiveTvViewModel.openChannel): case 20 of
 * DispatchingSuspendLambda, as a coroutine body of its own. The channel lists follow the store by
 * themselves; only the playing channel's copy in the state gets the new flag, and only when it is
 * this channel. The new flag is the negation of the flag on the channel passed in.
 */
class FavoriteToggleCoroutine(
    private val viewModel: LiveTvViewModel,
    private val channel: LiveTvEntity,
) : suspend (CoroutineScope) -> Unit {
    /** The form LiveTvViewModel launches: view model, channel, no continuation. */
    constructor(viewModel: LiveTvViewModel, channel: LiveTvEntity, completion: Continuation<*>?) : this(viewModel, channel)

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.favoriteRepository.execute(channel.streamId)
            val uiState = viewModel.uiState
            if (uiState.value.currentChannel?.streamId == channel.streamId) {
                while (true) {
                    val current = uiState.value
                    val updated = current.copy(
                        currentChannel = current.currentChannel?.copy(isFavorite = !channel.isFavorite),
                    )
                    if (uiState.compareAndSet(current, updated)) break
                }
            }
        } catch (e: Exception) {
            // Any Exception, CancellationException included, is logged, recorded to Crashlytics
            // and swallowed, so the coroutine completes normally.
            Log.e(viewModel.tag, "toggleLiveTvFavorite error: $e")
            Firebase.crashlytics.log("Error in toggleLiveTvFavorite: " + e.message)
            Firebase.crashlytics.recordException(e)
        }
    }
}
