package app.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends a handled error to Crashlytics: a log line of [prefix] and [message], then the exception.
 */
object CrashReporter {
    @JvmStatic
    fun report(prefix: String, message: String?, crashlytics: FirebaseCrashlytics, firebase: Firebase, error: Throwable) {
        crashlytics.log(prefix + message)
        crashlytics.recordException(error)
    }
}
