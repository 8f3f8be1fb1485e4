package app.core

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import java.io.File
import java.io.IOException

/**
 * Start-up check that compares the installed version code with a marker file kept in app storage.
 * The first run writes the marker, an upgrade clears the internal and external cache dirs and then
 * advances the marker, and a downgrade rewrites it. Failures come back as results, never thrown.
 */
object UpgradeCache {
    private const val MARKER_FILE = "upgrade_cache_version"

    fun check(context: () -> Context): UpgradeCacheResult {
        val app = context()
        val installed = try {
            PackageInfoCompat.getLongVersionCode(app.packageManager.getPackageInfo(app.packageName, 0))
        } catch (e: Exception) {
            return VersionLookupFailed(e)
        }
        val marker = File(app.filesDir, MARKER_FILE)
        // No marker file means a first install; a marker that cannot be read or parsed is a failure.
        val stored = try {
            if (marker.exists()) marker.readText().trim().toLong() else null
        } catch (e: Exception) {
            return MarkerReadFailed(e)
        }
        return when {
            stored == null -> FirstInstall(writeMarker(marker, installed))
            stored == installed -> SameVersion
            stored > installed -> Downgrade(stored, installed, writeMarker(marker, installed))
            else -> {
                val internal = clearDir(app.cacheDir)
                // externalCacheDir is null when no external storage is mounted.
                val external = app.externalCacheDir?.let { clearDir(it) }
                Upgrade(stored, installed, internal, external, writeMarker(marker, installed))
            }
        }
    }

    private fun writeMarker(marker: File, versionCode: Long): Boolean =
        try {
            marker.writeText(versionCode.toString())
            true
        } catch (e: IOException) {
            false
        }

    // Deletes what the dir holds and keeps the dir itself.
    private fun clearDir(dir: File): CacheClearResult =
        try {
            val left = dir.listFiles().orEmpty().filterNot { it.deleteRecursively() }
            if (left.isEmpty()) Ok else ClearFailed(IOException("could not delete ${left.joinToString { it.name }}"))
        } catch (e: Exception) {
            ClearFailed(e)
        }
}

sealed interface UpgradeCacheResult

data class FirstInstall(val markerWritten: Boolean) : UpgradeCacheResult

data object SameVersion : UpgradeCacheResult

data class Downgrade(val fromVersion: Long, val toVersion: Long, val markerWritten: Boolean) : UpgradeCacheResult

data class Upgrade(
    val fromVersion: Long,
    val toVersion: Long,
    val internal: CacheClearResult,
    val external: CacheClearResult?,
    val markerAdvanced: Boolean,
) : UpgradeCacheResult

data class VersionLookupFailed(val error: Exception) : UpgradeCacheResult

data class MarkerReadFailed(val error: Exception) : UpgradeCacheResult

/** Outcome of clearing one cache dir. */
sealed interface CacheClearResult

data object Ok : CacheClearResult

data class ClearFailed(val error: Exception) : CacheClearResult
