/*
 * Attaches a VLC video layout to a player controller, doing nothing if the controller is already
 * released. It sets videoLayout on the caller's context and again on the Main dispatcher.
 * Exceptions are logged and sent to Crashlytics.
 */
package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import org.videolan.libvlc.util.VLCVideoLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VlcLayoutAttacher(
    private val controller: VLCPlayerController,
    private val layout: VLCVideoLayout,
    private val index: Int,
) {
    suspend fun attach() {
        if (controller.released.get()) return
        try {
            controller.videoLayout = layout
            withContext(Dispatchers.Main) {
                controller.videoLayout = layout
            }
        } catch (e: Exception) {
            // Failures are not rethrown, so attach returns normally even when the layout was not
            // set.
            Log.e("VLCPlayerController", "attachVLCVideoLayoutDirect error: ${e.message}", e)
            Firebase.crashlytics.recordException(e)
        }
    }
}
