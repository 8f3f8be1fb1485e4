package app.core

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** The kind of device the screens lay out for (DashboardScreen, AnimatedChip). */
enum class DeviceMode { PHONE, TABLET, TV }

/**
 * TV when the UI mode says television (as MyApplication checks it), else PHONE below a smallest
 * width of 600 dp and TABLET from there.
 */
@Composable
fun currentDeviceMode(): DeviceMode {
    val configuration = LocalConfiguration.current
    return when {
        (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION -> DeviceMode.TV
        configuration.smallestScreenWidthDp < 600 -> DeviceMode.PHONE
        else -> DeviceMode.TABLET
    }
}
