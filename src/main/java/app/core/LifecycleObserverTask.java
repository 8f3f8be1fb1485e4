/*
 * Lifecycle observer whose reaction depends on kind. Kind 0 drives the update-install flow of an
 * AppUpdateViewModel. Kind 1 sets a VisibilityTracker's h on start and stop. Any other kind
 * forwards start and stop to the FlowHandler's active player. target is cast to the type that kind
 * expects, so the two must be passed in matching pairs. In kind 0, ON_STOP records that the
 * installer may have taken over, and the next ON_RESUME first resumes a pending install, then
 * checks whether the installed version caught up.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixrotra.iptv.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LifecycleObserverTask implements LifecycleEventObserver {
    /**
     * Selects the branch and the cast applied to target; a mismatched pair throws
     * ClassCastException on the first event.
     */
    public final int kind;
    public final Object target;

    public LifecycleObserverTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        switch (this.kind) {
            case 0:
                AppUpdateViewModel appUpdateViewModel = (AppUpdateViewModel) this.target;
                switch (lifecycleEvent) {
                    case ON_STOP:
                        // The flag is set only while an installerApk is held, so stops unrelated
                        // to installing leave the resume check off.
                        if (appUpdateViewModel.installerApk != null) {
                            appUpdateViewModel.returningFromInstaller = true;
                            return;
                        }
                        return;
                    case ON_RESUME:
                        MutableStateFlow<UpdateState> stateRef = appUpdateViewModel.mutableState;
                        // installPending is cleared before the permission check, so a denied
                        // permission is not retried on later resumes unless the flag is set again.
                        if (appUpdateViewModel.installPending) {
                            appUpdateViewModel.installPending = false;
                            AndroidInstallEnvironment androidInstallEnvironment = (AndroidInstallEnvironment) appUpdateViewModel.installEnvironment;
                            androidInstallEnvironment.getClass();
                            // Below API 26 installing counts as permitted; from API 26
                            // PackageManager.canRequestPackageInstalls decides.
                            boolean canRequestPackageInstalls = Build.VERSION.SDK_INT >= 26 ? androidInstallEnvironment.application.getPackageManager().canRequestPackageInstalls() : true;
                            if (canRequestPackageInstalls) {
                                VerifiedApk verifiedApk = appUpdateViewModel.pendingUpdate;
                                if (verifiedApk != null) {
                                    // UpdateAvailable is published only when pendingUpdate is
                                    // non-null, but startInstall runs in either case once
                                    // permission is granted.
                                    UpdateState.UpdateAvailable updateAvailableState = new UpdateState.UpdateAvailable(verifiedApk, false);
                                    stateRef.getClass();
                                    stateRef.setValue(updateAvailableState);
                                }
                                appUpdateViewModel.startInstall();
                            }
                        }
                        // Runs after the pending-install block within the same ON_RESUME, and
                        // clears its flag so the check runs once per stop.
                        if (appUpdateViewModel.returningFromInstaller) {
                            appUpdateViewModel.returningFromInstaller = false;
                            AtomicBoolean atomicBoolean = appUpdateViewModel.actionInProgress;
                            VerifiedApk verifiedApk2 = appUpdateViewModel.installerApk;
                            if (verifiedApk2 != null) {
                                Context context = appUpdateViewModel.application;
                                // Stays -1 if the package lookup throws. API 28 and later read
                                // getLongVersionCode, and earlier versions read versionCode.
                                long j = -1;
                                try {
                                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                                    if (Build.VERSION.SDK_INT >= 28) {
                                        j = packageInfo.getLongVersionCode();
                                    } else {
                                        j = packageInfo.versionCode;
                                    }
                                } catch (Exception unused) {
                                }
                                long j2 = verifiedApk2.versionCode;
                                long j3 = verifiedApk2.fileSize;
                                File file = verifiedApk2.file;
                                // The install counts as done only when the installed code is
                                // positive and at least the apk's. For example, installed 41
                                // against apk 42, or -1 from a failed lookup, takes this branch.
                                if (j < j2 || j <= 0) {
                                    // A missing file or a length different from fileSize drops
                                    // both apk references, resets actionInProgress, increments
                                    // retryCount and publishes an INSTALL error.
                                    if (!file.exists() || file.length() != j3) {
                                        appUpdateViewModel.installerApk = null;
                                        appUpdateViewModel.pendingUpdate = null;
                                        atomicBoolean.set(false);
                                        appUpdateViewModel.retryCount++;
                                        UpdateState.Error updateFailedState = appUpdateViewModel.buildState(new UiText(R.string.update_error_installer_unavailable), UpdateErrorSource.INSTALL);
                                        stateRef.getClass();
                                        stateRef.setValue(updateFailedState);
                                        break;
                                    } else {
                                        // The file is still intact, so the same apk is offered
                                        // again as UpdateAvailable with actionInProgress reset.
                                        atomicBoolean.set(false);
                                        UpdateState.UpdateAvailable updateAvailableState2 = new UpdateState.UpdateAvailable(verifiedApk2, false);
                                        stateRef.getClass();
                                        stateRef.setValue(updateAvailableState2);
                                        break;
                                    }
                                } else {
                                    // Installed version caught up: only installerApk is cleared
                                    // before UpToDate is published. pendingUpdate and
                                    // actionInProgress are left unchanged here.
                                    appUpdateViewModel.installerApk = null;
                                    stateRef.getClass();
                                    stateRef.setValue(UpdateState.UpToDate.INSTANCE);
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
                // Only ON_START and ON_STOP change h; all other events return without effect.
                if (lifecycleEvent == Lifecycle.Event.ON_START) {
                    visibilityTracker.h = true;
                    return;
                } else if (lifecycleEvent == Lifecycle.Event.ON_STOP) {
                    visibilityTracker.h = false;
                    return;
                } else {
                    return;
                }
            default:
                FlowHandler flowHandler = (FlowHandler) this.target;
                switch (lifecycleEvent) {
                    case ON_START:
                        // activePlayer may hold null, in which case start and stop are ignored.
                        // Other events are ignored in every case.
                        FlowSource flowSource = (FlowSource) flowHandler.activePlayer.getValue();
                        if (flowSource != null) {
                            flowSource.onRestart();
                            return;
                        }
                        return;
                    case ON_STOP:
                        FlowSource flowSource2 = (FlowSource) flowHandler.activePlayer.getValue();
                        if (flowSource2 != null) {
                            flowSource2.onStop();
                            return;
                        }
                        return;
                    default:
                        return;
                }
        }
    }
}
