/*
 * Resumes a movie only after re-checking its saved progress with the repository, not by trusting
 * the cached value. If the pending progress is missing or belongs to another session, it stops
 * quietly. If the lookup fails or the movie is no longer resumable, it clears the pending
 * progress, shows a toast and hands off to ResumeController.reset. Otherwise it clears the pending
 * progress and calls ResumeController.resumeAt. The lock in lockState is released on every exit,
 * including early returns and thrown exceptions. A second method passes page-building arguments
 * straight to PageBuilder.build with "index.html" as the page.
 */
package app.core

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.CoroutineScope

internal class ResumePlaybackAction(
    private val state: PlaybackScreenState,
    private val repository: VodRepository,
    private val context: Context,
    private val progressState: MutableState<PlaybackScreenState?>,
    private val scope: CoroutineScope,
    private val resumeState: MutableState<VodResumeState>,
    private val channelRepo: ChannelRepository,
    private val contentKey: ContentKey,
    private val navigator: Navigator,
    private val positionState: MutableState<Long>,
    private val statusState: MutableState<PlaybackStatus>,
    private val lockState: MutableState<Boolean>,
) {
    /**
     * The caller is expected to have taken the lock in lockState before calling; this method only
     * releases it.
     */
    suspend fun resume() {
        try {
            val currentProgress = progressState.value ?: return
            // A progress entry from another session is left untouched, and reset is not called for
            // it.
            if (currentProgress.sessionId != state.sessionId) return
            // The decision below rests on this fresh lookup rather than on currentProgress, which
            // is only used for the session check.
            val refreshedProgress = repository.progressFor(
                type = ProgressType.MOVIE,
                streamId = state.vodId,
                containerExtension = state.containerExtension,
            )
            if (refreshedProgress.isFailure) {
                // Pending progress is set to null before reset runs, so reset receives an already
                // cleared progressState.
                progressState.value = null
                Toast.makeText(context, "Could not load progress, please try again", Toast.LENGTH_SHORT).show()
                ResumeController.reset(
                    scope = scope,
                    resumeState = resumeState,
                    channelRepo = channelRepo,
                    contentKey = contentKey,
                    progressState = progressState,
                    expectedVodId = state.vodId,
                    requestToken = state.sessionId,
                )
                return
            }
            val movieProgress = refreshedProgress.getOrNull()
            // A successful result holding null also lands here, because null?.status is null and
            // so is not RESUMABLE.
            if (movieProgress?.status != PlaybackCompletionState.RESUMABLE) {
                progressState.value = null
                Toast.makeText(context, "Resume no longer available", Toast.LENGTH_SHORT).show()
                ResumeController.reset(
                    scope = scope,
                    resumeState = resumeState,
                    channelRepo = channelRepo,
                    contentKey = contentKey,
                    progressState = progressState,
                    expectedVodId = state.vodId,
                    requestToken = state.sessionId,
                )
                return
            }
            // The pending entry is cleared before navigating, so the same offer cannot be resumed
            // twice.
            progressState.value = null
            ResumeController.resumeAt(
                navigator = navigator,
                positionState = positionState,
                statusState = statusState,
                movie = state.movie,
                containerExtension = state.containerExtension,
                resumePoint = StartBehavior.RESUME,
            )
        } finally {
            // This sits in finally so that the two silent returns above, the reset paths and any
            // exception all unlock.
            ResumeController.release(lockState)
        }
    }

    /**
     * All arguments are passed through unchanged; the page name is fixed to "index.html".
     */
    suspend fun loadIndex(host: PageHost, baseUrl: String, resources: List<Any?>, primarySource: PageSource,
                          fallbackSource: PageSource, onFallback: (Any?) -> Unit, options: PageOptions,
                          onEvent: (Any?, Any?, Any?) -> Unit, onReady: (Any?) -> Unit, scripts: List<Any?>,
                          fallbackToPrimaryRaw: String, onResult: (Any?, Any?, Any?) -> Unit) {
        PageBuilder.build(host, "index.html", baseUrl, resources, primarySource, fallbackSource, onFallback,
            options, onEvent, onReady, scripts, fallbackToPrimaryRaw, onResult)
    }
}
