package app.core

class ViewFlingCoroutine(private val owner: PlayerView2, private val velocityX: Float, private val velocityY: Float) {
    /**
     * Masking y stops sign extension: -1f has raw bits 0xBF800000, which would otherwise fill the
     * high half.
     */
    suspend fun run() {
        // Both floats are packed into one long: x in the high 32 bits, y in the low 32 bits
        androidx.compose.foundation.gestures.a.a(
            owner.gestureState,
            (velocityX.toRawBits().toLong() shl 32) or (velocityY.toRawBits().toLong() and 0xffffffffL)
        )
    }
}
