/*
 * Fills the screen with WebContent and passes the constructor's videoId string to it unchanged as
 * the url, so any formatting of that string is up to the caller.
 */
package com.ixrotra.iptv.presentation.screens.youTubePlayer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.core.WebContent
import cafe.adriel.voyager.core.screen.Screen

class YouTubePlayerScreen(val videoId: String) : Screen {

    @Composable
    override fun Content() {
        LaunchedEffect("debug") {

        }
        WebContent(
            url = videoId,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
