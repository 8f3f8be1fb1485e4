/*
 * Voyager screen that fills the Scaffold's content area with a background-coloured Surface and
 * passes isForceUpdate to AppUpdatePageContent, which draws the update page.
 */
package com.ixrotra.iptv.presentation.screens.appUpdate

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import app.core.AppUpdatePageContent

/**
 * isForceUpdate defaults to false, so a caller that omits it gets the non-forced variant; this
 * screen only passes the flag through.
 */
class AppUpdateScreen(val isForceUpdate: Boolean = false) : Screen {
    @Composable
    override fun Content() {
        Scaffold { innerPadding ->
            Surface(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                color = MaterialTheme.colorScheme.background
            ) {
                AppUpdatePageContent(isForceUpdate)
            }
        }
    }
}
