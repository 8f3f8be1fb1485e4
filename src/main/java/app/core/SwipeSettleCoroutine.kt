/*
 * Moves a swipe state to a target position, returning at once if it is already there. Without
 * animation it snaps. With animation it picks a settle spec from the current position, using
 * SwipeSpecA for kind 0 and SwipeSpecB otherwise, then calls settle.
 */
package app.core

private class SwipeSettleCoroutine(
    private val kind: Int,
    private val state: EpgListener,
    private val target: Position,
    private val animated: Boolean,
    private val animationSpec: AnimationSpec2,
    private val spec: Any,
) {
    suspend fun run() {
        val current = state.valueState.value
        if (current == target) return
        // The spec is null when not animated or when the current position matches no listed
        // position. The when branches are checked in order, so a tween match wins over spring.
        val settleSpec: AnimationSpec2? = if (!animated) {
            null
        } else {
            when (kind) {
                0 -> {
                    val specA = spec as SwipeSpecA
                    when (current) {
                        specA.tweenPosition -> TweenSpec(0L)
                        specA.springPosition -> SpringSpec()
                        specA.fadePosition -> FadeSpec()
                        else -> null
                    }
                }

                else -> {
                    val specB = spec as SwipeSpecB
                    when (current) {
                        specB.tweenPosition -> TweenSpec(0L)
                        specB.springPosition -> SpringSpec()
                        specB.fadePosition -> FadeSpec()
                        // Only SwipeSpecB maps a snap position. Under SwipeSpecA the same position
                        // yields null.
                        specB.snapPosition -> SnapSpec()
                        else -> null
                    }
                }
            }
        }
        // The snap path ignores settleSpec and animationSpec.
        if (!animated) {
            state.snapTo(target)
        } else {
            settle(state, target, settleSpec, animationSpec)
        }
    }
}
