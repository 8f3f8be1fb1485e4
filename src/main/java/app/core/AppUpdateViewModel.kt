package app.core

import android.app.Application
import android.os.Build
import android.util.Log
import com.ixrotra.iptv.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Orchestration for Firebase-driven self-update.
 *
 * Responsibilities:
 * - Read the update URL and SHA-256 from Remote Config.
 * - Verify the downloaded APK and emit state for UI.
 * - Report install permission requirements.
 *
 * Invariants:
 * - Only one install action runs at a time (guarded by [actionInProgress]).
 */
class AppUpdateViewModel(
    @JvmField val application: Application,
    @JvmField val installEnvironment: InstallEnvironment,
    private val downloader: Downloader,
    private val storage: UpdateStorage,
    private val apkFiles: ApkFiles,
    private val preferences: UpdatePreferences
) : ViewModel() {
    @JvmField val mutableState = MutableStateFlow<UpdateState>(UpdateState.Idle)
    val state: StateFlow<UpdateState> = mutableState.asStateFlow()
    /**
     * Buffered, so an event sent while no collector is active waits instead of suspending the
     * sender. receiveAsFlow hands each event to only one collector.
     */
    @JvmField val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()
    @JvmField val actionInProgress = AtomicBoolean(false)

    private var request: SelfUpdateRequest? = null
    @JvmField var pendingUpdate: VerifiedApk? = null
    private var downloadHandle: DownloadHandle? = null
    private var downloading = false
    @JvmField var installPending = false
    private var pendingJob: Job? = null
    private var downloadJob: Job? = null
    /** Counts config failures; a forced update turns fatal after three. */
    private var failureCount = 0
    /** Download failure count; a forced update turns fatal after two. */
    @JvmField var retryCount = 0
    private var forceDefault = false

    /** Exposes the chosen force policy for UI and gating. */
    val forceUpdate: Boolean
        get() = request?.let { it.updateStatus == UpdateStatus.FORCE } ?: forceDefault

    /** Retry download using configured values or a fresh config fetch. */
    fun retry() {
        val existingRequest = request
        if (existingRequest == null) {
            // With no request yet, retry repeats the config fetch and keeps the current force
            // policy, which is forceDefault until a request exists.
            requestUpdate(if (forceUpdate) UpdateStatus.FORCE else UpdateStatus.SOFT)
            return
        }
        // Drop the previously verified file before downloading again, so startInstall() cannot pick up
        // a stale update while the new download runs.
        pendingUpdate = null
        apkFiles.apkFile = null
        startDownload(existingRequest)
    }

    /** Fetches Remote Config with a 30 second timeout; failures become an error result. */
    private suspend fun awaitResult(): RemoteConfigFetchResult = try {
        // The limit is 30,000 ms; if it expires, the timeout exception is turned into an error
        // result below, while other cancellation is rethrown.
        withTimeout(30_000L) {
            RemoteConfigHolder.fetchAndParseConfig()
        }
    } catch (e: TimeoutCancellationException) {
        RemoteConfigFetchResult.Error(e)
    } catch (e: CancellationException) {
        // Other cancellation must be rethrown to preserve coroutine cancellation
        throw e
    } catch (e: Exception) {
        RemoteConfigFetchResult.Error(e)
    }

    /** Map download result to UI state and trigger verification. */
    private suspend fun handleDownloadResult(result: DownloadResult, request: SelfUpdateRequest) {
        when (result) {
            is DownloadResult.Success -> {
                // Stays in Downloading while verification runs, so the UI keeps showing progress.
                mutableState.value = UpdateState.Downloading
                when (val verifyResult = storage.verify(result.file, apkFiles.downloadDir, request, apkFiles.targetDir)) {
                    is VerifySuccess -> {
                        val verifiedUpdate = verifyResult.update
                        pendingUpdate = verifiedUpdate
                        apkFiles.apkFile = verifiedUpdate.file
                        emitUpdateReady(verifiedUpdate)
                    }
                    is VerifyFailure -> {
                        mutableState.value = buildState(mapVerifyError(verifyResult.error), UpdateErrorSource.DOWNLOAD)
                    }
                }
            }
            // A cancelled download returns to Idle and shows no error.
            DownloadResult.Cancelled -> {
                mutableState.value = UpdateState.Idle
            }
            is DownloadResult.NoSpace -> {
                mutableState.value = buildState(UiText(R.string.update_error_storage), UpdateErrorSource.DOWNLOAD)
            }
            DownloadResult.TooLarge -> {
                // A null source makes this fatal at once for a forced update, with no retry
                // allowance.
                mutableState.value = buildState(UiText(R.string.update_error_file_too_large), null)
            }
            else -> {
                retryCount++
                mutableState.value = buildState(UiText(R.string.update_error_download_failed), UpdateErrorSource.DOWNLOAD)
            }
        }
    }

    /** Maps verification failures to their error messages. */
    private fun mapVerifyError(error: VerifyError): UiText = when (error) {
        VerifyError.FILE_NOT_FOUND -> UiText(R.string.update_error_verification_failed)
        VerifyError.INTEGRITY_FAILED -> UiText(R.string.update_error_sha256_mismatch)
        VerifyError.NOT_PARSEABLE -> UiText(R.string.update_error_verify_not_parseable)
        VerifyError.WRONG_PACKAGE -> UiText(R.string.update_error_verify_wrong_package)
        VerifyError.WRONG_VERSION_CODE -> UiText(R.string.update_error_verify_wrong_version_code)
        VerifyError.WRONG_VERSION_NAME -> UiText(R.string.update_error_verify_wrong_version_name)
        VerifyError.SIGNING_MISMATCH -> UiText(R.string.update_error_verify_signing_mismatch)
        VerifyError.PATH_VIOLATION -> UiText(R.string.update_error_verify_path_violation)
        VerifyError.MOVE_FAILED -> UiText(R.string.update_error_verify_move_failed)
    }

    /** Normalize SHA256 to lowercase hex or return null if invalid. */
    private fun String.normalizeSha256(): String? {
        // Trimmed and lowercased, then exactly 64 hex characters (32 bytes) are required; " AB…"
        // with 64 hex digits becomes "ab…".
        val normalized = lowercase().trim()
        return if (normalized.matches(Regex("[0-9a-f]{64}"))) normalized else null
    }

    /** Builds an error state; a forced update becomes fatal once the source's failure limit is reached. */
    fun buildState(message: UiText, source: UpdateErrorSource?): UpdateState.Error {
        // A null source is fatal at once for a forced update. CONFIG turns fatal at three failures
        // and DOWNLOAD at two; a soft update is never fatal.
        val isFatal = when (source) {
            null -> forceUpdate
            UpdateErrorSource.CONFIG -> forceUpdate && failureCount >= 3
            UpdateErrorSource.DOWNLOAD -> forceUpdate && retryCount >= 2
            else -> false
        }
        return UpdateState.Error(message, source, isFatal)
    }

    /**
     * The update check (the source form of DispatchingSuspendLambda case 6, which stays out of the
     * build): Remote Config is fetched again, then [UpdateModeResolver] says whether an update is
     * due. None sends [NoUpdateEvent]; a soft or forced one is requested. A running check is not
     * started twice.
     */
    fun checkForUpdate() {
        if (pendingJob?.isActive == true) {
            return
        }
        pendingJob = viewModelScope.launch {
            mutableState.value = UpdateState.Checking
            val fetchResult = awaitResult()
            if (fetchResult is RemoteConfigFetchResult.Error) {
                failureCount++
                Log.w("AppSelfUpdateVM", "Config fetch failed: " + fetchResult.error.javaClass.simpleName)
                mutableState.value = buildState(UiText(R.string.update_error_config_fetch_failed), UpdateErrorSource.CONFIG)
                return@launch
            }
            when (val mode = UpdateModeResolver.resolve()) {
                UpdateStatus.NONE -> eventChannel.send(NoUpdateEvent)
                else -> requestUpdate(mode)
            }
        }
    }

    fun requestUpdate(status: UpdateStatus) {
        val updateUrl = RemoteConfigHolder.updateUrl().trim()
        if (updateUrl.isBlank()) {
            failureCount++
            mutableState.value = buildState(UiText(R.string.update_error_config_invalid), UpdateErrorSource.CONFIG)
            return
        }
        val remoteConfig = RemoteConfigHolder.remoteConfig
        val configSha256 = remoteConfig.getString("app_update_sha256").trim()
        // A blank hash gives a request with no configured SHA-256. A non-blank but malformed hash
        // stops the request with a config error.
        val sha256Value = if (configSha256.isNotBlank()) {
            configSha256.normalizeSha256() ?: run {
                failureCount++
                mutableState.value = buildState(UiText(R.string.update_error_sha256_config), UpdateErrorSource.CONFIG)
                return
            }
        } else {
            null
        }
        val latestVersion = RemoteConfigHolder.latestVersion()
        val minimumVersion = RemoteConfigHolder.minimumVersion()
        // The token comes only from the URL bytes, so the same URL always gives the same token.
        val requestToken = ByteEncoding.encode(updateUrl.toByteArray(Charsets.UTF_8))
        val newRequest = SelfUpdateRequest(latestVersion, minimumVersion, updateUrl, sha256Value, status, requestToken)
        request = newRequest
        startDownload(newRequest)
    }

    /** Starts installing the verified update unless an install is already running. */
    fun startInstall() {
        // Every path after a successful compareAndSet must reset the flag, including the early
        // return when nothing is verified.
        if (!actionInProgress.compareAndSet(false, true)) {
            return
        }
        val update = pendingUpdate
        if (update == null) {
            actionInProgress.set(false)
            return
        }
        mutableState.value = UpdateState.Installing(update)
        viewModelScope.launch {
            try {
                eventChannel.send(UiEvent.LaunchInstaller(update))
            } finally {
                // Reset once the event is queued or the send is cancelled, not when the installer
                // finishes.
                actionInProgress.set(false)
            }
        }
    }

    /** Handles the outcome of opening the install settings screen. */
    fun onSettingsResult(result: SettingsLaunchResult, awaitingPermission: Boolean) {
        val update = pendingUpdate ?: return
        when (result) {
            SettingsLaunchResult.Launched -> {
                // Records that an install waits on the permission granted in settings.
                if (awaitingPermission) {
                    installPending = true
                }
            }
            SettingsLaunchResult.ActivityMissing,
            SettingsLaunchResult.Denied,
            is SettingsLaunchResult.Failed -> {
                // When no permission is awaited, a failed settings launch falls back to the offer
                // instead of an error.
                if (!awaitingPermission) {
                    mutableState.value = UpdateState.UpdateAvailable(update, true)
                    return
                }
                mutableState.value = buildState(UiText(R.string.update_error_settings_unavailable), null)
            }
        }
    }

    private fun emitUpdateReady(update: VerifiedApk) {
        // Below Android O (API 26) there is no per-app install permission, so it counts as
        // granted.
        val hasInstallPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
            installEnvironment.canRequestPackageInstalls()
        val nextState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !hasInstallPermission) {
            UpdateState.PermissionRequired(update)
        } else {
            // The flag is true only below O.
            UpdateState.UpdateAvailable(update, Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        }
        mutableState.value = nextState
    }

    private fun startDownload(request: SelfUpdateRequest) {
        // Cancel any running download first, so only the latest request's result reaches the
        // state.
        downloadJob?.cancel()
        downloadJob = viewModelScope.launch {
            mutableState.value = UpdateState.Downloading
            downloadHandle = downloader.start(request)
            downloading = true
            try {
                // Clear the handle and flag before handling the result, since handling may start
                // verification or change state.
                val result = downloader.awaitResult(downloadHandle ?: return@launch)
                downloadHandle = null
                downloading = false
                handleDownloadResult(result, request)
            } catch (e: CancellationException) {
                // viewModelScope cancelled - cleanup handled in onCleared()
            }
        }
    }

    /**
     * The install failure's retry (TaskDispatcher case 0 with MultiCaseSuspendLambda case 1): the
     * stored verified APK is checked again (ApkVerificationTask mode 1). Still good, it is offered
     * again; no longer the request's, it is downloaded anew; refused, it is dropped with its reason.
     * Without a verified APK or a request, [retry].
     */
    fun retryInstall() {
        val update = pendingUpdate
        val currentRequest = request
        if (update == null || currentRequest == null) {
            retry()
            return
        }
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val recheck = ApkVerificationTask(update, apkFiles.targetDir, currentRequest, storage as ApkVerifier, null)
                as suspend CoroutineScope.() -> ContentResult
            when (val check = withContext(Dispatchers.IO, recheck)) {
                is SigningValid -> {
                    pendingUpdate = check.apk
                    emitUpdateReady(check.apk)
                }
                is ContentFailure -> {
                    pendingUpdate = null
                    // Deletes the stored file, which lies in the verified directory.
                    apkFiles.apkFile = null
                    val text = when (check.error.ordinal) {
                        0 -> R.string.update_error_cached_apk_missing
                        4 -> R.string.update_error_cached_apk_wrong_package
                        5, 6, 8, 9 -> R.string.update_error_cached_apk_stale
                        else -> R.string.update_error_cached_apk_invalid
                    }
                    mutableState.value = buildState(UiText(text), UpdateErrorSource.DOWNLOAD)
                }
                ContentSuccess -> retry()
            }
        }
    }

    /** The verified APK the installer was given (InstallEventCollector's DownloadHandle(pending, time)). */
    @JvmField var installerApk: VerifiedApk? = null
    /** Set when the page stops while the installer has [installerApk]: the next resume checks the outcome. */
    @JvmField var returningFromInstaller = false

    /**
     * Takes the outcome of handing the verified APK to the system installer. Every result other
     * than success (pending, unavailable, denied, failed) gives the installer-unavailable error.
     */
    fun onInstallResult(result: InstallResult) {
        val update = pendingUpdate ?: return
        if (result == InstallSuccess) {
            installerApk = update
            mutableState.value = UpdateState.Installing(update)
            return
        }
        installerApk = null
        retryCount++
        mutableState.value = buildState(UiText(R.string.update_error_installer_unavailable), UpdateErrorSource.INSTALL)
    }

    override fun onCleared() {
        super.onCleared()
        downloadJob?.cancel()
        pendingJob?.cancel()
    }
}
