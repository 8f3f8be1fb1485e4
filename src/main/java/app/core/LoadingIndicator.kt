package app.core

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

/** The indeterminate spinner shown while a screen waits for its data. */
@Composable
fun LoadingIndicator() {
    CircularProgressIndicator()
}
