package com.ixrotra.iptv.presentation.screens.onboarding

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.core.screen.Screen
import org.koin.compose.viewmodel.koinViewModel
import app.core.OnBoardingUiEvent
import app.core.OnBoardingViewModel

class OnBoardingScreen(
) : Screen {
    @Composable
    override fun Content() {
        val viewModel: OnBoardingViewModel = koinViewModel()

        // Keyed on Unit, so the login check runs once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.onEvent(OnBoardingUiEvent.CheckIsUserLoggedIn)
        }

        Scaffold { innerPadding ->
        }
    }
}
