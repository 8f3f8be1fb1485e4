/*
 * Runs one of four timed tasks by kind: a scroll, a latest-only collection of DetailsViewModel
 * state, a spring animation to an offset, or a wait that then resumes a pending continuation.
 */
package app.core

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class ScrollAnimationJob(
    private val kind: Int,
    private val timeMillis: Long,
    private val target: Any
) {
    suspend fun invokeSuspend() {
        when (kind) {
            0 -> {
                val p = target as ScrollHost
                p.scroller.scrollTo(timeMillis)
            }

            1 -> {
                val viewModel = target as DetailsViewModel
                val timeoutMillis = timeMillis
                // collectLatest cancels the StateCollector work for one state as soon as a newer
                // state arrives.
                viewModel.state.collectLatest(StateCollector(timeoutMillis, null, 0))
            }
            2 -> {
                val p = target as EpgListener
                val timeoutMillis = timeMillis
                p.animateTo(OffsetValue(timeoutMillis), AnimationDefaults.spring)
            }
            else -> {
                val timeoutMillis = timeMillis
                val scope = target as ViewportDensityScope
                // The wait is split into timeMillis - 8 and then 8 ms, totalling timeMillis, e.g.
                // 100 becomes 92 plus 8; the continuation, if set, then resumes with that time.
                delay(timeoutMillis - 8L)
                delay(8L)
                scope.resumeCont?.resumeWith(Result.success(TimeResult(ElapsedTime(timeoutMillis))))
            }

        }
    }
}
