package app.core

import com.ixrotra.iptv.BuildConfig

/**
 * Whether an update is due: Remote Config `minimum_version` above the app's version
 * (BuildConfig.VERSION_NAME) forces it, `latest_version` above it offers it, else none.
 */
object UpdateModeResolver {
    @JvmStatic
    fun resolve(): UpdateStatus = when {
        isAbove(RemoteConfigHolder.minimumVersion(), BuildConfig.VERSION_NAME) -> UpdateStatus.FORCE
        isAbove(RemoteConfigHolder.latestVersion(), BuildConfig.VERSION_NAME) -> UpdateStatus.SOFT
        else -> UpdateStatus.NONE
    }

    /**
     * Compares dotted versions part by part as numbers ("1.0.31" is above "1.0.9"; a missing part
     * counts as 0). A blank version is never above.
     */
    private fun isAbove(version: String, current: String): Boolean {
        if (version.isBlank()) return false
        val parts = version.trim().split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        val currentParts = current.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(parts.size, currentParts.size)) {
            val difference = parts.getOrElse(i) { 0 } - currentParts.getOrElse(i) { 0 }
            if (difference != 0) return difference > 0
        }
        return false
    }
}
