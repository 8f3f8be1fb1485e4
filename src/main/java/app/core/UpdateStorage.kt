package app.core

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Checks a downloaded APK and moves it where the installer may take it from. */
interface UpdateStorage {
    suspend fun verify(file: File, downloadDir: File, request: SelfUpdateRequest, targetDir: File): VerifyResult
}

/**
 * Verifies in a fixed order, the first failure winning: the file lies in the download directory,
 * the package manager can parse it, it is this app's package, its version name is the one offered,
 * it is signed by this app's signers, and its SHA-256 is the configured one. Only then is it moved
 * to `targetDir/update-<version>.apk`.
 */
class ApkVerifier(@JvmField val context: Application) : UpdateStorage {

    override suspend fun verify(file: File, downloadDir: File, request: SelfUpdateRequest, targetDir: File): VerifyResult =
        withContext(Dispatchers.IO) { check(file, downloadDir, request, targetDir) }

    private fun check(from: File, downloadDir: File, request: SelfUpdateRequest, targetDir: File): VerifyResult {
        if (!from.exists()) {
            return VerifyFailure(VerifyError.FILE_NOT_FOUND)
        }
        // A file outside the download directory and a path that is not a regular file are both
        // path violations.
        if (!ApkFiles.isInside(from, downloadDir) || !from.isFile) {
            return VerifyFailure(VerifyError.PATH_VIOLATION)
        }
        val info = readArchiveInfo(from) ?: return VerifyFailure(VerifyError.NOT_PARSEABLE)
        val packageName = info.packageName
        if (packageName != context.packageName) {
            return VerifyFailure(VerifyError.WRONG_PACKAGE)
        }
        val versionCode = versionCodeOf(info)
        val versionName = info.versionName
        // The version name fails only when the archive has one and the request names a non-blank
        // version that differs.
        if (versionName != null && request.latestVersion.isNotBlank() && versionName != request.latestVersion) {
            return VerifyFailure(VerifyError.WRONG_VERSION_NAME)
        }
        if (!hasMatchingSignature(from)) {
            return VerifyFailure(VerifyError.SIGNING_MISMATCH)
        }
        // The hash is checked only when one is configured; the comparison is exact (the view model
        // lowercases the configured value).
        var sha256: String? = null
        if (request.expectedSha256 != null) {
            sha256 = ApkVerifier.sha256(from)
            if (sha256 != request.expectedSha256) {
                return VerifyFailure(VerifyError.INTEGRITY_FAILED)
            }
        }
        targetDir.mkdirs()
        // Only characters that are safe in a file name are kept: "1.2 beta/3" gives
        // update-1.2_beta_3.apk.
        val safeVersion = request.latestVersion.replace(Regex("[^a-zA-Z0-9._-]"), "_")
        val target = File(targetDir, "update-$safeVersion.apk")
        if (!ApkFiles.isInside(target, targetDir)) {
            return VerifyFailure(VerifyError.PATH_VIOLATION)
        }
        if (target.exists()) {
            target.delete()
        }
        val moved = if (from.renameTo(target)) {
            target.exists() && target.length() > 0L && !from.exists()
        } else {
            // Rename failed: copy, then delete the source once the copy is complete.
            try {
                from.copyTo(target, overwrite = true)
                (target.exists() && target.length() == from.length()).also { if (it) from.delete() }
            } catch (e: Exception) {
                false
            }
        }
        if (!moved) {
            return VerifyFailure(VerifyError.MOVE_FAILED)
        }
        return VerifySuccess(
            VerifiedApk(target, packageName, versionName, versionCode, target.length(), target.lastModified(), sha256, request.sourceUrlFingerprint)
        )
    }

    private fun readArchiveInfo(file: File): PackageInfo? = try {
        context.packageManager.getPackageArchiveInfo(file.absolutePath, 0)
    } catch (e: Exception) {
        null
    }

    private fun versionCodeOf(info: PackageInfo): Long =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()

    /** The archive's signers must be exactly the installed app's; an unsigned side never matches. */
    private fun hasMatchingSignature(file: File): Boolean {
        val pm = context.packageManager
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES
        return try {
            val archive = signersOf(pm.getPackageArchiveInfo(file.absolutePath, flags) ?: return false)
            val installed = signersOf(pm.getPackageInfo(context.packageName, flags))
            archive.isNotEmpty() && archive == installed
        } catch (e: Exception) {
            false
        }
    }

    private fun signersOf(info: PackageInfo): Set<Signature> {
        val signers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.signingInfo?.apkContentsSigners
        } else {
            @Suppress("DEPRECATION")
            info.signatures
        }
        return signers?.toSet().orEmpty()
    }

    /** The forms ApkVerificationTask calls the checks in. */
    companion object {
        @JvmStatic
        fun parsePackageInfo(verifier: ApkVerifier, path: String): PackageInfo? = verifier.readArchiveInfo(File(path))

        @JvmStatic
        fun versionCodeOf(verifier: ApkVerifier, info: PackageInfo): Long = verifier.versionCodeOf(info)

        @JvmStatic
        fun signaturesMatch(verifier: ApkVerifier, @Suppress("UNUSED_PARAMETER") info: PackageInfo, file: File): Boolean =
            verifier.hasMatchingSignature(file)

        @JvmStatic
        fun sha256(file: File): String {
            val digest = MessageDigest.getInstance("SHA-256")
            file.inputStream().use { input ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                }
            }
            return digest.digest().joinToString("") { "%02x".format(it) }
        }
    }
}
