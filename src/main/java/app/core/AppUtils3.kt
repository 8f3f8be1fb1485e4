/*
 * Helpers for formatting log lines and durations, copying raw resources or streams into cache
 * files, memory-mapping content URIs, packing two floats into one Long, classifying code points
 * and building nested components from a node tree. createTempFontFile reserves an empty cache file
 * that copyRawResource then fills through copyToFile. withTimeout and withTimeoutOrNull wrap the
 * caller's continuation in an hd5 and pass it to startTimeoutCoroutine. That function schedules
 * the timeout, registers its disposal and starts the block undispatched.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Path
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import app.core.eq4
import app.core.fq4
import app.core.gd5
import app.core.go5
import app.core.hd5
import app.core.ko5
import app.core.lp3
import app.core.pw1

internal fun Logger.logEntry(message: LogMessage, tag: LogTag, label: String) {
    // The label is left-justified and padded to 22 characters so the message names line up in one
    // column; for example "open" becomes "open" plus 18 spaces. Longer labels are not cut.
    fine(tag.name + " " + String.format("%-22s", label) + ": " + message.name)
}

// Mirrors every child node of this group into a path or group component at the same index.
internal fun go5.appendVectorNodes(target: pw1) {
    // Each child's position in r is reused as its position in target; elements matching neither
    // branch are skipped and get no component at their index.
    this.r.forEachIndexed { idx, e ->
        when (e) {
            is ko5 -> {
                val component = lp3()
                component.c = e.q
                component.e = true
                component.c()
                component.h.path.fillType = Path.FillType.WINDING
                component.c()
                component.c()
                component.b = e.r
                component.c()
                component.c()
                component.c()
                component.c()
                component.c()
                component.c()
                component.c()
                component.c()
                component.f = true
                component.c()
                component.d = 1.0f
                component.f = true
                component.c()
                component.f = true
                component.c()
                target.e(idx, component)
            }

            is go5 -> {
                val group = pw1()
                group.k = ""
                group.c()
                group.n = true
                group.c()
                group.l = 1.0f
                group.n = true
                group.c()
                group.m = 1.0f
                group.n = true
                group.c()
                group.n = true
                group.c()
                group.n = true
                group.c()
                group.n = true
                group.c()
                group.n = true
                group.c()
                group.f = e.q
                group.g = true
                group.c()
                // The nested group is filled recursively before it is inserted, so recursion depth
                // equals the nesting depth of the source tree.
                e.appendVectorNodes(group)
                target.e(idx, group)
            }
        }
    }
}

/**
 * x goes in the high 32 bits and y in the low 32. The mask is needed because toLong sign-extends:
 * y = -1f has raw bits 0xBF800000, which would become 0xFFFFFFFFBF800000 and overwrite x's half;
 * masking keeps 0x00000000BF800000.
 */
internal fun packFloats(x: Float, y: Float): Long {
    val xBits = x.toRawBits().toLong()
    val yBits = y.toRawBits().toLong()
    return (xBits shl Int.SIZE_BITS) or (yBits and 0xFFFFFFFFL)
}

/**
 * Unpacks both halves, divides each by 2 and repacks, so packFloats(4f, -2f).halveFloatPair()
 * equals packFloats(2f, -1f); NaN and infinities stay NaN and infinite.
 */
internal fun Long.halveFloatPair(): Long {
    val x = Float.fromBits((this shr Int.SIZE_BITS).toInt()) / 2f
    val y = Float.fromBits((this and 0xFFFFFFFFL).toInt()) / 2f
    return packFloats(x, y)
}

@Suppress("UNCHECKED_CAST")
internal fun fq4.findMatchingItem():
            SessionItem? {
    val foundNodes = ArrayList<SessionItem>()
    // The callback stored under eq4.a must take the list and return true once it has added at
    // least one item; if it returned true with the list still empty, foundNodes[0] would throw.
    val value = q.valueFor(eq4.a) as LabeledAction?
    if (value != null) {
        val action = value.action as ((ArrayList<SessionItem>) -> Boolean)?
        if (action != null && action.invoke(foundNodes)) {
            return foundNodes[0]
        }
    }
    return null
}

/**
 * Creates a uniquely named empty file in the cache directory, or returns null if none could be created.
 */
internal fun createTempFontFile(context: Context): File? {
    val cacheDir = context.cacheDir ?: return null
    // Including the process and thread ids keeps concurrent callers off each other's names;
    // suffixes 0 to 99 are tried, e.g. ".font1234-5678-0". createNewFile returns false when the
    // name already exists, so the loop moves on.
    val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
    repeat(100) { i ->
        val file = File(cacheDir, prefix + i)
        try {
            if (file.createNewFile()) {
                return file
            }
        } catch (e: IOException) {
            // failed to create the file, try next
        }
    }
    return null
}

internal fun Resources.copyRawResource(file: File, resId: Int): Boolean {
    var input: InputStream? = null
    try {
        // openRawResource throws Resources.NotFoundException for an unknown id; that is not caught
        // here and propagates after the finally block.
        input = openRawResource(resId)
        return copyToFile(input, file)
    } finally {
        if (input != null) {
            try {
                input.close()
            } catch (_: IOException) {
            }
        }
    }
}

internal fun copyToFile(input: InputStream, file: File): Boolean {
    // allowThreadDiskWrites returns the previous policy, which the finally block restores, so the
    // caller's thread policy is unchanged whatever the outcome.
    val policy = StrictMode.allowThreadDiskWrites()
    var output: FileOutputStream? = null
    try {
        // Passing false truncates any existing content. If an IOException stops the loop, the
        // partly written file is left in place and false is returned.
        output = FileOutputStream(file, false)
        val buffer = ByteArray(1024)
        while (true) {
            val read = input.read(buffer)
            if (read == -1) break
            output.write(buffer, 0, read)
        }
        return true
    } catch (e: IOException) {
        Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
        return false
    } finally {
        if (output != null) {
            try {
                output.close()
            } catch (_: IOException) {
            }
        }
        StrictMode.setThreadPolicy(policy)
    }
}

internal val Int.isPunctuation: Boolean
    get() = when (Character.getType(this)) {
        // The receiver is a code point. True only for these seven Unicode punctuation categories,
        // so symbols such as '+' or '$' return false.
        Character.CONNECTOR_PUNCTUATION.toInt(),
        Character.DASH_PUNCTUATION.toInt(),
        Character.END_PUNCTUATION.toInt(),
        Character.FINAL_QUOTE_PUNCTUATION.toInt(),
        Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
        Character.OTHER_PUNCTUATION.toInt(),
        Character.START_PUNCTUATION.toInt() -> true

        else -> false
    }

internal fun Context.mapUriToBuffer(uri: Uri): MappedByteBuffer? {
    return try {
        val resolver = contentResolver
        // The descriptor is opened read-only; a null descriptor from the provider makes the whole
        // function return null.
        resolver.openFileDescriptor(uri, "r", null)?.use { pfd ->
            FileInputStream(pfd.fileDescriptor).use { fis ->
                val channel = fis.channel
                val size = channel.size()
                // The whole file is mapped. A mapping stays valid after its channel is closed, so
                // closing the stream and descriptor through use does not invalidate the returned
                // buffer.
                channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
            }
        }
    } catch (_: IOException) {
        null
    }
}

/**
 * Maps 0..5 to 1..6; any other value, including negatives, falls back to 1. For example 2 gives 3
 * and 7 gives 1.
 */
internal fun Int.toOneBasedIndex(): Int {
    val values = intArrayOf(1, 2, 3, 4, 5, 6)
    for (value in values) {
        if (value - 1 == this) return value
    }
    return 1
}

internal fun SessionHost.findHolderByNodeId(nodeId: Int): ItemHeaderView? {
    // Linear scan; if several nodes share the id, the first in the map's iteration order wins.
    for ((node, holder) in layoutNodeToHolder) {
        if (node.nodeId == nodeId) {
            return holder
        }
    }
    return null
}

// Schedules the timeout on the context's delay, disposes it on completion and starts the block.
internal fun <T> startTimeoutCoroutine(coroutine: hd5, block: suspend CoroutineScope.() -> T): Any? {
    val handle = DelayUtils.delayOf(coroutine.t.context).scheduleTimeout(coroutine.u, coroutine, coroutine.s)
    ChannelFactory.onCompletion(coroutine, true, CancelHandler(0, handle))
    // The result goes straight back to suspendCoroutineUninterceptedOrReturn, which takes it
    // either as the immediate value or as the signal to suspend.
    return CoroutineStarts.startUndispatchedIgnoringTimeout(coroutine, false, coroutine, block)
}

/**
 * Codes 2 and 4, and any code outside 0 to 7, have no widget class and return null.
 */
internal inline fun widgetClassName(type: Int): String? {
    if (type == 0) return android.widget.Button::class.java.name
    if (type == 1) return android.widget.CheckBox::class.java.name
    if (type == 3) return android.widget.RadioButton::class.java.name
    if (type == 5) return android.widget.ImageView::class.java.name
    if (type == 6) return android.widget.Spinner::class.java.name
    if (type == 7) return android.widget.NumberPicker::class.java.name
    return null
}

internal fun formatDuration(nanos: Long): String {
    // Picks the unit that keeps the rounded value below 1000 and rounds half away from zero.
    // Integer division truncates toward zero, so 500 is added for positives and subtracted for
    // negatives. For example 999_499 gives (999_499+500)/1000 = 999 µs, 999_500 gives 1 ms and
    // -1_500 gives -2 µs.
    val msg = when {
        nanos <= -999_500_000L -> "${(nanos - 500_000_000) / 1_000_000_000} s "
        nanos <= -999_500L -> "${(nanos - 500_000) / 1_000_000} ms"
        nanos <= 0L -> "${(nanos - 500) / 1_000} \u00b5s"
        nanos < 999_500L -> "${(nanos + 500) / 1_000} \u00b5s"
        nanos < 999_500_000L -> "${(nanos + 500_000) / 1_000_000} ms"
        else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
    }
    // The "s " unit carries a trailing space so it is as wide as "ms" and "µs"; padStart
    // right-aligns to six characters and leaves longer strings unchanged.
    return msg.padStart(6)
}

internal suspend fun <T> withTimeout(
    milliseconds: Long,
    block: suspend CoroutineScope.() -> T
): T {
    // A non-positive timeout fails before the block ever starts, whereas withTimeoutOrNull returns
    // null in that case.
    if (milliseconds <= 0) throw gd5("Timed out immediately", null)
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        startTimeoutCoroutine(hd5(milliseconds, uCont), block)
    }
}

internal suspend fun <T> withTimeoutOrNull(
    milliseconds: Long,
    block: suspend CoroutineScope.() -> T
): T? {
    if (milliseconds <= 0) return null
    // Holds this call's hd5 so the catch can compare identity with e.q; a gd5 thrown by an inner
    // timeout carries a different coroutine.
    var coroutine: hd5? = null
    try {
        return suspendCoroutineUninterceptedOrReturn<T?> { uCont ->
            val timeoutCoroutine = hd5(milliseconds, uCont)
            coroutine = timeoutCoroutine
            startTimeoutCoroutine(timeoutCoroutine, block)
        }
    } catch (e: gd5) {
        // Only swallow the timeout raised by this call's own coroutine
        if (e.q !== coroutine) throw e
        return null
    }
}
