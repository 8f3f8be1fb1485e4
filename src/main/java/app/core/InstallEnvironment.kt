package app.core

import android.app.Application
import android.os.Build

/** Whether this app may ask the system installer to install an APK. */
interface InstallEnvironment {
    fun canRequestPackageInstalls(): Boolean
}

class AndroidInstallEnvironment(@JvmField val application: Application) : InstallEnvironment {
    /** Below Android O there is no per-app install permission, so it counts as granted. */
    override fun canRequestPackageInstalls(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || application.packageManager.canRequestPackageInstalls()
}
