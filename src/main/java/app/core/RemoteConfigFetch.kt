/*
 * Wraps Remote Config fetchAndActivate in a coroutine and returns its activation flag as a
 * FetchResult, alongside a positivity check and a suspension that ends only by cancellation.
 */
package app.core

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.suspendCancellableCoroutine

class RemoteConfigFetch {
    suspend fun fetch(): FetchResult {
        val activated = suspendCancellableCoroutine<Boolean> { continuation ->
            val onSuccess: (Boolean) -> Unit = { continuation.resume(it) }
            // Failures resume with false rather than throwing, so a failed fetch yields
            // FetchResult(false) just like a fetch that activated nothing.
            val onFailure: (Exception) -> Unit = { continuation.resume(false) }
            val remoteConfig: FirebaseRemoteConfig = RemoteConfigHolder.remoteConfig
            val task = remoteConfig.fetchAndActivate()
            task.addOnSuccessListener { onSuccess(it) }
            task.addOnFailureListener { onFailure(it) }
        }
        return FetchResult(activated)
    }

    suspend fun isPositive(value: Int): Boolean {
        return value > 0
    }

    // Suspends until the calling coroutine is cancelled
    suspend fun awaitForever(): Nothing {
        awaitCancellation()
    }
}
