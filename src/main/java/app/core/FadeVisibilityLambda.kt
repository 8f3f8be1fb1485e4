/*
 * One suspend callable with two behaviours, chosen by the constructor used and recorded in mode,
 * which decides how the untyped fields are cast back. Mode 0 animates the EpgListener to alpha 1
 * when visible, or 0 otherwise, and then invokes the Action. Mode 1 turns the held PressState into
 * PressReleased or PressCancelled and emits it through the optional player.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class FadeVisibilityLambda private constructor(
    private val mode: Int,
    private val visible: Boolean,
    private val owner: Any?,
    private val target: Any?,
    private val callback: Any?
) {
    constructor(owner: EpgListener, visible: Boolean, target: MultiLambda, callback: Action) :
        this(0, visible, owner, target, callback)

    constructor(target: MutableState, visible: Boolean, callback: PlayerView2?) :
        this(1, visible, null, target, callback)

    suspend operator fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val controller = owner as EpgListener
                val targetAlpha = if (visible) 1f else 0f
                EpgListener.animateTo(controller, targetAlpha, target as MultiLambda)
                (callback as Action).invoke()
            }
            else -> {
                val subtitleState = target as MutableState
                val config = subtitleState.value as PressState?
                if (config != null) {
                    val updated = if (visible) PressReleased(config) else PressCancelled(config)
                    val player = callback as PlayerView2?
                    player?.emit(updated)
                    // The holder is cleared even when no player is present, so a later call finds
                    // null and emits nothing for this press.
                    subtitleState.value = null
                }
            }
        }
    }
}
