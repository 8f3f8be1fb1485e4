/*
 * Voyager screen for login that owns a SnackbarHostState, places it in the Scaffold's snackbar
 * slot and gives the same instance to LoginScreenHost, so messages raised by the login content
 * appear in this Scaffold.
 */
package com.ixrotra.iptv.presentation.screens.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import app.core.HorizontalScreenPadding
import app.core.LoginScreenHost

class LoginScreen : Screen {
    @Composable
    override fun Content() {
        // remember keeps one SnackbarHostState across recompositions; creating a new one each pass
        // would drop any snackbar being shown.
        val snackbarHostState = remember { SnackbarHostState() }
        Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { innerPadding ->
            Surface(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
                // Applies HorizontalScreenPadding on both sides and centres the login content in
                // the remaining area.
                Box(
                    modifier = Modifier.padding(horizontal = HorizontalScreenPadding),
                    contentAlignment = Alignment.Center
                ) {
                    LoginScreenHost(snackbarHostState)
                }
            }
        }
    }
}
