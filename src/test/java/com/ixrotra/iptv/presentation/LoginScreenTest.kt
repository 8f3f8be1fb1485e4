package com.ixrotra.iptv.presentation

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.core.AppConfig
import app.core.AppDatabase
import app.core.AuthRepository
import app.core.AuthRepositoryImpl
import app.core.AuthService
import app.core.BoxStoreGlobal
import app.core.LoginUseCase
import app.core.PlayerApi
import app.core.ReminderScheduler
import app.core.UserPrefs
import com.google.firebase.FirebaseApp
import com.google.gson.GsonBuilder
import com.ixrotra.iptv.data.model.local.AuthModel
import com.ixrotra.iptv.data.model.local.MyObjectBox
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.Collections

/**
 * MainActivity's start screen, the Login screen, against the stand-in server (stubs/iptv-server).
 * MyApplication is not in the build yet: the Application is Android's own and [app] does what it
 * would do before MainActivity starts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginScreenTest {
    companion object {
        private lateinit var server: Process
        private lateinit var address: String
        private val requests = Collections.synchronizedList(mutableListOf<String>())

        @Volatile
        private var unreachable = false

        @BeforeClass
        @JvmStatic
        fun startServer() {
            val java = File(System.getProperty("java.home"), "bin/java").path
            server = ProcessBuilder(java, "stubs/iptv-server/IptvServer.java", "0").redirectErrorStream(true).start()
            val out = server.inputStream.bufferedReader()
            val first = out.readLine() ?: error("stand-in server printed nothing")
            Thread { out.forEachLine { requests += it } }.apply { isDaemon = true }.start()
            address = Regex("http://[^ ]+").find(first)?.value ?: error(first)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.destroy()
        }
    }

    /** What MyApplication would do before MainActivity starts: Firebase, the store and Koin. */
    private val app = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            FirebaseApp.initializeApp(app)
            BoxStoreGlobal.store = MyObjectBox.builder().androidContext(app).build()
            requests.clear()
            unreachable = false
            // The app's Koin module (org/koin/ksp/generated) does not compile yet: these are the
            // definitions the login needs, built as that module builds them.
            startKoin {
                modules(module {
                    single {
                        Retrofit.Builder().baseUrl(address).client(client)
                            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                            .build().create(PlayerApi::class.java)
                    }
                    single { AppConfig() }
                    single { AppDatabase(BoxStoreGlobal.store) }
                    single<AuthService> { AuthRepositoryImpl(get(), get(), get()) }
                    factory { UserPrefs(get(), get()) }
                    factory { LoginUseCase(get()) }
                    factory { AuthRepository(get()) }
                    viewModel { ReminderScheduler(get(), get(), get()) }
                })
            }
        }

        override fun after() {
            stopKoin()
            BoxStoreGlobal.store.close()
            FirebaseApp.clearInstancesForTest()
        }
    }

    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(rule)

    /** Sends the requests to a closed port while [unreachable] is set. */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        chain.proceed(if (!unreachable) request else request.newBuilder().url(request.url.newBuilder().port(1).build()).build())
    }.build()

    private fun type(label: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    /** Runs the main looper too: the login resumes there after the server's answer. */
    private fun waitUntil(condition: () -> Boolean) =
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun submit() = rule.onNode(hasText("Log in") and hasClickAction()).performClick()

    private fun storedUsers() = BoxStoreGlobal.store.boxFor(AuthModel::class.java).all.map { it.userName }

    @Test
    fun emptyFieldsShowTheirErrorsOnlyAfterSubmitAndCallNoServer() {
        rule.onNodeWithText("Enter your user name").assertDoesNotExist()
        rule.onNodeWithText("The password has at least 4 characters").assertDoesNotExist()
        submit()
        rule.onNodeWithText("Enter your user name").assertExists()
        rule.onNodeWithText("The password has at least 4 characters").assertExists()
        rule.waitForIdle()
        assertEquals(emptyList<String>(), requests.filter { "player_api" in it })
        assertEquals(emptyList<String>(), storedUsers())
    }

    @Test
    fun aShortPasswordShowsOnlyThePasswordError() {
        type("User name", "demo")
        type("Password", "abc")
        submit()
        rule.onNodeWithText("Enter your user name").assertDoesNotExist()
        rule.onNodeWithText("The password has at least 4 characters").assertExists()
        assertEquals(emptyList<String>(), requests.filter { "player_api" in it })
    }

    @Test
    fun aValidLoginAsksTheServerAndStoresTheAccount() {
        type("User name", "demo")
        type("Password", "demo1234")
        submit()
        // The server logs a request after answering it: wait for both.
        waitUntil { storedUsers().isNotEmpty() && requests.any { "/player_api.php?username=demo&password=demo1234&action=user_info" in it } }
        assertEquals(listOf("demo"), storedUsers())
    }

    @Test
    fun aFailedRequestShowsItsMessageInTheSnackbar() {
        unreachable = true
        type("User name", "demo")
        type("Password", "demo1234")
        submit()
        waitUntil { rule.onAllNodesWithText("Failed to connect", substring = true).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(emptyList<String>(), storedUsers())
    }
}
