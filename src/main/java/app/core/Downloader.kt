/*
 * Downloads an update APK with OkHttp into one file under the app's cache directory and turns
 * every outcome into a DownloadResult. start must be called first: it clears the directory and
 * names the target file, and awaitResult then fills that file on Dispatchers.IO. Each failure path
 * either deletes the file or returns before writing it, so after start only a Success leaves an
 * APK on disk.
 */
package app.core

import android.app.Application
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Fetches the update APK named by a [SelfUpdateRequest]. */
interface Downloader {
    /** Prepares the download directory and names the file the APK goes to. */
    fun start(request: SelfUpdateRequest): DownloadHandle

    /** Downloads over HTTP into the handle's file; cancelling the caller stops it. */
    suspend fun awaitResult(handle: DownloadHandle): DownloadResult
}

class HttpDownloader(private val application: Application) : Downloader {
    /**
     * OkHttp applies the read timeout to each read, not to the whole transfer, so a slow but
     * steady download is not cut off.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    override fun start(request: SelfUpdateRequest): DownloadHandle {
        val directory = File(application.cacheDir, ApkFiles.DOWNLOAD_DIRECTORY)
        directory.mkdirs()
        // Leftovers of an earlier download are removed, so the directory holds one APK at most.
        directory.listFiles()?.forEach { if (it.isFile) it.delete() }
        return DownloadHandle(request, File(directory, DOWNLOAD_FILE))
    }

    override suspend fun awaitResult(handle: DownloadHandle): DownloadResult = withContext(Dispatchers.IO) {
        val file = handle.file
        val call = try {
            client.newCall(Request.Builder().url(handle.request.apkUrl).build())
        } catch (e: IllegalArgumentException) {
            // Not an http(s) URL.
            return@withContext DownloadResult.Failed(e)
        }
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    return@withContext DownloadResult.Failed(IOException("HTTP ${response.code}"))
                }
                val body = response.body ?: return@withContext DownloadResult.Failed(IOException("empty response"))
                // -1 when the server sends no length; the size is then checked while reading.
                val length = body.contentLength()
                // A declared length above the cap is rejected before any byte is written. An
                // unknown length (-1) passes here and is capped while reading.
                if (length > MAX_APK_BYTES) {
                    return@withContext DownloadResult.TooLarge
                }
                // The space check runs only for a known positive length. With an unknown length, a
                // full disk shows up later as an IOException.
                val free = file.parentFile?.usableSpace ?: 0L
                if (length > 0 && length > free) {
                    return@withContext DownloadResult.NoSpace(IOException("$length bytes needed, $free free"))
                }
                var total = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            // This makes cancellation take effect between 64 KiB reads by throwing
                            // CancellationException, which the last catch handles.
                            ensureActive()
                            val read = input.read(buffer)
                            if (read < 0) break
                            total += read
                            // The cap is checked before the chunk is written, so the file never
                            // holds more than MAX_APK_BYTES. The chunk that would bring the total
                            // to 200 MiB plus one byte is dropped, and the file is closed and
                            // deleted.
                            if (total > MAX_APK_BYTES) {
                                output.close()
                                file.delete()
                                return@withContext DownloadResult.TooLarge
                            }
                            output.write(buffer, 0, read)
                        }
                    }
                }
                // An empty body, or a byte count that differs from the declared length, is a
                // failure. For example, 1000 bytes read of a declared 2000 is incomplete. With
                // length -1, only the empty case is caught.
                if (total == 0L || (length >= 0 && total != length)) {
                    file.delete()
                    return@withContext DownloadResult.Failed(IOException("incomplete download: $total of $length bytes"))
                }
                DownloadResult.Success(file)
            }
        } catch (e: IOException) {
            file.delete()
            val message = e.message.orEmpty()
            when {
                // Cancellation is checked first because OkHttp reports a cancelled call as an
                // IOException. Out-of-space is recognised only from the message text.
                call.isCanceled() -> DownloadResult.Cancelled
                message.contains("ENOSPC") || message.contains("No space left") -> DownloadResult.NoSpace(e)
                else -> DownloadResult.Failed(e)
            }
        } catch (e: CancellationException) {
            // A cancelled coroutine leaves no partial file behind.
            file.delete()
            // The HTTP call is cancelled as well, and the exception is rethrown so the coroutine's
            // cancellation carries on.
            call.cancel()
            throw e
        } catch (e: Exception) {
            // Any other exception, such as a runtime error from the stream or file, becomes Failed
            // after the file is removed.
            file.delete()
            DownloadResult.Failed(e)
        }
    }

    companion object {
        const val DOWNLOAD_FILE = "update.apk"

        /** The largest APK the update accepts: 200 MiB. */
        const val MAX_APK_BYTES = 200L * 1024 * 1024
    }
}
