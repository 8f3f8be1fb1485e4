/*
 * Routes each value from a flow to one of four behaviors chosen by kind, with owner, dependency,
 * context and model cast to whatever that kind needs. Kind 0 turns install events into navigation,
 * an installer launch or a settings screen, and writes the outcome into the AppUpdateViewModel
 * state. Kind 1 restarts a child collection for every value, cancelling and joining the previous
 * Job first. Kind 2 starts or ends a text input session from a focus flag. Any other kind counts
 * press, focus and hover events to update a ViewState.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import androidx.core.content.FileProvider
import cafe.adriel.voyager.navigator.Navigator
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class InstallEventCollector(
    private val kind: Int,
    private val owner: Any,
    private val dependency: Any,
    private val context: Any,
    private val model: Any
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val p = value as InstallEvent
                val host = owner as Navigator
                val ctx = context as Context
                val vm = model as AppUpdateViewModel
                when {
                    // InstallEventDone is matched by equality and replaces the whole navigation
                    // stack, leaving only the dashboard on it.
                    p == InstallEventDone -> host.replaceAll(DashboardScreen())
                    p is InstallEventReady -> {
                        val verified = p.update
                        val installer = dependency as ImageCacheFactory
                        val installResult: InstallResult = run {
                            val updatesDirectory = File(installer.application.cacheDir, "updates/verified")
                            // The file must lie inside cacheDir/updates/verified and be a regular
                            // file; anything else yields InstallPending without building an
                            // intent.
                            if (!FileChecks.isWithin(verified.file, updatesDirectory) || !verified.file.isFile) {
                                InstallPending
                            } else {
                                val uri = try {
                                    // The authority is the package name plus .update.fileprovider;
                                    // if FileProvider throws, for example for a path outside its
                                    // configured roots, uri becomes null and the result is
                                    // InstallPending.
                                    FileProvider.getUriForFile(
                                        installer.application,
                                        "${installer.application.packageName}.update.fileprovider",
                                        verified.file
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                                if (uri == null) {
                                    InstallPending
                                } else {
                                    val intent = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
                                        setDataAndType(uri, "application/vnd.android.package-archive")
                                        // Read permission on the content URI passes to the
                                        // installer activity, and NEW_TASK lets the start work
                                        // from a non-activity Context.
                                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                                        }
                                        // No result is asked for, so InstallSuccess only means the
                                        // installer activity was started, not that the package was
                                        // installed.
                                        putExtra(Intent.EXTRA_RETURN_RESULT, false)
                                    }
                                    when {
                                        // Checking resolveActivity first separates a device with
                                        // no installer (InstallUnavailable) from a start that
                                        // throws: SecurityException gives InstallDenied, any other
                                        // exception InstallFailed.
                                        ctx.packageManager.resolveActivity(intent, 0) == null -> InstallUnavailable
                                        else -> try {
                                            ctx.startActivity(intent)
                                            InstallSuccess
                                        } catch (e: SecurityException) {
                                            InstallDenied
                                        } catch (e: Exception) {
                                            InstallFailed(e)
                                        }
                                    }
                                }
                            }
                        }
                        val stateFlow = vm.mutableState
                        // With no pending update the method returns before touching state, so the
                        // install result is dropped.
                        val pending = vm.pendingUpdate ?: return
                        if (installResult == InstallSuccess) {
                            // On success the handle pairs the pending update with elapsedRealtime,
                            // a monotonic clock unaffected by wall-clock changes, and the state
                            // moves to ready.
                            vm.downloadHandle = DownloadHandle(pending, SystemClock.elapsedRealtime())
                            vm.downloading = false
                            stateFlow.value = UpdateReadyState(pending)
                        } else {
                            // Every non-success result, whichever kind, clears the handle and busy
                            // flag, adds one to retryCount and reports the same
                            // installer-unavailable error with INSTALL as its source.
                            vm.downloadHandle = null
                            vm.downloading = false
                            vm.busy.set(false)
                            vm.retryCount += 1
                            stateFlow.value = vm.buildState(
                                UpdateErrorState(UpdateErrorKey.update_error_installer_unavailable),
                                UpdateErrorSource.INSTALL
                            )
                        }
                    }
                    p == InstallEventManageSources -> {
                        val installer = dependency as ImageCacheFactory
                        // Below API 26 there is no per-app unknown-sources screen, so general
                        // security settings open; from 26 on, the per-app screen opens for this
                        // package through a package: URI.
                        val source = when {
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                                val intent = Intent(Settings.ACTION_SECURITY_SETTINGS).apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                ImageCacheFactory.launchIntent(ctx, intent)
                            }
                            else -> {
                                val intent = Intent(
                                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                    Uri.parse("package:${installer.application.packageName}")
                                ).apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                ImageCacheFactory.launchIntent(ctx, intent)
                            }
                        }
                        // The second argument is true exactly when the per-app screen (API 26 and
                        // up) was the one launched.
                        vm.onInstallStateChanged(
                            source,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        )
                    }
                    p == InstallEventSecuritySettings -> {
                        val ctx2 = context as Context
                        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        vm.onInstallStateChanged(
                            ImageCacheFactory.launchIntent(ctx2, intent),
                            false
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                // owner holds the Job of the current child collection between calls.
                val p = owner as ResultCollector
                val previous = p.value as Job?
                if (previous != null) {
                    // The previous child is cancelled and then joined, so it has fully finished
                    // before the next starts and collections for successive values never overlap.
                    previous.cancel(ChildFlowCancellationException("Child of the scoped flow was cancelled"))
                }
                if (previous != null) {
                    previous.join()
                }
                val scope = dependency as CoroutineScope
                // UNDISPATCHED runs the new block in the current thread up to its first
                // suspension, so it begins before emit returns; its Job is stored for the next
                // value to cancel.
                @Suppress("UNCHECKED_CAST")
                p.value = scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = FlowCollectLambda(context as ScopedFlow, model as FlowCollector<Any?>, value, null)
                )
            }
            2 -> {
                val p = value as Boolean
                val viewNode = context as ViewNode
                val lineLayoutResult = owner as TextLayoutHolder
                // A session starts only when the flag is true and the holder reports focus; if
                // either fails, any session is ended.
                if (!p || !lineLayoutResult.hasFocus()) {
                    TextKit.endSession(lineLayoutResult)
                } else {
                    TextKit.beginSession(
                        dependency as InputService,
                        lineLayoutResult,
                        viewNode.currentValue(),
                        model as InputOptions,
                        viewNode.mapping
                    )
                }
            }
            else -> {
                val p = value as AnimationSpec2
                val pressCount = owner as Counter
                val focusCount = dependency as Counter
                val hoverCount = context as Counter
                // Enter increments the press count and both Leave and Cancel decrement it; focus
                // and hover keep their own counters, and any other value changes no counter.
                when (p) {
                    is EnterEvent -> {
                        pressCount.value++
                    }
                    is LeaveEvent -> {
                        pressCount.value--
                    }
                    is CancelEvent -> {
                        pressCount.value--
                    }
                    is FocusGainedEvent -> {
                        focusCount.value++
                    }
                    is FocusLostEvent -> {
                        focusCount.value--
                    }
                    is HoverEnterEvent -> {
                        hoverCount.value++
                    }
                    is HoverExitEvent -> {
                        hoverCount.value--
                    }
                }
                // Each flag is true while its counter is above zero, so overlapping presses keep
                // pressed set until the last one ends: Enter, Enter, Leave leaves the count at 1
                // and pressed true.
                val isActive = pressCount.value > 0
                val focused = focusCount.value > 0
                val hovered = hoverCount.value > 0
                val viewState = model as ViewState
                var changed = false
                if (viewState.pressed != isActive) {
                    viewState.pressed = isActive
                    changed = true
                }
                if (viewState.focused != focused) {
                    viewState.focused = focused
                    changed = true
                }
                if (viewState.hovered != hovered) {
                    viewState.hovered = hovered
                    changed = true
                }
                // invalidate is called only when at least one of the three flags changed, so
                // events that leave all flags the same cause no call.
                if (changed) {
                    RectUtils.invalidate(viewState)
                }
            }
        }
    }
}
