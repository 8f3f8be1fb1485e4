package app.core

import java.io.File

/** One download started by [Downloader.start]: what to fetch and where it goes. */
class DownloadHandle(val request: SelfUpdateRequest, val file: File)

/** The outcome of [Downloader.awaitResult]. */
sealed interface DownloadResult {
    data class Success(val file: File) : DownloadResult

    /** The HTTP call was cancelled before it completed. */
    data object Cancelled : DownloadResult

    /** The device has no room for the APK. */
    data class NoSpace(val error: Exception) : DownloadResult

    /** The APK is larger than [HttpDownloader.MAX_APK_BYTES]. */
    data object TooLarge : DownloadResult

    /** Any other failure: an HTTP error status, a broken connection, a short body. */
    data class Failed(val error: Exception) : DownloadResult
}
