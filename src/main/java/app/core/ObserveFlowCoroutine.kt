/*
 * Collects repository.observe() into a ForwardingCollector for handler, passing 0 when stepIndex
 * is 0 and 1 for any other index.
 */
package app.core

class ObserveFlowCoroutine(
    private val stepIndex: Int,
    private val repository: FlowSource,
    private val handler: FlowHandler,
) {
    suspend fun run() {
        when (stepIndex) {
            0 -> repository.observe().collect(ForwardingCollector(handler, 0))
            else -> repository.observe().collect(ForwardingCollector(handler, 1))
        }
    }
}
