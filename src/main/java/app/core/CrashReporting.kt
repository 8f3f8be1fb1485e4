@file:JvmName("CrashReporting")

package app.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports a caught failure to Crashlytics: a log line "<prefix><message>" and the exception.
 * firebase is the receiver the callers' `Firebase.crashlytics` was read from.
 */
fun recordError(prefix: String, message: String?, crashlytics: FirebaseCrashlytics, firebase: Firebase, e: Throwable) {
    crashlytics.log(prefix + message)
    crashlytics.recordException(e)
}
