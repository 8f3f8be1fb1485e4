/*
 * Waits for one frame from the frame clock found in the current coroutine context, then asks
 * FocusHandle to focus holder. The variant only picks the frame callback. A variant of 1 uses
 * ChannelAction.INSTANCE, while 0 and every other value use MultiLambda(23).
 */
package app.core

import kotlin.coroutines.coroutineContext

internal class CleanupTask(
    private val variant: Int,
    private val holder: FocusHandle
) {
    // Waits for the next frame, then moves focus to the holder.
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                AppDefaults.frameClock(coroutineContext).withFrame(
                    MultiLambda(23)
                ).also {
                    // Runs only after withFrame has returned, so focus moves after the frame
                    // rather than during it.
                    FocusHandle.requestFocus(
                        holder
                    )
                }
            }

            1 -> {
                AppDefaults.frameClock(coroutineContext).withFrame(
                    ChannelAction.INSTANCE
                ).also {
                    FocusHandle.requestFocus(
                        holder
                    )
                }
            }

            else -> {
                AppDefaults.frameClock(coroutineContext).withFrame(
                    MultiLambda(23)
                ).also {
                    FocusHandle.requestFocus(
                        holder
                    )
                }
            }
        }
    }
}
