package app.core

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.remoteConfig
import com.ixrotra.iptv.R
import com.ixrotra.iptv.data.model.local.AuthModel
import com.ixrotra.iptv.data.model.local.MyObjectBox
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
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
 * The player and EPG settings through PlayerStartupViewModel: the server's players (Remote Config
 * player_config) at first, then the VOD and live-TV players and the update frequency chosen, stored
 * and read back by a new view model on the store opened again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerStartupViewModelTest {
    private val models = mutableListOf<PlayerStartupViewModel>()

    private fun openStore() {
        BoxStoreGlobal.store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build()
    }

    /** The view model as the Koin module makes it, over the app's store. */
    private fun viewModel(): PlayerStartupViewModel {
        // The settings never reach the network.
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ChannelDao::class.java)
        val repository = EpgSyncRepository(AppDatabase(BoxStoreGlobal.store), api, AppConfig())
        return PlayerStartupViewModel(
            EpgUpdateFrequencyResolver(repository), AccountStore(repository), EpgFetcher(repository),
            PagerRepository(repository), PreferenceStore(repository), PlayerModelUpdater(repository),
            PlayerTypeResolver(repository), PlayerSettingsSaver(repository), DownloadManager(repository)
        ).also { models += it }
    }

    /** Runs the main looper (the view models' scope) until the state passes the check. */
    private fun PlayerStartupViewModel.awaitState(check: (SettingsState) -> Boolean): SettingsState {
        val until = System.currentTimeMillis() + 5_000
        while (!check(state.value as SettingsState)) {
            check(System.currentTimeMillis() < until) { "state stayed ${state.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return state.value as SettingsState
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
        models.forEach { it.viewModelScope.cancel() }
        BoxStoreGlobal.store.close()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun choicesAreStoredAndReadBack() {
        val offered = listOf(PlayerKind.EXO_PLAYER, PlayerKind.VLC_PLAYER)
        val first = viewModel()
        var state = first.awaitState { it.availableVodPlayers == offered }
        assertEquals(PlayerKind.EXO_PLAYER, state.vodPlayerType)
        assertEquals(offered, state.availableLiveTvPlayers)
        assertEquals(PromptFrequency.ON_APP_STARTUP, state.updateFrequency)

        first.onPlayerStopped(PlayerKind.VLC_PLAYER)
        first.awaitState { it.vodPlayerType == PlayerKind.VLC_PLAYER }
        first.onPlayerStarted(PlayerKind.VLC_PLAYER)
        first.setStartupTrigger(PromptFrequency.EVERY_TWO_HOURS)
        state = first.awaitState { it.liveTvPlayerType == PlayerKind.VLC_PLAYER && it.updateFrequency == PromptFrequency.EVERY_TWO_HOURS }
        assertEquals(PlayerKind.VLC_PLAYER, state.vodPlayerType)

        BoxStoreGlobal.store.close()
        openStore()
        val again = viewModel()
        state = again.awaitState { it.availableVodPlayers == offered && it.updateFrequency == PromptFrequency.EVERY_TWO_HOURS }
        assertEquals(PlayerKind.VLC_PLAYER, state.vodPlayerType)
        assertEquals(PlayerKind.VLC_PLAYER, state.liveTvPlayerType)
        // Choosing the active frequency again turns the updates off.
        again.setStartupTrigger(PromptFrequency.EVERY_TWO_HOURS)
        again.awaitState { it.updateFrequency == PromptFrequency.NEVER }
        assertEquals(PromptFrequency.NEVER, again.eventTracker.resolveUpdateFrequency())
        val manager = PlayerManager(again.timer, again.featureFlags, RuntimeEnvironment.getApplication())
        assertEquals(PlayerKind.VLC_PLAYER, manager.getPlayerType(StreamType.LIVE_TV))

        // The live-TV player picks the stream's address: VLC reads the provider's .m3u8, the
        // other players the proxy's path (Remote Config base_url and proxy_url).
        AppConfig().authBox.put(AuthModel(0, "demo", "demo1234", "Active", "Never", "2", "m3u8,ts", "0", ""))
        val urls = StreamUrlProvider(AuthRepository(AppConfig()), again.featureFlags)
        assertEquals("http://127.0.0.1:8080/live/demo/demo1234/42.m3u8", runBlocking { urls.buildLiveUrl(42) })
        again.onPlayerStarted(PlayerKind.EXO_PLAYER)
        again.awaitState { it.liveTvPlayerType == PlayerKind.EXO_PLAYER }
        assertEquals("http://127.0.0.1:8080/live/demo/demo1234/42", runBlocking { urls.buildLiveUrl(42) })
    }
}
