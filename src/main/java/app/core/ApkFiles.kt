package app.core

import android.app.Application
import java.io.File

/**
 * Where the self-update keeps its files: downloads land in [downloadDir], verified APKs are moved
 * to [targetDir] (the directory the installer's FileProvider shares), and [apkFile] is the verified
 * APK on offer.
 */
class ApkFiles(application: Application) {
    val downloadDir: File = File(application.cacheDir, DOWNLOAD_DIRECTORY)
    val targetDir: File = File(application.cacheDir, VERIFIED_DIRECTORY)

    /** Replacing or clearing it deletes the previous verified APK, so no stale file is offered. */
    var apkFile: File? = null
        set(value) {
            val previous = field
            field = value
            if (previous != null && previous != value && isInside(previous, targetDir)) {
                previous.delete()
            }
        }

    companion object {
        const val DOWNLOAD_DIRECTORY = "updates/download"
        const val VERIFIED_DIRECTORY = "updates/verified"

        /** True when [file] lies below [directory] once both paths are resolved. */
        @JvmStatic
        fun isInside(file: File, directory: File): Boolean = try {
            val dir = directory.canonicalFile
            var parent = file.canonicalFile.parentFile
            while (parent != null && parent != dir) {
                parent = parent.parentFile
            }
            parent != null
        } catch (e: Exception) {
            false
        }
    }
}
