package com.ixrotra.iptv.presentation.screens.splash

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.core.AppUtils3
import app.core.DataSyncViewModel
import app.core.ErrorState
import app.core.LoadState
import app.core.LoadingIndicator
import app.core.ReminderScheduler
import app.core.SuccessState
import app.core.UpdateModeResolver
import app.core.UpdateStatus
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.ixrotra.iptv.presentation.screens.appUpdate.AppUpdateScreen
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen
import com.ixrotra.iptv.presentation.screens.login.LoginScreen
import com.ixrotra.iptv.presentation.screens.onboarding.OnBoardingScreen
import org.koin.compose.viewmodel.koinViewModel

/**
 * Splash route that validates the saved user and checks for cached content, then leaves for
 * DashboardScreen (account and content), OnBoardingScreen (account, no content) or LoginScreen
 * (no account). A due update (UpdateModeResolver) opens AppUpdateScreen over that screen: a soft one
 * is dismissed into it, a forced one can't be left.
 */
class SplashScreen : Screen {

    @Composable
    override fun Content() {
        val rootNavigator = LocalNavigator.currentOrThrow
        val dataSyncViewModel = koinViewModel<DataSyncViewModel>()
        val reminderScheduler = koinViewModel<ReminderScheduler>()
        val dataSyncState by dataSyncViewModel.state.collectAsState()
        val reminderState by reminderScheduler.reminderState.collectAsState()
        val cacheStatus = dataSyncState.cacheStatus

        // Keyed on Unit, so both checks start once per entry into composition, not on every
        // recomposition. Each runs in its view model's scope; neither is awaited here.
        LaunchedEffect(Unit) {
            AppUtils3.logStartupEvent("splash_screen_enter")
            AppUtils3.logStartupEvent("splash_validate_user_begin")
            reminderScheduler.checkReminderNow()
            AppUtils3.logStartupEvent("splash_has_cached_data_begin")
            dataSyncViewModel.loadAuthenticatedPlaylist()
        }

        val open = { next: Screen ->
            rootNavigator.replace(next)
            val mode = UpdateModeResolver.resolve()
            if (mode != UpdateStatus.NONE) {
                rootNavigator.push(AppUpdateScreen(isForceUpdate = mode == UpdateStatus.FORCE))
            }
        }

        // Navigates away once the user check has an answer: a failed check opens LoginScreen; a
        // valid user waits for the cache check, then opens DashboardScreen or OnBoardingScreen.
        LaunchedEffect(reminderState, cacheStatus) {
            // replace, not push, so Back from the next screen does not land on the splash again.
            when (reminderState) {
                is ErrorState -> {
                    AppUtils3.logStartupEvent("splash_nav_login", "reason" to "auth_failure", "cache_status" to cacheStatus.name)
                    open(LoginScreen())
                }

                is SuccessState -> when (cacheStatus) {
                    LoadState.Success -> if (dataSyncState.hasCachedData) {
                        AppUtils3.logStartupEvent("splash_nav_dashboard")
                        open(DashboardScreen())
                    } else {
                        AppUtils3.logStartupEvent("splash_nav_onboarding", "reason" to "no_cache")
                        open(OnBoardingScreen())
                    }

                    // A failed cache check syncs again rather than opening an empty dashboard.
                    LoadState.Error -> {
                        AppUtils3.logStartupEvent("splash_nav_onboarding", "reason" to "cache_error")
                        open(OnBoardingScreen())
                    }

                    else -> AppUtils3.logStartupEvent("splash_waiting", "auth" to "success", "cache_status" to cacheStatus.name)
                }

                else -> AppUtils3.logStartupEvent("splash_waiting", "auth_state" to (reminderState::class.simpleName ?: ""), "cache_status" to cacheStatus.name)
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            LoadingIndicator()
        }
    }
}
