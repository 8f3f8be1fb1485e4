package host

import android.os.Looper
import app.core.AuthService
import app.core.ContentRepository
import app.core.RemoteConfigHolder
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * The stand-in IPTV server (stubs/iptv-server) in its own process on [port] of this machine (0: a
 * free one), with the request lines it logs.
 */
class StandInServer(port: Int = 0) {
    val process: Process = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/java").path, "stubs/iptv-server/IptvServer.java", "$port"
    ).redirectErrorStream(true).start()
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val address: String

    init {
        val out = process.inputStream.bufferedReader()
        val first = out.readLine() ?: error("stand-in server printed nothing")
        address = Regex("http://[^ ]+").find(first)?.value ?: error(first)
        // Reads the request log until stop() closes it; the closed stream ends the thread quietly
        // (an uncaught exception here would reach the app's Crashlytics handler, which exits).
        Thread { runCatching { out.forEachLine { requests += it } } }.apply { isDaemon = true }.start()
    }

    fun stop() = process.destroy()

    /** A Retrofit on this server, as the Koin module builds the app's (lenient Gson). */
    fun retrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(address)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .build()

    companion object {
        /**
         * Points the running app's setting base_url (Remote Config, read when the app first builds
         * its Retrofit) at [url], keeping the other defaults.
         */
        fun pointAppAt(url: String) {
            awaitAppSettings()
            val config = RemoteConfigHolder.remoteConfig
            val task = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + ("base_url" to url))
            while (!task.isComplete) shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
        }

        /** Logs the running app in as demo (its Koin module's AuthService), then runs [sync] on its ContentRepository. */
        fun signInAndSync(sync: suspend ContentRepository.() -> Unit = {}) = runBlocking {
            val koin = GlobalContext.get()
            koin.get<AuthService>().fetchAndSaveUser("demo", "demo1234")
            koin.get<ContentRepository>().sync()
        }

        /** Waits for the defaults MyApplication sets at start (res/xml/remote_config_defaults.xml). */
        fun awaitAppSettings() {
            val end = System.currentTimeMillis() + 10_000
            while (RemoteConfigHolder.remoteConfig.getString("base_url").isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            }
        }
    }
}
