/*
 * Reports the device's form factor, current network transport, Android ID and maker and model as
 * plain strings. Each value is read from the platform on every call, and each method returns a
 * fallback string such as "unknown" or "none" instead of null.
 */
package app.core

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings

/**
 * Facts about this device that P2P tracker announces and stream sessions carry. The network type
 * is read on each call, because it changes while the app runs.
 */
class DeviceInfo3(context: Context) {
    private val appContext: Context = context.applicationContext ?: context

    fun deviceType(): String {
        // Masking keeps only the UI mode type bits and drops the night-mode bits, so a TV in night
        // mode still counts as "tv".
        val uiMode = appContext.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK
        return if (uiMode == Configuration.UI_MODE_TYPE_TELEVISION) "tv" else "mobile"
    }

    fun networkType(): String {
        // A missing permission gives "unknown". No active network, or no capabilities for it,
        // gives "none".
        val capabilities = try {
            val manager = appContext.getSystemService(ConnectivityManager::class.java)
            manager?.getNetworkCapabilities(manager.activeNetwork)
        } catch (e: SecurityException) {
            return "unknown"
        } ?: return "none"
        return when {
            // The order breaks ties: a network that reports both Ethernet and Wi-Fi transports is
            // reported as "ethernet".
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> "other"
        }
    }

    fun deviceId(): String =
        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"

    fun deviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
