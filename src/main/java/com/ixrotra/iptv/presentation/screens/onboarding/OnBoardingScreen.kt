/*
 * Voyager screen shown while the catalogue first loads: it gets a DataSyncViewModel from Koin,
 * starts the live TV, movie, series and EPG syncs on entry, shows their progress through
 * DataSyncScreen.Content and enables Continue once the state reports every sync succeeded.
 */
package com.ixrotra.iptv.presentation.screens.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.viewmodel.koinViewModel
import app.core.DataSyncScreen
import app.core.DataSyncViewModel
import app.core.NavigateToDashboardAction

class OnBoardingScreen(
) : Screen {
    @Composable
    override fun Content() {
        // koinViewModel ties the view model to the current owner, so the same instance and its
        // sync state survive recomposition.
        val viewModel: DataSyncViewModel = koinViewModel()
        val navigator = LocalNavigator.currentOrThrow
        // collectAsState turns uiState into Compose state, so each new emission recomposes the
        // screen and re-evaluates the button's enabled flag.
        val state by viewModel.uiState.collectAsState()

        // Keyed on Unit, so the catalogue download runs once per entry into composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            viewModel.syncLiveTv()
            viewModel.syncMovie()
            viewModel.syncSeries()
            viewModel.syncEpg()
        }

        Scaffold(
            bottomBar = {
                // Enabled once all four sections have synced; replaces the stack, so Back does
                // not return here.
                Button(
                    onClick = { NavigateToDashboardAction(navigator, 0).invoke() },
                    enabled = state.isAllSuccess,
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) {
                    Text("Continue")
                }
            }
        ) { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                // Receives the same view model instance, so this content shows the syncs started
                // by the effect above.
                DataSyncScreen.Content(viewModel)
            }
        }
    }
}
