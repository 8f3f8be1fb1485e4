/*
 * Gives code a density scope backed by a pointer input node, and lets it suspend until a wanted
 * pass arrives. Every unit conversion reads density, font scale or helper results from that node.
 * resolveOne parks the caller in resumeCont together with the wanted pass. processOne and resolve
 * run a block while a watchdog job runs in the node's scope, and resolve turns an ItemAction2
 * failure into null.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Density values and conversions come from view. On resume, this scope removes itself from
 * view.nodeHost and then resumes consumer.
 */
internal class ViewportDensityScope(
    val view: PointerInputNode,
    val consumer: AsynchronousCallTask2<Any?>,
) : DensityScope, Continuation<Any?> {

    val densitySource: PointerInputNode = view
    var resumeCont: AsynchronousCallTask2<Any?>? = null
    var pass: DispatcherKind = DispatcherKind.Main
    override val context: CoroutineContext = SysEvents.INSTANCE

    override val density: Float
        get() = densitySource.density

    override val fontScale: Float
        get() = densitySource.fontScale

    override fun toSp(value: Float): Long =
        densitySource.toSp(value)

    override fun toDp(value: Int): Float =
        densitySource.toDp(value)

    /**
     * At density 2, for example, toDp(10f) gives 5f and toPx(10f) gives 20f.
     */
    override fun toDp(value: Float): Float = value / densitySource.density

    override fun toPx(value: Float): Float = densitySource.density * value

    override fun roundToPx(value: Float): Int =
        TimerListeners.roundToPx(
            value,
            densitySource
        )

    override fun toSize(value: Long): Long =
        TimerListeners.toSize(
            value,
            densitySource
        )

    override fun toPx(value: Long): Float =
        TimerListeners.textUnitToPx(
            value,
            densitySource
        )

    override fun toDpSize(value: Long): Long =
        TimerListeners.toDpSize(
            value,
            densitySource
        )

    override fun toDp(value: Long): Float =
        TimerListeners.textUnitToDp(
            value,
            densitySource
        )

    // Half of the space missing to reach the minimum touch target size, packed as two floats.
    fun bus(): Long {
        val v = view
        val s =
            TimerListeners.toSize(
                Checks.requireNode(v).viewConfig.minimumTouchTargetSize(),
                v
            )
        val u = v.paintPool
        // s and paintPool both pack width in the high 32 bits and height in the low 32. s holds
        // float bits, while the halves of paintPool are read as ints. A minimum width of 48 and a
        // node width of 40 give (48 - 40) / 2 = 4, and a node that is already wider clamps to 0.
        val horizontal = Math.max(
            0.0f,
            Float.fromBits((s shr 32).toInt()) -
                    (u shr 32).toInt()
        ) / 2.0f
        val vertical = Math.max(
            0.0f,
            Float.fromBits((s and 0xFFFFFFFFL).toInt()) -
                    (u and 0xFFFFFFFFL).toInt()
        ) / 2.0f
        return (horizontal.toRawBits().toLong() shl 32) or
                (vertical.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    fun viewConfig(): ViewConfig = Checks.requireNode(view).viewConfig

    suspend fun resolveOne(t: DispatcherKind): Any? {
        // Whatever getResult returns becomes the outcome here: the suspension marker suspends the
        // caller, and any other value is returned at once.
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val continuation =
                AsynchronousCallTask2<Any?>(
                    1,
                    Strings.intercepted(uCont)
                )
            continuation.initCancellability()
            // The wanted pass and the continuation are stored for whatever resumes this wait.
            // Cancellability is set up before the continuation is published.
            pass = t
            resumeCont = continuation
            continuation.getResult()
        }
    }

    // Runs the block while a watchdog job is active; a non-positive timeout fails the pending wait at once.
    suspend fun <T> processOne(
        j: Long,
        d: suspend ViewportDensityScope.() -> T
    ): T {
        // When no wait is pending, a non-positive j fails nothing and the block still runs.
        if (j <= 0 &&
            resumeCont != null
        )
            resumeCont?.resumeWith(
                Result.failure(
                    ItemAction2(j)
                )
            )
        val job = JobLauncher.launch(
            view.nodeScope(),
            null,
            null,
            EventsToQueue5(
                j,
                this,
                null
            ),
            3
        )
        // The finally cancels the watchdog with TimeoutCancellation whether d returns or throws,
        // so the watchdog never outlives the block.
        try {
            return d(this)
        } finally {
            job.cancel(TimeoutCancellation.INSTANCE)
        }
    }

    suspend fun <T> resolve(
        j: Long,
        d: suspend ViewportDensityScope.() -> T
    ): T? {
        // Only ItemAction2 becomes null; any other exception from the block propagates.
        return try {
            processOne(
                j,
                d
            )
        } catch (unused: ItemAction2) {
            null
        }
    }

    override fun resumeWith(result: Result<Any?>) {
        // The removal from nodeHost is guarded by view.sharedBus. consumer is resumed after the lock is
        // released, so its code never runs while the lock is held.
        synchronized(view.sharedBus) {
            view.nodeHost.remove(this)
        }
        consumer.resumeWith(result)
    }
}
