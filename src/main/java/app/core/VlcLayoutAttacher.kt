package app.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import org.videolan.libvlc.util.VLCVideoLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VlcLayoutAttacher(
    private val controller: VlcPlayerController,
    private val layout: VLCVideoLayout,
    private val index: Int,
) {
    suspend fun attach() {
        // A released controller is skipped. Any exception from either assignment is logged and
        // recorded rather than passed to the caller.
        if (controller.released.get()) return
        try {
            controller.videoLayout = layout
            // The layout is assigned again on the main dispatcher after the assignment on the
            // calling thread.
            withContext(Dispatchers.Main) {
                controller.videoLayout = layout
            }
        } catch (e: Exception) {
            logError("attachVLCVideoLayoutDirect error: ", e.message, "VLCPlayerController", e)
            Firebase.crashlytics.recordException(e)
        }
    }
}
