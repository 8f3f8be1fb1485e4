/*
 * Starts the server modules under a timeout. If startModules runs past the limit, withTimeout
 * cancels it and throws TimeoutCancellationException.
 */
package app.core

import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class StartupTimeoutLambda(
    private val host: ServerHost,
    private val holder: ClassLoaderHolder,
    private val classLoader: ClassLoader
) {
    suspend fun invokeSuspend() {
        val timeoutProperty = host.environment.config.findProperty("ktor.application.startupTimeoutMillis")
        val startupTimeout = if (timeoutProperty != null) {
            // The value is looked up by the property's own key. A non-numeric value throws
            // NumberFormatException, and an absent configuration key falls back to 10 seconds.
            timeoutProperty.values[timeoutProperty.key]!!.toLong().milliseconds
        } else {
            10.seconds
        }
        withTimeout(startupTimeout) { host.startModules(holder, classLoader) }
    }
}
