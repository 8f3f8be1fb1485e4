/*
 * Holds a single value whose type is chosen by the constructor, which also records an integer
 * kind, and exposes many unrelated operations, most of which cast value to the type they need. The
 * value can be a long list, a handler, an input-method controller, a thread pool, spring
 * animators, a cache editor, a stack of rope pieces, a suspend block, a view, a selection
 * controller, a pointer map or a profile-install receiver. A caller must use only the methods
 * matching the constructor it used, or the cast fails. Kinds 26, 27 and 29 link up: a kind-29
 * holder wraps a nested 26 or 27 holder, and getItem reads animators by kind.
 */
package app.core

import android.graphics.Region
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.profileinstaller.ProfileInstallReceiver

import java.lang.reflect.Field
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.Stack
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class TypedHolder : ResultListener, EmissionSource, VectorAnimation {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    /**
     * Copies values into a new GrowableLongList, inserting them at the list's current size; a null
     * array instead gives a list built with 16.
     */
    constructor(values: LongArray?) {
        kind = 15
        val list: GrowableLongList
        if (values != null) {
            val elements = values.copyOf()
            list = GrowableLongList(elements.size)
            val index = list.size
            if (index < 0) {
                Checks.indexError("")
                throw NullPointerException()
            }
            if (elements.size != 0) {
                val required = elements.size + index
                val content = list.content
                if (content.size < required) {
                    // Grows to the larger of the needed size and one and a half times the current
                    // capacity, e.g. capacity 4 needing 7 grows to max(7, 6) = 7, and capacity 10
                    // needing 11 grows to 15.
                    list.content = content.copyOf(Math.max(required, content.size * 3 / 2))
                }
                val grown = list.content
                val currentSize = list.size
                // Shift the existing tail to make room for the inserted elements
                if (index != currentSize) {
                    grown.copyInto(grown, elements.size + index, index, currentSize)
                }
                elements.copyInto(grown, index, 0, elements.size)
                // The size grows only after both copies, so the tail shift above works with the
                // old bounds.
                list.size += elements.size
            }
        } else {
            list = GrowableLongList(16)
        }
        value = list
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(handler: HandlerSpec) {
        this.kind = 18
        value = ContextualHandler(RootContext.instance, handler)
    }

    constructor(
            view: View,
            ) {
        // On API 30 and above the value is an ImeController targeting the view; below that it is a
        // nested holder of kind 16 wrapping the view.
        this.kind = 17
        value = if (Build.VERSION.SDK_INT >= 30) {
            val controller = ImeController(16, view)
            controller.targetView = view
            controller
        } else {
            TypedHolder(16, view)
        }
    }

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    constructor(
            value: Int,
    ) {
        this.kind = value
        // The kind picks an empty container; any kind not listed gets a LongKeyedMap.
        this.value = when (this.kind) {
            6 -> BlankState()
            7 -> Stack<Any?>()
            8 -> LinkedHashSet<Any?>()
            10 -> androidx.compose.runtime.d.i(false)
            11 -> Region()
            else -> LongKeyedMap(null)
        }
    }

    constructor(elementF: Field) {
        this.kind = 12
        this.value = elementF
        // Makes the field accessible here so reflective access through this holder is not blocked
        // by Java access checks.
        elementF.isAccessible = true
    }

    constructor(function: Function2<*, *, *>) {
        this.kind = 9
        value = function as SuspendBlock
    }

    constructor(threadSource: PoolThreadSource) {
        this.kind = 21
        val queue = SynchronousQueue<Runnable>()
        val unit = TimeUnit.SECONDS
        // No core threads, no upper bound and a SynchronousQueue that stores no tasks: each
        // submitted task runs on an idle thread or a new one from threadSource, and idle threads
        // end after 60 seconds.
        value = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, threadSource)
    }

    constructor(
            dampingRatio: Float,
            stiffness: Float,
            threshold: AnimVector?
    ) {
        this.kind = 29
        // With a threshold vector the spec is a kind-26 holder with one animator per dimension;
        // without one it is a kind-27 holder with a single animator using threshold 0.01f.
        val spec = if (threshold != null) {
            TypedHolder(
                    threshold, dampingRatio, stiffness
            )
        } else {
            TypedHolder(
                    dampingRatio, stiffness
            )
        }
        value = VectorSpecHolder(26, spec)
    }

    constructor(
            threshold: AnimVector,
            dampingRatio: Float,
            stiffness: Float
    ) {
        this.kind = 26
        val count = threshold.size()
        // Each dimension i gets its own SpringFloatAnimator built with threshold.get(i), so the
        // array length equals threshold.size().
        value = arrayOfNulls<SpringFloatAnimator>(count).apply {
            for (i in 0 until count) {
                set(
                        i,
                        SpringFloatAnimator(
                                dampingRatio, stiffness, threshold.get(i)
                        )
                )
            }
        }
    }

    constructor(
            dampingRatio: Float,
            stiffness: Float,
    ) {
        this.kind = 27
        value = SpringFloatAnimator(dampingRatio, stiffness, 0.01f)
    }

    /**
     * The edit is completed and the entry read under the store's lock, so the read follows the
     * completed edit and no other code synchronizing on the store runs between the two steps; a
     * missing entry gives null.
     */
    fun getEntry(): SnapshotHandle? {
        val editor = value as CacheEditor
        val store = editor.cache as LruDiskStore
        val info: CacheSnapshot? = synchronized(store) {
            editor.complete(true)
            store.get((editor.entry as CacheEntry).key)
        }
        if (info != null) {
            return SnapshotHandle(info)
        } else return null
    }

    /**
     * Casts value to require a kind-29 holder, then always reports a finite animation.
     */
    override fun isEndless(): Boolean {
        value as VectorSpecHolder
        return false
    }

    @Suppress("UNCHECKED_CAST")
    fun insertIntoStack(p: ByteChunk) {
        if (p.isBalanced()) {
            val length = p.size()
            val depths = RopeChunk.minLengthByDepth
            // For a length missing from minLengthByDepth, binarySearch returns -(insertion point)
            // - 1, and the next line turns that into insertion point - 1, the index of the largest
            // entry not above the length; an exact match keeps its own index. Either way
            // depths[depth + 1] is the next entry, used as the threshold below.
            var depth = Arrays.binarySearch(depths, length)
            if (depth < 0) {
                depth = -(depth + 1) - 1
            }
            val minArrayLength = depths[depth + 1]
            val pieceStack = value as Stack<ByteChunk>
            // If the top piece is shorter than that threshold, pieces under depths[depth] are
            // folded into the top one, the result is joined with p, and the new rope keeps
            // absorbing stack pieces shorter than the next entry for its own length; otherwise p
            // is pushed as it is.
            if (!pieceStack.isEmpty() && pieceStack.peek().size() < minArrayLength) {
                // Merge the smaller pieces on top of the stack before adding this one
                val mask = depths[depth]
                var newTree = pieceStack.pop()
                while (!pieceStack.isEmpty() && pieceStack.peek().size() < mask) {
                    val left = pieceStack.pop()
                    newTree = RopeChunk(left, newTree)
                }
                var rope = RopeChunk(newTree, p)
                while (!pieceStack.isEmpty()) {
                    var ropeDepth = Arrays.binarySearch(RopeChunk.minLengthByDepth, rope.totalLength)
                    if (ropeDepth < 0) {
                        ropeDepth = -(ropeDepth + 1) - 1
                    }
                    val rightMiniArrayLength = RopeChunk.minLengthByDepth[ropeDepth + 1]
                    if (pieceStack.peek().size() >= rightMiniArrayLength) {
                        break
                    }
                    val left = pieceStack.pop()
                    rope = RopeChunk(left, rope)
                }
                pieceStack.push(rope)
                return
            }
            pieceStack.push(p)
            return
        }
        // An unbalanced RopeChunk is split and its halves inserted left then right, keeping their
        // order; any other unbalanced type raises an argument error.
        if (p is RopeChunk) {
            insertIntoStack(p.left)
            insertIntoStack(p.right)
            return
        }
        val className = p.javaClass.toString()
        Checks.argumentError("Has a new type of ByteString been created? Found $className")
    }

    override fun durationNanos(
            start: AnimVector,
            end: AnimVector,
            velocity: AnimVector
    ): Long{
        // This and the other animation queries delegate to the VectorSpecHolder built by the
        // kind-29 constructor.
        val v = value as VectorSpecHolder
        return v.durationNanos(start, end, velocity)
    }

    override fun velocityAt(
            l: Long,
            start: AnimVector,
            end: AnimVector,
            velocity: AnimVector
    ): AnimVector{
        val v = value as VectorSpecHolder
        return v.velocityAt(l, start, end, velocity)
    }

    override fun valueAt(
            l: Long,
            start: AnimVector,
            end: AnimVector,
            velocity: AnimVector
    ): AnimVector{
        val v = value as VectorSpecHolder
        return v.valueAt(l, start, end, velocity)
    }

    override fun endVelocity(
            start: AnimVector,
            end: AnimVector,
            velocity: AnimVector
    ): AnimVector{
        val v = value as VectorSpecHolder
        return v.endVelocity(start, end, velocity)
    }

    override suspend fun collect(
            collector: EmissionCollector
    ) {
        // Wraps the collector with the current coroutine context, then runs the stored suspend
        // block with the wrapper as its first argument.
        val emitterCoroutine =
                GuardedCollector(
                        collector,
                        coroutineContext
                )
        try {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                @Suppress("UNCHECKED_CAST")
                (value as SuspendBlock as Function2<Any?, Any?, Any?>).invoke(emitterCoroutine, continuation)
            }
        } finally {
            // Runs on normal return and on exceptions, releasing the wrapper's intercepted
            // continuation either way.
            emitterCoroutine.releaseIntercepted()
        }
    }

    fun requestViewFocus() {
        val v: View? = value as View?
        if (v != null) {
            var view: View?
            if (!v.isInEditMode && !v.onCheckIsTextEditor()) {
                view = v.rootView.findFocus()
            } else {
                v.requestFocus()
                view = v
            }
            // If nothing is focused, the root's content view is used instead.
            if (view == null) {
                view = v.rootView.findViewById(android.R.id.content)
            }
            // The action is posted only when the chosen view's window has focus.
            if (view != null && view.hasWindowFocus()) {
                view.post(PostedAction(26, view))
            }
        }
    }

    fun hideKeyboard() {
        val v: View? = value as View?
        v?.let { view: View ->
            val imm =
                    view.context.getSystemService(
                            "input_method"
                    ) as InputMethodManager
            // Uses the view's window token with flags 0; a null value does nothing.
            imm.hideSoftInputFromWindow(
                    view.windowToken,
                    0
            )
        }
    }

    fun reset() {
    }

    fun updateHandleState(
            globalPosition: TextValue,
            animatedOffset: Long,
            overScrollJob: Boolean,
            adjustment: ValueHook,
    ){
        val controller = value as SelectionController

        // A collapsed selection after the update shows the cursor handle; any other range shows
        // the selection handles.
        controller.setHandleState(
                if (RangeOps.isCollapsed(
                                SelectionController.updateSelection(
                                        controller,
                                        globalPosition,
                                        animatedOffset,
                                        overScrollJob,
                                        false,
                                        adjustment,
                                        false
                                )
                        )
                ) {
                    HandleMode.Cursor
                } else {
                    HandleMode.Selection
                }
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun getItem(i: Int): FloatAnimator{
        return when (kind) {
            // Kind 26 returns the animator for dimension i, kind 27 returns the same shared
            // animator for every i, and other kinds treat value itself as the animator.
            26 -> (value as Array<SpringFloatAnimator>)[i]
            27 -> value as SpringFloatAnimator
            else -> value as FloatAnimator
        }
    }

    fun buildEntries(
            downloads: PointerBatch,
            declIndex: PositionMapper
    ): PointerEventBatch {
        // value maps pointer ids to the last snapshot of each pointer that was down, and is
        // updated here as each pointer is processed.
        val previous = value as LongKeyedMap
        val entries = downloads.pointers as List<*>
        val result = LongKeyedMap(entries.size)
        val size = entries.size
        for (i in 0 until size) {
            val entry = entries[i] as RawPointer
            val id = entry.id
            val storedDownload = previous.get(id) as PointerSnapshot?
            val torrentId: Long
            val percentDone: Long
            val isRunning: Boolean
            // A pointer without a stored snapshot uses its own uptime and position and false for
            // torrentId, percentDone and isRunning; otherwise they come from the snapshot, with
            // its screen position mapped to local coordinates by declIndex.
            if (storedDownload == null) {
                torrentId = entry.uptime
                percentDone = entry.position
                isRunning = false
            } else {
                torrentId = storedDownload.uptime
                isRunning = storedDownload.down
                percentDone = declIndex.screenToLocal(storedDownload.screenPosition)
            }
            result.put(
                    entry.id,
                    PointerChange(
                            entry.id,
                            entry.uptime,
                            entry.position,
                            entry.down,
                            entry.pressure,
                            torrentId,
                            percentDone,
                            isRunning,
                            entry.type,
                            entry.historical,
                            entry.scrollDelta,
                            entry.originalPosition
                    )
            )
            val down = entry.down
            // Only pointers still down keep a snapshot for the next batch; a lifted pointer is
            // removed, so its next appearance starts without a snapshot.
            if (down) {
                previous.put(
                        id,
                        PointerSnapshot(
                                entry.uptime,
                                entry.screenPosition,
                                down
                        )
                )
            } else {
                previous.remove(id)
            }
        }

        return PointerEventBatch(result, downloads)
    }

    override fun onResult(code: Int, data: Any?) {
        // Codes not listed, such as 9, map to an empty message.
        val resultCode = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"

            2 -> "RESULT_ALREADY_INSTALLED"

            3 -> "RESULT_UNSUPPORTED_ART_VERSION"

            4 -> "RESULT_NOT_WRITABLE"

            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"

            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"

            7 -> "RESULT_IO_EXCEPTION"

            8 -> "RESULT_PARSE_EXCEPTION"

            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"

            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data as the Throwable; every code is then
        // forwarded to the receiver.
        if (code == 6 ||
            code == 7 || code == 8
        ) {
            Log.e("ProfileInstaller", resultCode, data as Throwable?)
        }
        val v = value as ProfileInstallReceiver
        v.setResultCode(
                code
        )
    }
}
