/*
 * Implements one FlowCollector whose emit behaviour is picked by an integer case id, with the
 * target and extra objects supplying that case's receiver, state holder or downstream collector.
 * The cases cover several kinds of work: app-update progress, live-TV favorites, search results
 * and EPG loading, interaction-driven ripple and press state, offset animation, take-while and
 * first-match operators, and mapping of continue-watching records. Each value is cast to the type
 * its case expects, so the creator must pair the case id with matching target and extra objects.
 * Some cases keep state across emissions in the objects passed in, such as Ref holders, a list or
 * a node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.core

import androidx.compose.runtime.MutableState
import com.ixrotra.iptv.data.model.local.ContinueWatchingModel
import com.ixrotra.iptv.data.model.local.EpgProgramModel
import com.ixrotra.iptv.domain.entity.video.ContinueWatchingEntity
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Flow collector whose behaviour is selected by [caseId]; [target] and [extra]
 * carry the objects that the selected case works on.
 */
class FlowCollectorDispatch(
    val caseId: Int,
    val target: Any?,
    val extra: Any?,
) : FlowCollector<Any?> {

    /**
     * A case id paired with objects of the wrong type fails here with a ClassCastException on the
     * first emission, not at construction.
     */
    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                val input = value as ApkDownloadEvent
                val pn = target as AppUpdateViewModel
                when (input) {
                    is ApkDownloadProgress -> {
                        // Progress events overwrite the whole state with a fresh DownloadProgress,
                        // so only the latest byte count and percentage are kept.
                        pn._state.value = DownloadProgress(input.bytes, input.progress, input.totalLength)
                    }

                    is ApkDownloadComplete -> {
                        // The completion event passes the downloaded apk, together with the
                        // request carried in extra, to the view model's result handler.
                        AppUpdateViewModel.handleDownloadResult(pn, input.apk, extra as SelfUpdateRequest)
                    }
                }
            }

            1 -> {
                val favorites = value as List<FavoriteEntity>
                val p = extra as Ref.BooleanRef
                val tt = target as LiveTvViewModel

                tt.uiState.update {
                    it.copy(favorites = favorites)
                }
                tt.syncFavoriteFlags()

                val current = tt.uiState.value
                // A reload runs only on the favorites tab with the category whose id is -101;
                // otherwise only the list and flags are refreshed.
                if (current.contentType == ContentType.FAVORITES) {
                    val category = current.selectedCategory
                    if (category != null && category.id == -101L) {
                        // The flag is negated, so if the ref starts true the first emission passes
                        // false and every later one passes true.
                        tt.loadFavorites(favorites, !p.element)
                    }
                }
                // This is cleared after each emission, so only the first emission can ever see the
                // ref's starting value.
                p.element = false
            }

            2 -> {
                val channels = value as List<Long>
                val tt = target as LiveTvViewModel

                // Results apply only when the browser tab is still open and the query still equals
                // the one captured in extra, so results for an older query are dropped.
                if (tt.state.value.tab == HomeTab.CHANNEL_BROWSER &&
                    tt.state.value.filter.searchQuery == extra as String
                ) {
                    tt.uiState.update { state ->
                        state.copy(filter = filterChannelsByStreamId(state.filter, channels))
                    }
                }
            }

            3 -> {
                val tl = target as FlowCollector<Any?>
                // Programs are grouped once by channel id so each requested channel is looked up
                // in the map.
                val grouped: Map<String, List<EpgProgramModel>> = (value as List<EpgProgramModel>).groupBy { it.channelId }
                // The map's keys follow the order of the id array in extra; ids with no programs
                // map to an empty list, and programs for ids not in the array are dropped.
                tl.emit(
                    (extra as Array<String>).associateWith { grouped[it] ?: emptyList() }
                )
            }

            4 -> {
                // Forward values while the predicate holds, then stop collecting
                if ((target as suspend (Any?) -> Boolean).invoke(value)) {
                    (extra as FlowCollector<Any?>).emit(value)
                } else {
                    // The exception carries this collector as its owner so the enclosing collect
                    // can tell its own abort apart from others and stop quietly.
                    throw AbortFlowException(this)
                }
            }

            5 -> {
                // Keep the first value matching the predicate and stop collecting
                if ((target as suspend (Any?) -> Boolean).invoke(value)) {
                    (extra as Ref.ObjectRef<Any?>).element = value
                    // Aborting right after storing means later values are never tested, and the
                    // ref keeps the first match.
                    throw AbortFlowException(this)
                }
            }

            6 -> {
                val interaction = value as InteractionEvent
                val list = target as ArrayList<InteractionEvent>
                if (interaction is InteractionStart) {
                    list.add(interaction)
                } else if (interaction is InteractionStop) {
                    // A stop event removes the start it refers to, so the state stays true while
                    // any started interaction lacks its stop.
                    list.remove(interaction.start)
                }
                (extra as MutableState<Boolean>).value = !list.isEmpty()
            }

            7 -> {
                val (first, unmatchedEpgIds) = value as Pair<Int, Set<String>>
                val channels = target as List<LiveTvEntity>
                // The search finds the first channel with a non-blank EPG id that is not already
                // known to be unmatched.
                val startIdx = channels.indexOfFirst { ch ->
                    val epgId = ch.epgChannelId.trim()
                    epgId.isNotEmpty() && epgId !in unmatchedEpgIds
                }
                if (startIdx >= 0) {
                    val visibleEnd = first + 5
                    // For example, with first at 10 the window reaches 15, so a start index of 12
                    // triggers a load and 20 does not.
                    if (visibleEnd >= startIdx) {
                        (extra as LiveTvViewModel).loadEpgForChannels(startIdx = startIdx, channels = channels)
                    }
                }
            }

            8 -> {
                val interaction = value as InteractionEvent
                val instance = target as RippleInstance

                if (interaction is PressStarted) {
                    // The ripple container is created on the first press and stored on the
                    // instance, so later presses reuse it.
                    var container = instance.rippleContainer
                    if (container == null) {
                        container = createRippleContainer(instance.view)
                        instance.rippleContainer = container
                    }
                    val host = container.getRippleHost(instance)
                    host.addRipple(
                        interaction,
                        instance.bounded,
                        instance.rippleSize,
                        instance.rippleRadius,
                        instance.color.value.value,
                        instance.rippleAlpha.value.pressedAlpha,
                        instance.invalidateTicker
                    )
                    // The host is remembered so that a release or cancel removes the ripple from
                    // the same host that drew it.
                    instance.rippleHostView.value = host
                } else if (interaction is PressReleased) {
                    instance.rippleHostView.value?.removeRipple()
                } else if (interaction is PressCancelled) {
                    instance.rippleHostView.value?.removeRipple()
                } else {
                    // Any non-press interaction goes to the state layer and runs in the scope
                    // passed as extra.
                    instance.stateLayer.handleInteraction(interaction, extra as CoroutineScope)
                }
            }

            9 -> {
                val interaction = value as InteractionEvent
                val node = target as RippleModifierNode

                if (interaction is PressEvent) {
                    if (node.hasValidSize) {
                        node.handlePressInteraction(interaction)
                    } else {
                        // Presses that arrive before the node has a valid size are queued rather
                        // than dropped.
                        node.pendingInteractions.add(interaction)
                    }
                } else {
                    val scope = extra as CoroutineScope
                    var stateLayer = node.stateLayer
                    if (stateLayer == null) {
                        // The state layer is created lazily on the first non-press interaction and
                        // kept on the node for later ones.
                        stateLayer = InteractionStateLayer(node.rippleAlpha, node.bounded)
                        invalidateDraw(node)
                        node.stateLayer = stateLayer
                    }
                    stateLayer.handleInteraction(interaction, scope)
                }
            }

            10 -> {
                val newOffset = (value as PackedOffset).packedValue
                val animation = target as OffsetAnimation

                // Animate only when both offsets are specified and the vertical position changed
                if ((animation.value.packedValue and 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L &&
                    (newOffset and 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L &&
                    Float.fromBits((animation.value.packedValue and 0xFFFFFFFFL).toInt()) !=
                    Float.fromBits((newOffset and 0xFFFFFFFFL).toInt())
                ) {
                    (extra as CoroutineScope).launch {
                        animation.animateTo(PackedOffset(newOffset))
                    }
                } else {
                    // A snap runs when either offset is unspecified or only the upper 32 bits
                    // differ, so these updates jump without animation.
                    animation.snapTo(PackedOffset(newOffset))
                }
            }

            11 -> {
                val tl = target as FlowCollector<Any?>

                // A value passes downstream only when it equals the id held in extra; every other
                // value is discarded.
                if ((value as Long?) == (extra as TargetId).id) {
                    tl.emit(value)
                }
            }

            12 -> {
                val input = value as InteractionEvent
                val r = target as Ref.IntRef

                if (input is PressStarted) {
                    // The counter tracks overlapping presses: two starts and one release leave 1,
                    // so the node still counts as pressed.
                    r.element++
                } else if (input is PressReleased) {
                    r.element--
                } else if (input is PressCancelled) {
                    r.element--
                }

                val active = r.element > 0

                val node = extra as PressStateNode
                // The node is invalidated only when the pressed flag actually flips, not on every
                // event.
                if (node.isPressed != active) {
                    node.isPressed = active
                    invalidateNode(node)
                }
            }

            else -> {
                // Any case id other than 0 to 12, including negative ones, lands in this branch.
                val tl = target as FlowCollector<Any?>

                tl.emit(
                    (value as List<ContinueWatchingModel>).map {

                        // A category name that ContentType cannot parse falls back to MOVIES
                        // instead of failing the whole list.
                        ContinueWatchingEntity(
                            id = it.id.toString(),
                            videoUrl = it.videoUrl,
                            title = it.title,
                            posterUrl = it.posterUrl,
                            progress = it.progress,
                            duration = it.duration,
                            logoUrl = it.logoUrl,
                            category = try { ContentType.valueOf(it.category) } catch (e: Exception) { ContentType.MOVIES },
                            streamId = it.streamId,
                            seriesId = it.seriesId,
                            seasonNumber = it.seasonNumber,
                            updatedAt = it.updatedAt
                        )

                    }
                )
            }
        }
    }
}
