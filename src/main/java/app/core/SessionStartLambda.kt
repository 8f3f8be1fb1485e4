package app.core

import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One start of the player view model ([controller]): the engine for [request] (the stream type)
 * plays [tag] (the URL) from [timeoutMillis] (the start position, ms) under the title
 * [userAgent]; [secure] marks a live stream.
 */
class SessionStartLambda(
    private val controller: FlowHandler,
    private val request: StreamType,
    private val tag: String,
    private val secure: Boolean,
    private val timeoutMillis: Long,
    private val userAgent: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each start gets a new id. It is stored in state and passed to start, linking this
        // session to its player.
        val id = UUID.randomUUID().toString()
        controller.state.value = id
        
        val timedPlayer = controller.engineFor(request)
        controller.activePlayer.value = timedPlayer
        timedPlayer.setScaleMode(controller.playerSettings.value)
        
        // Cancel the previous update job before launching one for the new player, so only one job
        // drives updates.
        controller.updateJob?.cancel(null)
        
        controller.updateJob = controller.viewModelScope.launch {
            controller.follow(timedPlayer)
        }
        
        timedPlayer.playVideo(timeoutMillis, tag, id, userAgent, secure)
    }
}
