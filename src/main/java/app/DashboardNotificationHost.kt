package app

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Where the dashboard's notifications are drawn, above the player. No code of the app posts one,
 * so it holds nothing.
 */
@Composable
fun DashboardNotificationHost(modifier: Modifier = Modifier) {
    Box(modifier)
}
