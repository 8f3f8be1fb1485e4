/*
 * Renders the login form from the Koin-provided login view model, recomposing on each new state. A
 * LaunchedEffect reacts to each change of that state, showing errors in the snackbar or moving on
 * to the splash screen. The text fields read and write the view model's values directly, and the
 * button hands the submit to StateValidator kind 0.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.ixrotra.iptv.presentation.screens.splash.SplashScreen
import org.koin.compose.viewmodel.koinViewModel

/**
 * The login form inside LoginScreen: user name, password and the submit button. The field errors
 * (StateValidator kinds 2 and 1, through [ReminderScheduler.g] and [ReminderScheduler.h]) show
 * only after the first submit; the button is disabled while a login runs.
 */
@Composable
fun LoginScreenHost(snackbarHostState: SnackbarHostState) {
    // Koin returns the same view model on each recomposition, so typed values kept in it survive
    // recomposition.
    val viewModel = koinViewModel<ReminderScheduler>()
    val state by viewModel.state.collectAsState()
    // Only LoadingState disables the fields and the button; the idle, success and error states
    // leave them enabled.
    val loading = state is LoadingState

    // Throws when no Navigator is above this composable.
    val navigator = LocalNavigator.currentOrThrow
    // The source form of MultiCaseSuspendLambda case 28 (handleScreenState), which stays out of
    // the build: an error's message goes to the snackbar, a success opens SplashScreen.
    LaunchedEffect(state) {
        // The state is a delegated property, so the cast is needed. ErrorState is a plain class,
        // so each new instance restarts this effect, and a repeated message shows again.
        when (state) {
            is ErrorState -> snackbarHostState.showSnackbar((state as ErrorState).message)
            // Replacing rather than pushing keeps the login screen off the back stack.
            SuccessState -> navigator.replace(SplashScreen())
            else -> {}
        }
    }

    // Fills the width but never exceeds 420 dp.
    Column(
        modifier = Modifier.widthIn(max = 420.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Log in", style = MaterialTheme.typography.headlineMedium)
        // A null supportingText removes the hint slot, so the field only grows while its error
        // shows.
        OutlinedTextField(
            value = viewModel.e.value,
            onValueChange = { viewModel.e.value = it },
            label = { Text("User name") },
            isError = viewModel.g.value,
            supportingText = if (viewModel.g.value) ({ Text("Enter your user name") }) else null,
            singleLine = true,
            enabled = !loading,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = viewModel.code.value,
            onValueChange = { viewModel.code.value = it },
            label = { Text("Password") },
            isError = viewModel.h.value,
            supportingText = if (viewModel.h.value) ({ Text("The password has at least 4 characters") }) else null,
            singleLine = true,
            enabled = !loading,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth(),
        )
        // Disabling the button while loading blocks a second submit.
        Button(
            onClick = { StateValidator(viewModel, 0).invoke() },
            enabled = !loading,
            modifier = Modifier.fillMaxWidth(),
        ) {
            if (loading) {
                // The 20 dp spinner takes the label's place.
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Text("Log in")
            }
        }
    }
}
