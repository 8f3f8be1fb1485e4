@file:JvmName("FocusRequests")

package app.core

import androidx.compose.ui.focus.FocusRequester

/**
 * FocusRequester.requestFocus() for the Java key handlers (in1.b in the decompiled code): Kotlin
 * hides the no-argument form from Java.
 */
fun requestFocus(requester: FocusRequester) = requester.requestFocus()
