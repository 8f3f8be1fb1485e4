package app.core

import java.util.UUID
import kotlinx.coroutines.CoroutineScope

class SessionStartLambda(
    private val controller: PlayerManager,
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
        controller.state.updateState(null, id)
        
        val timedPlayer = controller.vodLoader.getPlayerType(request)
        controller.activePlayer.update(timedPlayer)
        timedPlayer.applySettings(controller.playerSettings.value)
        
        // Cancel the previous update job before launching one for the new player, so only one job
        // drives updates.
        controller.updateJob?.cancel(null)
        
        controller.updateJob = CoroutineLauncher.launchJob(
            ClockSource.scopeOf(controller),
            null,
            null,
            UpdateJob(timedPlayer, controller, null, 1),
            3
        )
        
        timedPlayer.start(timeoutMillis, tag, id, userAgent, secure)
    }
}
