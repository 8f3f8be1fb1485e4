/*
 * Adapts a ByteSink as a ByteSource: awaitAvailable reads up to the requested count from the sink
 * into buffer, inside a context that carries its own child job. cancel fails that job, closes the
 * sink and records a ChannelFailure, which isDone and getFailure then report.
 */
package app.core

import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class RawSourceChannel(val sink: ByteSink, commandContext: CoroutineContext) : ByteSource {
    @JvmField
    val buffer: xz = xz()
    val context: CoroutineContext
    val job: CompletableJob
    var failure: ChannelFailure? = null

    init {
        val parentJob = commandContext[Job]
        // The job is a child of the caller's job, so cancelling the caller also stops reads
        // running under context.
        job = Job(parentJob)
        context = commandContext.plus(job).plus(CoroutineName("RawSourceChannel"))
    }

    override fun getBuffer(): xz {
        return buffer
    }

    override fun cancel(th: Throwable?) {
        // Only the first cancel has effect; later calls return because failure is already set.
        if (failure != null) {
            return
        }
        val exception = CancellationException(th?.message ?: "Channel was cancelled", th)
        job.cancel(exception)
        sink.close()
        failure = ChannelFailure(IOException(th?.message ?: "Channel was cancelled", th))
    }

    override fun isDone(): Boolean {
        return failure != null && buffer.l()
    }

    override fun getFailure(): Throwable? {
        return failure?.cause()
    }

    override suspend fun awaitAvailable(count: Int): Boolean {
        // Once failed, the method reports true without reading, so a waiter does not block on a
        // closed sink.
        if (failure != null) {
            return true
        }
        withContext(context) {
            sink.readAtMostTo(buffer, count.toLong())
        }
        return this.buffer.s >= count.toLong()
    }
}
