/*
 * Runs the owner's animator once from 0 to duration, or from duration back to 0 when reverse is
 * set.
 */
package app.core

internal class PulseAnimation(
    private val reverse: Boolean,
    private val owner: ScrollHost,
    private val duration: Long
) {
    suspend operator fun invoke() {
        val animator = owner.animator
        if (!reverse) animator.animate(0L, duration) else animator.animate(
            duration,
            0L
        )
    }
}
