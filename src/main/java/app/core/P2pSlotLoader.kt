/*
 * Two suspending steps for P2P channel playback. loadSlot looks for a torrentManager entry with
 * the requested index, and when none exists calls in1.b on the given slot and ensureSlot; it then
 * dispatches to IO and gets or creates a per-streamId in1 in torrentRequesters before calling
 * in1.b on it. awaitReady waits for the slot's ready signal and runs the callback only if the
 * session and request are still current.
 */
package app.core

import android.util.Log

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity

import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext

import app.core.in1

class P2pSlotLoader {
    suspend fun loadSlot(
        torrentManager: ChannelRepository2,
        torrentSlot: in1,
        index: Int,
        torrentRequesters: MutableMap<String, in1>,
        channels: List<LiveTvEntity>
    ) {
        // True while no current entry matches the requested index
        var expiredOrNull = true
        if (!torrentManager.state.entries.isEmpty()) {
            for (slot in torrentManager.state.entries) {
                if (slot.itemIndex == index) {
                    expiredOrNull = false
                    break
                }
            }
        }
        if (expiredOrNull) {
            in1.b(torrentSlot)
            ChannelRepository2.ensureSlot(torrentManager, index)
        }
        AppDefaults.dispatcher(coroutineContext).runOn(DispatchTarget.IO)
        // index must lie within channels, or this throws IndexOutOfBoundsException.
        val streamId = channels[index].streamId
        // One in1 per streamId: a missing entry is created and stored, so later calls for the same
        // stream reuse it.
        var target = torrentRequesters[streamId]
        if (target == null) {
            target = in1()
            torrentRequesters[streamId] = target
        }
        in1.b(target)
    }

    suspend fun awaitReady(
        slotHolder: ResultCollector,
        currentSession: Int,
        currentRequest: Int,
        torrentManager: Action,
        torrentSlot: (String) -> Unit
    ) {
        try {
            val slot = slotHolder.slot
                ?: throw UninitializedPropertyAccessException("lateinit property slot has not been initialized")
            val await = slot.readySignal.await()
            if (await == DoneState.DONE) {
                val session = P2PManager.activeSession.get()
                val requestId = P2PManager.generation.get()
                // P2PManager.generation must equal currentSession and P2PManager.requestId must
                // equal currentRequest; if either differs, the ready result is ignored without any
                // callback.
                if (requestId == currentSession && P2PManager.requestId.get() == currentRequest) {
                    val slot2 = slotHolder.slot
                        ?: throw UninitializedPropertyAccessException("lateinit property slot has not been initialized")
                    // Reference comparison: if the active session is not this exact slot object,
                    // return without clearing switching.
                    if (session !== slot2) {
                        return
                    }
                    P2PManager.switching = false
                    torrentManager.invoke()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("P2PManager", "Error in onP2PReadyCallback: ${e.message}")
            torrentSlot(e.localizedMessage ?: "P2P readiness failed")
        }
    }
}
