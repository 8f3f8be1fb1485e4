package app.core

import android.app.Application
import android.os.Looper
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.remoteConfig
import com.ixrotra.iptv.R
import com.ixrotra.iptv.data.model.local.MyObjectBox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The VOD and live-TV player choices: the server's defaults (Remote Config player_config) until a
 * choice is stored, then the stored choice, read back after the store is opened again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerTypeTest {
    private fun openStore() {
        BoxStoreGlobal.store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build()
    }

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        RemoteConfigHolder.remoteConfig = Firebase.remoteConfig
        val defaults = RemoteConfigHolder.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        while (!defaults.isComplete) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        openStore()
    }

    @After
    fun tearDown() {
        BoxStoreGlobal.store.close()
        FirebaseApp.clearInstancesForTest()
    }

    // The player choices never reach the network.
    private fun repository() = EpgSyncRepository(
        AppDatabase(BoxStoreGlobal.store),
        Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ChannelDao::class.java),
        AppConfig()
    )

    @Test
    fun choicesAreStoredAndReadBack() {
        val repository = repository()
        assertEquals(PlayerKind.EXO_PLAYER, PlayerTypeResolver(repository).resolvePlayerType())
        assertEquals(PlayerKind.EXO_PLAYER, DownloadManager(repository).playerKind())

        PlayerModelUpdater(repository).updatePlayer(PlayerKind.VLC_PLAYER)
        assertEquals(PlayerKind.VLC_PLAYER, PlayerTypeResolver(repository).resolvePlayerType())
        assertEquals(PlayerKind.EXO_PLAYER, DownloadManager(repository).playerKind())
        PlayerSettingsSaver(repository).saveSettings(PlayerKind.EXO_PLAYER)
        PlayerSettingsSaver(repository).saveSettings(PlayerKind.VLC_PLAYER)
        assertEquals(PlayerKind.VLC_PLAYER, DownloadManager(repository).playerKind())

        BoxStoreGlobal.store.close()
        openStore()
        val reopened = repository()
        val manager = PlayerManager(PlayerTypeResolver(reopened), DownloadManager(reopened), RuntimeEnvironment.getApplication())
        assertEquals(PlayerKind.VLC_PLAYER, manager.getPlayerType(StreamType.VOD))
        assertEquals(PlayerKind.VLC_PLAYER, manager.getPlayerType(StreamType.LIVE_TV))
    }
}
