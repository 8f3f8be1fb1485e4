package app.core

import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Reports once, as a start-up event, how long the process took to first reach the foreground. */
class StartupObserver : DefaultLifecycleObserver {
    private var reported = false

    override fun onStart(owner: LifecycleOwner) {
        if (reported) return
        reported = true
        val ms = SystemClock.uptimeMillis() - Process.getStartUptimeMillis()
        logStartupEvent("startup_first_foreground", "ms" to ms.toString())
    }
}
