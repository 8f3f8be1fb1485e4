package app.core

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The self-update page: checks for the update on entry (a due one downloads), shows download,
 * verification and install progress, and offers install, retry and (for a soft update only) later,
 * through PlayerTask. A forced update cannot be left from here, Back included.
 */
@Composable
fun AppUpdatePageContent(isForceUpdate: Boolean) {
    val navigator = LocalNavigator.currentOrThrow
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewModel = koinViewModel<AppUpdateViewModel>()
    val installer = koinInject<UpdatePreferences>()
    val state by viewModel.state.collectAsState()

    // Keyed on the view model, so the check runs once per page, not on every recomposition.
    LaunchedEffect(viewModel) {
        if (viewModel.state.value == UpdateState.Idle) {
            viewModel.checkForUpdate()
        }
    }

    val openInstallSettings = {
        val intent = Intent(
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            Uri.parse("package:${context.packageName}"),
        ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        viewModel.onSettingsResult(
            IntentInstaller.launchIntent(context, intent),
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O,
        )
    }

    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is UiEvent.LaunchInstaller -> viewModel.onInstallResult(installer.install(context, event.update))
                // A dismissed soft update, or none due after all: the app goes on below the page.
                DismissEvent, NoUpdateEvent -> if (navigator.canPop) navigator.pop()
                InstallEventManageSources -> openInstallSettings()
            }
        }
    }

    // LifecycleObserverTask kind 0: coming back from the install-permission settings continues the
    // install that waited on it; coming back from the installer checks whether the update went in.
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleObserverTask(0, viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val canDismiss = !isForceUpdate && !viewModel.forceUpdate
    val dismiss: () -> Unit = { PlayerTask(viewModel, 1).invoke() }
    // A forced update keeps Back: the page is not left, nor the app.
    BackHandler(enabled = !canDismiss) {}

    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = if (isForceUpdate) "A required update is available" else "An update is available",
            style = MaterialTheme.typography.headlineSmall,
        )
        when (val current = state) {
            UpdateState.Idle, UpdateState.Checking -> {
                CircularProgressIndicator()
                Text("Checking for updates…")
            }

            UpdateState.Downloading -> {
                CircularProgressIndicator()
                Text("Downloading the update…")
            }

            is UpdateState.UpdateAvailable -> {
                Text("Version ${current.update.versionName ?: ""} is ready to install.")
                if (current.mayNeedUnknownSources) {
                    Text("If the installer refuses, allow installs from unknown sources in the security settings.")
                }
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    Button(onClick = { PlayerTask(viewModel, 0).invoke() }) { Text("Install") }
                    if (canDismiss) {
                        OutlinedButton(onClick = dismiss) { Text("Later") }
                    }
                }
            }

            is UpdateState.PermissionRequired -> {
                Text("Allow this app to install updates, then come back to continue.")
                Button(onClick = { PlayerTask(viewModel, 2).invoke() }) { Text("Open settings") }
                if (canDismiss) {
                    OutlinedButton(onClick = dismiss) { Text("Later") }
                }
            }

            is UpdateState.Installing -> {
                CircularProgressIndicator()
                Text("Installing…")
            }

            UpdateState.UpToDate -> {
                Text("The app is up to date.")
                if (navigator.canPop) {
                    Button(onClick = { navigator.pop() }) { Text("Continue") }
                }
            }

            is UpdateState.Error -> {
                Text(stringResource(current.message.resId), color = MaterialTheme.colorScheme.error)
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // A fatal error of a forced update offers nothing more: the gate stays shut.
                    // As TaskDispatcher case 0 picks it by the failure's source.
                    if (!current.isFatal) {
                        Button(
                            onClick = {
                                when (current.source) {
                                    UpdateErrorSource.CONFIG -> viewModel.checkForUpdate()
                                    UpdateErrorSource.INSTALL -> viewModel.retryInstall()
                                    else -> viewModel.retry()
                                }
                            },
                        ) { Text("Retry") }
                    }
                    if (canDismiss) {
                        OutlinedButton(onClick = dismiss) { Text("Later") }
                    }
                }
            }
        }
    }
}
