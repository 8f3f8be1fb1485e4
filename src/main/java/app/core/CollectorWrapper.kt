/*
 * A single flow collector picks one of four behaviours from kind and keeps that behaviour's
 * collaborators in the untyped fields first, second and third. The two specific constructors fix
 * kind at 3 (emit in another context) or 2 (drop leading values), and the general constructor
 * takes any kind with its fields already in order. emit casts the fields back for the chosen kind,
 * so a field order that doesn't match the kind fails with a ClassCastException on the first
 * emitted value.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Flow collector whose behaviour is selected by [kind]:
 * 0 stores a predicate result in a state, 1 merges loaded EPG programs into the guide state,
 * 2 drops values while a predicate holds and 3 emits downstream in another coroutine context.
 */
class CollectorWrapper : FlowCollector<Any?> {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) {
        kind = 3
        first = emitContext
        // Kind 3 keeps the context, the result of threadContextElements for it, and a lambda
        // wrapping downstream.emit, and emit hands all three to withContextUndispatched.
        second = threadContextElements(emitContext)
        val emitRef: suspend (Any?) -> Unit = { downstream.emit(it) }
        third = emitRef
    }

    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) {
        kind = 2
        // Once matched is true, each later value goes downstream without testing the predicate;
        // with predicate "x < 3", values 1, 2, 5, 1 emit only 5 and 1.
        first = matched
        second = downstream
        third = predicate
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A false value sets the state to false without calling the predicate; a true
                // value stores the predicate's result for source.current() and source.other.value.
                val enabled = value as Boolean
                val source = second as ValuePairSource
                (first as MutableState<Boolean>).value =
                    if (enabled) {
                        (third as State<(Any?, Any?) -> Boolean>).value(source.current(), source.other.value)
                    } else {
                        false
                    }
            }
            1 -> {
                val programs = value as List<EpgProgramEntity>
                val viewModel = second as ProgramGuideViewModel
                val requestId = first as Long?
                if (requestId != null) {
                    val activeRequestId = viewModel.activeRequestId
                    // Results of an outdated request are ignored
                    if (activeRequestId == null || activeRequestId != requestId) {
                        return
                    }
                }
                programs.size
                val programsByChannel = programs
                    .groupBy { it.channelId.trim() }
                    .mapValues { it.value.sortedWith(SortComparator(11)) }
                val channelIds = third as Array<String>
                viewModel.state.update { state ->
                    val mergedPrograms = state.programsByChannel.toMutableMap()
                    // Channels in this batch get their whole program list replaced, while
                    // state.programs is appended to and programsVersion goes up by one on each
                    // merge.
                    mergedPrograms.putAll(programsByChannel)
                    val loadedIds = state.loadedChannelIds.toMutableSet()
                    loadedIds.addAll(channelIds)
                    state.copy(
                        programs = state.programs + programs,
                        programsByChannel = mergedPrograms,
                        loadedChannelIds = loadedIds,
                        programsVersion = state.programsVersion + 1
                    )
                }
                if (requestId != null) {
                    // Only a batch that matched the active request id reaches this call.
                    viewModel.onRequestCompleted()
                }
            }
            2 -> {
                val matched = first as Ref.BooleanRef
                val downstream = second as FlowCollector<Any?>
                if (matched.element) {
                    downstream.emit(value)
                    return
                }
                val predicate = third as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    return
                }
                matched.element = true
                downstream.emit(value)
            }
            else -> {
                val emitContext = first as CoroutineContext
                val emitRef = third as suspend (Any?) -> Unit
                withContextUndispatched(emitContext, value, second, emitRef)
            }
        }
    }
}
