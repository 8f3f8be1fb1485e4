package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lifecycle observer whose kind picks the target. Kind 0 is the update view model, 1 the
 * visibility tracker, and anything else a FlowHandler.
 */
public final class LifecycleObserverTask implements cr2 {
    public final int kind;
    public final Object target;

    public LifecycleObserverTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(fr2 lifecycleOwner, LifecycleEvent lifecycleEvent) {
        switch (this.kind) {
            case 0:
                AppUpdateViewModel appUpdateViewModel = (AppUpdateViewModel) this.target;
                switch (lifecycleEvent) {
                    case ON_STOP:
                        // Leaving during an active download sets the flag, so the next resume
                        // re-checks the install outcome.
                        if (appUpdateViewModel.downloadHandle != null) {
                            appUpdateViewModel.downloading = true;
                            return;
                        }
                        return;
                    case ON_RESUME:
                        StateRef stateRef = appUpdateViewModel.mutableState;
                        if (appUpdateViewModel.installPending) {
                            // Cleared before checking permission, so the pending install is
                            // attempted on one resume only.
                            appUpdateViewModel.installPending = false;
                            AndroidInstallEnvironment androidInstallEnvironment = (AndroidInstallEnvironment) appUpdateViewModel.installEnvironment;
                            androidInstallEnvironment.getClass();
                            // Before API 26 there is no per-app install permission, so it counts
                            // as granted.
                            boolean canRequestPackageInstalls = Build.VERSION.SDK_INT >= 26 ? androidInstallEnvironment.a.getPackageManager().canRequestPackageInstalls() : true;
                            if (canRequestPackageInstalls) {
                                VerifiedApk verifiedApk = appUpdateViewModel.pendingUpdate;
                                if (verifiedApk != null) {
                                    UpdateAvailableState updateAvailableState = new UpdateAvailableState(verifiedApk, false);
                                    stateRef.getClass();
                                    stateRef.h(null, updateAvailableState);
                                }
                                // Runs whether or not pendingUpdate is set, once install
                                // permission is available.
                                appUpdateViewModel.startInstall();
                            }
                        }
                        if (appUpdateViewModel.downloading) {
                            appUpdateViewModel.downloading = false;
                            AtomicBoolean atomicBoolean = appUpdateViewModel.actionInProgress;
                            DownloadHandle downloadHandle = appUpdateViewModel.downloadHandle;
                            if (downloadHandle != null) {
                                VerifiedApk verifiedApk2 = downloadHandle.a;
                                Context context = appUpdateViewModel.application;
                                // Stays -1 if the lookup throws. The j <= 0 test then treats the
                                // version as unknown rather than up to date.
                                long j = -1;
                                try {
                                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                                    // getLongVersionCode exists from API 28. Older releases only
                                    // expose the int versionCode.
                                    if (Build.VERSION.SDK_INT >= 28) {
                                        j = packageInfo.getLongVersionCode();
                                    } else {
                                        j = packageInfo.versionCode;
                                    }
                                } catch (Exception unused) {
                                }
                                long j2 = verifiedApk2.d;
                                long j3 = verifiedApk2.e;
                                File file = verifiedApk2.a;
                                // The update is not yet installed if the running version is below
                                // the APK's or unknown. In that case the downloaded file must
                                // still exist with the expected length before it is offered again.
                                if (j < j2 || j <= 0) {
                                    if (!file.exists() || file.length() != j3) {
                                        // The file is missing or has the wrong size. State is
                                        // cleared, the action lock released, the retry count
                                        // raised, and an installer-unavailable error published.
                                        appUpdateViewModel.downloadHandle = null;
                                        appUpdateViewModel.pendingUpdate = null;
                                        atomicBoolean.set(false);
                                        appUpdateViewModel.retryCount++;
                                        UpdateFailedState updateFailedState = appUpdateViewModel.buildState(new UpdateErrorState(UpdateErrorKey.update_error_installer_unavailable), UpdateErrorSource.INSTALL);
                                        stateRef.getClass();
                                        stateRef.h(null, updateFailedState);
                                        break;
                                    } else {
                                        // The file is intact. The lock is released and the same
                                        // APK is offered again.
                                        atomicBoolean.set(false);
                                        UpdateAvailableState updateAvailableState2 = new UpdateAvailableState(verifiedApk2, false);
                                        stateRef.getClass();
                                        stateRef.h(null, updateAvailableState2);
                                        break;
                                    }
                                } else {
                                    // The running version has reached the APK's version, so the
                                    // download is dropped and the state reports up to date.
                                    appUpdateViewModel.downloadHandle = null;
                                    stateRef.getClass();
                                    stateRef.h(null, UpToDate.a);
                                    break;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                return;
            case 1:
                VisibilityTracker visibilityTracker = (VisibilityTracker) this.target;
                // h is true only between ON_START and ON_STOP.
                if (lifecycleEvent == LifecycleEvent.ON_START) {
                    visibilityTracker.h = true;
                    return;
                } else if (lifecycleEvent == LifecycleEvent.ON_STOP) {
                    visibilityTracker.h = false;
                    return;
                } else {
                    return;
                }
            default:
                FlowHandler flowHandler = (FlowHandler) this.target;
                switch (lifecycleEvent) {
                    case ON_START:
                        // The current flow source is resumed on start and stopped on stop. A null
                        // value means nothing is attached and nothing happens.
                        FlowSource flowSource = (FlowSource) flowHandler.b.getValue();
                        if (flowSource != null) {
                            flowSource.n();
                            return;
                        }
                        return;
                    case ON_STOP:
                        FlowSource flowSource2 = (FlowSource) flowHandler.b.getValue();
                        if (flowSource2 != null) {
                            flowSource2.a();
                            return;
                        }
                        return;
                    default:
                        return;
                }
        }
    }
}
