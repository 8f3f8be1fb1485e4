package app.core

/** What the update page shows; [AppUpdateViewModel.state] holds one at a time. */
sealed interface UpdateState {
    /** Nothing requested yet, or a download was cancelled. */
    data object Idle : UpdateState

    /** The update check runs: Remote Config is fetched (DispatchingSuspendLambda case 6). */
    data object Checking : UpdateState

    /** The APK is being downloaded or verified. */
    data object Downloading : UpdateState

    /**
     * A verified APK waits to be installed. [mayNeedUnknownSources] is set where the install
     * permission cannot be checked (below Android O), so the page can point at the security
     * settings.
     */
    data class UpdateAvailable(val update: VerifiedApk, val mayNeedUnknownSources: Boolean) : UpdateState

    /** A verified APK waits for the per-app install permission (Android O and later). */
    data class PermissionRequired(val update: VerifiedApk) : UpdateState

    /** The verified APK was handed to the system installer. */
    data class Installing(val update: VerifiedApk) : UpdateState

    /** Back from the installer, the app runs the update's version. */
    data object UpToDate : UpdateState

    /** A failed step; [isFatal] leaves a forced update with no way on. */
    data class Error(val message: UiText, val source: UpdateErrorSource?, val isFatal: Boolean) : UpdateState
}

/** One-off events from [AppUpdateViewModel.events]. */
sealed interface UiEvent {
    /** Hand [update] to the system installer. */
    data class LaunchInstaller(val update: VerifiedApk) : UiEvent
}

/** Leave the page: a soft update was dismissed (PlayerTask mode 1). */
data object DismissEvent : UiEvent

/** The check found no update due (DispatchingSuspendLambda case 6): the page leaves. */
data object NoUpdateEvent : UiEvent

/** Open the per-app install permission settings (UpdateTask kind 0). */
data object InstallEventManageSources : UiEvent

/** A text given by a string resource, resolved where it is shown. */
data class UiText(val resId: Int)

/** The step a failure came from; it picks what the page's retry does. */
enum class UpdateErrorSource {
    CONFIG,
    DOWNLOAD,
    INSTALL
}

/**
 * Whether and how an update is offered ([UpdateModeResolver]): none, a soft one that can be
 * dismissed, or a forced one that cannot.
 */
enum class UpdateStatus {
    NONE,
    SOFT,
    FORCE
}

/** The outcome of opening a settings screen for the install permission. */
sealed interface SettingsLaunchResult {
    data object Launched : SettingsLaunchResult
    data object ActivityMissing : SettingsLaunchResult
    data object Denied : SettingsLaunchResult
    data class Failed(val error: Exception) : SettingsLaunchResult
}
