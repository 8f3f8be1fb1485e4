/*
 * Wraps a DefaultCoroutineJob, passing context, activity, cancellation and await straight to it,
 * and runs onComplete once joinThen has finished waiting on that job.
 */
package app.core

class CompositeJob(
    private val job: DefaultCoroutineJob,
    private val onComplete: RequestAction
) : CoroutineJob {
    override suspend fun joinThen() {
        job.joinThen()
        onComplete()
    }

    override val context by job::context
    override val isActive by job::isActive

    override fun cancel(cause: Throwable?) = job.cancel(cause)
    override fun getCancellationCause() = job.getCancellationCause()
    override suspend fun await(): Any? = job.await()
}
