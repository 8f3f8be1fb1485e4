package host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.ixrotra.iptv.presentation.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's host here (run by run-app.sh, not by `mvn test`): MyApplication starts as Android starts
 * it, the Remote Config setting base_url points at the stand-in server (-Dapp.baseUrl), MainActivity
 * runs and settles, and what the screen shows goes to <app.screen>.png and <app.screen>.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    init {
        System.getProperty("app.baseUrl")?.let(StandInServer::pointAppAt)
    }

    @Test
    fun run() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            rule.waitForIdle()
        }
        val out = System.getProperty("app.screen") ?: "target/app-screen"
        val root = rule.activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("$out.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val lines = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { lines += "[field] $it" }
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { lines += it.text }
            node.children.forEach(::walk)
        }
        walk(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        File("$out.txt").writeText(lines.joinToString("\n", postfix = "\n"))
    }
}
