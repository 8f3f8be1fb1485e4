/*
 * Checks UpgradeCache.check over successive launches on the same files directory, with results
 * compared by equality: the first writes the version marker, the next finds the same version, and
 * a marker holding an older version counts as an upgrade that empties the cache and advances the
 * marker, so a further check is the same version again.
 */
package app.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpgradeCacheTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun firstInstallThenSameVersionThenUpgradeClearsTheCache() {
        assertEquals(FirstInstall(markerWritten = true), UpgradeCache.check { app })
        assertEquals(SameVersion, UpgradeCache.check { app })

        // An older marker stands for the version installed before this one.
        File(app.filesDir, "upgrade_cache_version").writeText("29")
        val cached = File(app.cacheDir, "images/poster.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        // The marker's 29 against the running version 30 gives an Upgrade; any other result fails
        // this cast with ClassCastException.
        val result = UpgradeCache.check { app } as Upgrade
        assertEquals(29L, result.fromVersion)
        assertEquals(30L, result.toVersion)
        assertEquals(Ok, result.internal)
        assertTrue(result.markerAdvanced)
        // The cached file is deleted, but the cache directory itself stays.
        assertFalse(cached.exists())
        assertTrue(app.cacheDir.exists())
        assertEquals(SameVersion, UpgradeCache.check { app })
    }
}
