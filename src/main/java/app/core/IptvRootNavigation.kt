package app.core

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/**
 * True under the app's root graph; MainActivity provides it around [IptvRootNavigation].
 */
val LocalRootGraphAppStartupTheme = staticCompositionLocalOf { false }

/**
 * Side padding of full-screen forms such as the Login screen.
 */
val HorizontalScreenPadding = 48.dp

/**
 * The activity that hosts the root graph.
 */
class NavigationController(val activity: ComponentActivity)

/**
 * The app's root: the theme and the Voyager navigator that every screen reaches through
 * LocalNavigator. Back pops the navigator; on its first screen it leaves the activity.
 */
@Composable
fun IptvRootNavigation(screen: Screen, navigationController: NavigationController) {
    MaterialTheme(colorScheme = darkColorScheme()) {
        Navigator(screen)
    }
}
