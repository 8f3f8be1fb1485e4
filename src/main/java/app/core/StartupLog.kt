package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The start-up logging calls under the name the app's callers use. */
object AppUtils3 {
    internal inline fun logStartupStep(step: String, block: () -> Unit) = startupLog(step, block)

    @JvmStatic
    fun logStartupEvent(event: String, vararg params: Pair<String, String>) = app.core.logStartupEvent(event, *params)

    @JvmStatic
    fun l(tag: String, message: String) {
        Log.d(tag, message)
    }
}

internal inline fun startupLog(step: String, block: () -> Unit) {
    val crashlytics = FirebaseCrashlytics.getInstance()
    crashlytics.log("startup [$step] begin")
    val t = System.currentTimeMillis()
    // Failures of every kind are caught only for logging, then rethrown unchanged below.
    val result = runCatching(block)
    if (result.isSuccess) {
        val ms = System.currentTimeMillis() - t
        crashlytics.log("startup [$step] ok ${ms}ms")
        Firebase.analytics.logEvent("startup_step") {
            param("step", step)
            param("status", "ok")
            param("ms", ms)
        }
    }
    result.onFailure { th ->
        val ms = System.currentTimeMillis() - t
        Log.e("StartupLogger", "[$step] FAILED ${ms}ms", th)
        // The message is cut to 200 characters and the class name to 100 for analytics.
        crashlytics.log("startup [$step] FAILED ${ms}ms: ${th.javaClass.simpleName}: ${th.message?.take(200)}")
        crashlytics.recordException(th)
        Firebase.analytics.logEvent("startup_step") {
            param("step", step)
            param("status", "failed")
            param("ms", ms)
            param("error", th.javaClass.simpleName.take(100))
        }
        throw th
    }
}

internal fun logStartupEvent(event: String, vararg params: Pair<String, String>) {
    // For example, ("a" to "1", "b" to "2") logs "startup: ev a=1, b=2". Analytics values are cut
    // to 100 characters, but the log line is not.
    val armor = if (params.isEmpty()) ""
    else " " + params.joinToString { (k, v) -> "$k=$v" }
    FirebaseCrashlytics.getInstance().log("startup: $event$armor")
    Firebase.analytics.logEvent(event) {
        for ((k, v) in params) {
            param(k, v.take(100))
        }
    }
}
