package com.ixrotra.iptv.presentation.screens.splash

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.core.AuthorizedState
import app.core.DataSyncLoadState
import app.core.DataSyncViewModel
import app.core.LoadingIndicator
import app.core.ReminderScheduler
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.ixrotra.iptv.presentation.screens.home.HomeScreen
import com.ixrotra.iptv.presentation.screens.initial.InitialScreen
import org.koin.compose.viewmodel.koinViewModel

/**
 * Splash route that starts the reminder check and playlist load, then leaves for HomeScreen or
 * InitialScreen.
 */
class SplashScreen : Screen {

    @Composable
    override fun Content() {
        val rootNavigator = LocalNavigator.currentOrThrow
        val dataSyncViewModel = koinViewModel<DataSyncViewModel>()
        val reminderScheduler = koinViewModel<ReminderScheduler>()
        val dataSyncState by dataSyncViewModel.state.collectAsState()
        val reminderState by reminderScheduler.reminderState.collectAsState()
        val loadState = dataSyncState.loadState

        // Keyed on Unit, so both calls run once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            reminderScheduler.checkReminderNow()
            dataSyncViewModel.loadAuthenticatedPlaylist()
        }

        // Navigates away once loading has finished and no reminder dialog is shown
        LaunchedEffect(loadState, reminderState) {
            // Stay on splash while the reminder dialog is up. reminderState is a key, so closing
            // the dialog reruns this effect and navigation resumes.
            if (reminderState.showDialog) return@LaunchedEffect

            when (loadState) {
                is DataSyncLoadState.Loading -> return@LaunchedEffect

                is DataSyncLoadState.Success -> {
                    // replace, not push, so Back from the next screen does not land on the splash
                    // again.
                    rootNavigator.replace(
                        when (loadState.data.authState) {
                            is AuthorizedState.Authorized -> HomeScreen()
                            is AuthorizedState.Unauthorized -> InitialScreen()
                        },
                    )
                }

                is DataSyncLoadState.Error -> {
                    // A failed load with a reminder present still opens HomeScreen. Otherwise the
                    // user starts at InitialScreen.
                    if (dataSyncState.reminder != null) {
                        rootNavigator.replace(HomeScreen())
                    } else {
                        rootNavigator.replace(InitialScreen())
                    }
                }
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
