/*
 * Runs one of many unrelated coroutine bodies through a single SuspendLambda class, chosen by
 * caseId: list scrolling and focus, snapshot apply notifications, DataStore reads and writes,
 * update downloads, server module startup, stream playback and a marquee animation. invoke casts
 * its first argument for the case, create copies the captured first, second and third values into
 * a fresh instance, and invokeSuspend on that instance dispatches on caseId. Each body is a state
 * machine driven by label. It stores what it needs in first, second or third, advances label, and
 * returns COROUTINE_SUSPENDED when a call suspends; the next resumption re-enters the same branch
 * at that label.
 */
@file:Suppress("UNCHECKED_CAST")

package app.core

import android.util.Log
import androidx.compose.animation.core.AnimationSpec
import cafe.adriel.voyager.navigator.Navigator
import com.ixrotra.iptv.presentation.screens.splash.SplashScreen
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * One suspend lambda class shared by many call sites; [caseId] selects the body.
 * [first], [second] and [third] hold the captured values and the state kept across suspensions.
 */
class MultiCaseSuspendLambda(
    first: Any?,
    second: Any?,
    third: Any?,
    completion: Continuation<Any?>?,
    @JvmField val caseId: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the running case: 0 on the first call, then the number of the suspension
     * point the body last passed. Each case accepts only its own label values; any other value
     * goes to Errors.illegalState, after which null is returned.
     */
    @JvmField
    var label: Int = 0

    /**
     * Holds a captured value or, in the cases whose create copies it in, the argument given to
     * invoke. Several cases also reuse it to keep locals across a suspension, such as the mutex in
     * case 13 or the channel in case 24.
     */
    @JvmField
    var first: Any? = first

    /**
     * Holds the second captured value. Cases 11, 13, 24 and the marquee case also keep locals here
     * across a suspension, and some clear it once nothing later reads it.
     */
    @JvmField
    var second: Any? = second

    /**
     * Holds the third captured value. Case 8 writes its target state here before suspending,
     * because its resumption path reads the state from this field and not from first.
     */
    @JvmField
    var third: Any? = third

    /**
     * Leaves first null. For cases such as 5, 6, 14, 16, 21 and 27, create fills it afterwards
     * with invoke's argument.
     */
    constructor(second: Any?, third: Any?, completion: Continuation<Any?>?, caseId: Int) :
        this(null, second, third, completion, caseId)

    /**
     * Captures only third. It is used by cases 11, 13, 24 and the marquee case, where first is
     * either filled by create or set later by the body itself.
     */
    constructor(third: Any?, completion: Continuation<Any?>?, caseId: Int) :
        this(null, null, third, completion, caseId)

    /**
     * Fixed to case 12. The store goes to second and the transform to third, which is where case
     * 12 reads them; first takes invoke's argument later.
     */
    constructor(store: StoreImpl, transform: Function2<*, *, *>, completion: Continuation<Any?>?) :
        this(null, store, transform as SuspendLambda, completion, 12)

    /**
     * Fixed to case 25. The parameter order differs from the field layout: index lands in second
     * and suppressed in third, which is where scrollToIndexIfHidden reads them.
     */
    constructor(
        listState: ListScrollState,
        suppressed: MutableValueState,
        index: ValueState,
        completion: Continuation<Any?>?
    ) : this(listState, index, suppressed, completion, 25)

    /**
     * Fixed to case 9. Focus goes to second and pending to third; create then sets first to the
     * task scope.
     */
    constructor(pending: MutableValueState, focus: FocusHandle, completion: Continuation<Any?>?) :
        this(null, focus, pending, completion, 9)

    /**
     * Fixed to case 8. third stays null until the body stores the state there before suspending.
     */
    constructor(state: MutableValueState, source: ValueSource, completion: Continuation<Any?>?) :
        this(state, source, null, completion, 8)

    /**
     * Case 23 runs the operation in first on the input in second, then disposes the optional
     * handle in third. dispose is reached only when execute returns, either directly or through a
     * successful resumption at label 1. A thrown failure leaves the method before that point, and
     * a null handle skips disposal.
     */
    private fun awaitOperationThenDispose(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            KotlinSupport.throwOnFailure(result)
        } else {
            KotlinSupport.throwOnFailure(result)
            val runner = first as OperationRunner
            val input = second as OperationInput
            label = 1
            if (runner.execute(input, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        val handle = third as ResourceHandle?
        handle?.dispose()
        return Unit
    }

    /**
     * Case 24 loops over the events of the channel in third until it has no more elements. Each
     * event triggers a check of the global snapshot for modifications and, if there are any, a
     * call to send apply notifications. The channel and its iterator are saved in first and second
     * before each hasNext, so a resumption at label 1 continues the same loop. A normal exit
     * cancels the channel with null; a failure cancels it with that failure and is rethrown.
     */
    private fun consumeApplyRequests(result: Any?): Any? {
        var outcome = result
        val channel: Receiver
        if (label == 0) {
            KotlinSupport.throwOnFailure(outcome)
            channel = third as EventChannel
        } else if (label == 1) {
            channel = first as Receiver
        } else {
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        try {
            val iterator: EventChannelIterator
            if (label == 0) {
                iterator = EventChannelIterator(channel as EventChannel)
                first = channel
                second = iterator
                label = 1
                outcome = iterator.hasNext(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } else {
                iterator = second as EventChannelIterator
                KotlinSupport.throwOnFailure(outcome)
            }
            // outcome holds hasNext's answer, returned either directly or through resumption. When
            // it is false the channel has no more elements and the loop ends.
            while (outcome as Boolean) {
                iterator.next()
                val applyScheduled = SnapshotFlags.applyScheduled
                var hasChanges = 0
                applyScheduled.set(false)
                // Only the modified-set check runs under SnapshotGlobals.lock;
                // sendApplyNotifications is called after the lock is released. A null or empty
                // modified set means there is nothing to announce for this event.
                synchronized(SnapshotGlobals.lock) {
                    val modified = SnapshotGlobals.globalSnapshot.modifiedSet
                    if (modified != null && modified.isNotEmpty()) {
                        hasChanges = 1
                    }
                }
                if (hasChanges != 0) {
                    SnapshotGlobals.sendApplyNotifications()
                }
                first = channel
                second = iterator
                label = 1
                outcome = iterator.hasNext(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        } catch (e: Throwable) {
            // The channel is cancelled with the failure before it propagates.
            channel.cancel(
                e as? CancellationException
                    ?: CoroutineSupport.cancellationException("Channel was consumed, consumer had failed", e)
            )
            throw e
        }
        // Reached when hasNext returns false. The channel is cancelled without a cause.
        channel.cancel(null)
        return Unit
    }

    /**
     * Case 25 scrolls the list in first to the index held in second. It skips the scroll when the
     * Boolean in third is true, when the index is negative, or when an item with that index is
     * already among the visible items. Example: index 5 with visible items 3 to 7 returns at once.
     * With visible items 0 to 4, or with no visible items, scrollToItem(5) runs and may suspend at
     * label 1.
     */
    private fun scrollToIndexIfHidden(result: Any?): Any? {
        val listState = first as ListScrollState
        if (label != 0) {
            if (label == 1) {
                KotlinSupport.throwOnFailure(result)
                return Unit
            }
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        KotlinSupport.throwOnFailure(result)
        val suppressed: ValueState = third as MutableValueState
        DateFormats.displayFormat
        if (!(suppressed.value as Boolean)) {
            val index = ((second as ValueState).value as Number).toInt()
            if (index >= 0) {
                val visibleItems = listState.layoutInfo().visibleItems
                if (!(visibleItems as Collection<*>).isEmpty()) {
                    val iterator = (visibleItems as Iterable<*>).iterator()
                    while (iterator.hasNext()) {
                        if ((iterator.next() as VisibleItem).index == index) {
                            return Unit
                        }
                    }
                }
                label = 1
                if (ListScrollState.scrollToItem(listState, index, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        }
        return Unit
    }

    /**
     * Case 26 sets the int value in second to 0 and the one in third to 10, then scrolls the list
     * in first to item 0. Both writes happen only on the first call, so a resumption at label 1
     * just checks the result and finishes.
     */
    private fun resetCountsAndScrollToTop(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            KotlinSupport.throwOnFailure(result)
        } else {
            KotlinSupport.throwOnFailure(result)
            ((second as MutableIntValue) as SnapshotIntValue).setIntValue(0)
            ((third as MutableIntValue) as SnapshotIntValue).setIntValue(10)
            val listState = first as ListScrollState
            label = 1
            if (ListScrollState.scrollToItem(listState, 0, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    /**
     * Case 27 scrolls to item 0 (label 1), waits for one frame from the context's frame clock
     * (label 2), then requests focus on the handle in third. Label 0 falls through into the frame
     * wait, so both a direct return from scrollToItem and its resumption reach the same wait. A
     * failing focus request is swallowed, so once the run gets this far it returns Unit.
     */
    private fun scrollToTopThenFocus(result: Any?): Any? {
        val scope = first as TaskScope
        if (label == 0 || label == 1) {
            if (label == 0) {
                KotlinSupport.throwOnFailure(result)
                val listState = second as ListScrollState
                first = scope
                label = 1
                if (ListScrollState.scrollToItem(listState, 0, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } else {
                KotlinSupport.throwOnFailure(result)
            }
            val frameCallback = FrameCallback(23)
            first = scope
            label = 2
            if (FrameClocks.frameClockOf(context).awaitFrame(frameCallback, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        } else if (label == 2) {
            KotlinSupport.throwOnFailure(result)
        } else {
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        val focus = third as FocusHandle
        try {
            FocusHandle.request(focus)
        } catch (e: Throwable) {
            // A failed focus request is ignored.
        }
        return Unit
    }

    /**
     * Case 28 acts on the current screen state in third. A TextState sends a TextEvent with its
     * text to the sink in first and may suspend at label 1. A RestartState replaces the
     * navigator's screen with a new SplashScreen, and any other state does nothing. The state is
     * read only on the first call, so a change made while send is suspended is not examined again.
     */
    private fun handleScreenState(result: Any?): Any? {
        val screenState: ValueState = third as MutableValueState
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            KotlinSupport.throwOnFailure(result)
        } else {
            KotlinSupport.throwOnFailure(result)
            val value = screenState.value as ScreenState
            if (value is TextState) {
                val current = screenState.value as ScreenState
                val text = (current as TextState).text
                val sink = first as EventSink
                label = 1
                if (sink.send(TextEvent(text), this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } else if (value is RestartState) {
                (second as Navigator).replace(SplashScreen())
            }
        }
        return Unit
    }

    /**
     * Builds the instance that actually runs: a new MultiCaseSuspendLambda of the same case,
     * holding this instance's captured values cast to the types that case expects. This instance
     * therefore never advances itself. For cases 0, 5, 6, 9, 11, 12, 14, 16, 21, 27 and the
     * default branch, value (invoke's first argument) is written into first. The other cases keep
     * their captured first and ignore value. A captured value of the wrong type fails the cast
     * here, before the body runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val continuation = completion as Continuation<Any?>
        when (caseId) {
            0 -> {
                val lambda = MultiCaseSuspendLambda(second as ObservedValue, third as MutableValueState, continuation, 0)
                lambda.first = value
                return lambda
            }
            1 -> return MultiCaseSuspendLambda(
                first as UpdateController, second as DownloadTarget, third as UpdateRequest, continuation, 1
            )
            2 -> return MultiCaseSuspendLambda(
                first as ModuleInitializer, second as ServerApplication, third as ClassLoader, continuation, 2
            )
            3 -> return MultiCaseSuspendLambda(first as ByteSource, second as ByteSink, third as Long?, continuation, 3)
            4 -> return MultiCaseSuspendLambda(first as ScrollParent, second as LayoutHandle, third as RectSource, continuation, 4)
            5 -> {
                val lambda = MultiCaseSuspendLambda(second as ValueCollector, third as ChannelSource, continuation, 5)
                lambda.first = value
                return lambda
            }
            6 -> {
                val lambda = MultiCaseSuspendLambda(second as SendTarget, third, continuation, 6)
                lambda.first = value
                return lambda
            }
            7 -> return MultiCaseSuspendLambda(
                first as Joinable, second as ChannelOwner, third as CompletionHandlerEntry, continuation, 7
            )
            // The constructors dedicated to cases 8, 9, 12 and 25 set caseId themselves, so no
            // number is passed here.
            8 -> return MultiCaseSuspendLambda(first as MutableValueState, second as ValueSource, continuation)
            9 -> {
                val lambda = MultiCaseSuspendLambda(third as MutableValueState, second as FocusHandle, continuation)
                lambda.first = value
                return lambda
            }
            10 -> return MultiCaseSuspendLambda(
                first as LiveTvBrowserViewModel, second as String, third as String, continuation, 10
            )
            11 -> {
                val lambda = MultiCaseSuspendLambda(third as StoreImpl, continuation, 11)
                lambda.first = value
                return lambda
            }
            12 -> {
                val lambda = MultiCaseSuspendLambda(
                    second as StoreImpl, third as SuspendLambda as Function2<*, *, *>, continuation
                )
                lambda.first = value
                return lambda
            }
            13 -> return MultiCaseSuspendLambda(third as DatabaseWriter, continuation, 13)
            14 -> {
                val lambda = MultiCaseSuspendLambda(second as ScrollStateImpl, third as Function2<*, *, *>, continuation, 14)
                lambda.first = value
                return lambda
            }
            15 -> return MultiCaseSuspendLambda(
                first as ScrollStateImpl, second as MutationPriority, third as Function2<*, *, *>, continuation, 15
            )
            16 -> {
                val lambda = MultiCaseSuspendLambda(second as InputAction, third as InputHandler, continuation, 16)
                lambda.first = value
                return lambda
            }
            17 -> return MultiCaseSuspendLambda(
                first as ServerEnvironment, second as ServerApplication, third as ClassLoader, continuation, 17
            )
            18 -> return MultiCaseSuspendLambda(
                first as ResolvedStream, second as MediaRequest, third as PlaybackManager, continuation, 18
            )
            19 -> return MultiCaseSuspendLambda(
                first as StreamQuery, second as PlaybackManager, third as MediaRequest, continuation, 19
            )
            20 -> return MultiCaseSuspendLambda(first as PlaybackManager, second as String, third as String, continuation, 20)
            21 -> {
                val lambda = MultiCaseSuspendLambda(second as ReloadableModuleLoader, third as ValueCollector, continuation, 21)
                lambda.first = value
                return lambda
            }
            22 -> return MultiCaseSuspendLambda(first as TaskContext, second as ValueFlow, third as SendScope, continuation, 22)
            23 -> return MultiCaseSuspendLambda(
                first as OperationRunner, second as OperationInput, third as ResourceHandle?, continuation, 23
            )
            24 -> return MultiCaseSuspendLambda(third as EventChannel, continuation, 24)
            // The arguments follow the constructor's order (list, suppressed, index), which puts
            // them back into first, third and second respectively.
            25 -> return MultiCaseSuspendLambda(
                first as ListScrollState, third as MutableValueState, second as ValueState, continuation
            )
            26 -> return MultiCaseSuspendLambda(
                first as ListScrollState, second as MutableIntValue, third as MutableIntValue, continuation, 26
            )
            27 -> {
                val lambda = MultiCaseSuspendLambda(second as ListScrollState, third as FocusHandle, continuation, 27)
                lambda.first = value
                return lambda
            }
            28 -> return MultiCaseSuspendLambda(
                first as EventSink, second as Navigator, third as MutableValueState, continuation, 28
            )
            else -> {
                // Whatever caseId this instance had, the copy built here is case 29, with the
                // animation distance from value in first.
                val lambda = MultiCaseSuspendLambda(third as MarqueeNode, continuation, 29)
                lambda.first = value
                return lambda
            }
        }
    }

    /**
     * Entry point for callers. It casts p1 to the scope or value type the case expects, then
     * starts a new run through create and invokeSuspend(Unit). when takes the first matching arm,
     * so cases 0, 11, 14 and 16 get their own types, the range arm covers the rest of 1..28, and
     * any other caseId is treated as a nullable Float. A null p1 throws in every arm except the
     * last, since those arms cast to non-null types.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val argument: Any? = when (caseId) {
            0 -> p1 as SendScope
            11 -> p1 as ValueCollector
            14 -> p1 as ScrollingScope
            16 -> p1 as InputScope
            in 1..28 -> p1 as TaskScope
            else -> p1 as Float?
        }
        // p2 must be the caller's continuation. The result of invokeSuspend is returned unchanged,
        // including COROUTINE_SUSPENDED.
        return (create(argument, p2 as Continuation<*>) as MultiCaseSuspendLambda).invokeSuspend(Unit)
    }

    /**
     * Advances the body selected by caseId. At label 0 a branch checks result for a failure, reads
     * its inputs, sets label to the next value before the suspending call, and returns
     * COROUTINE_SUSPENDED if that call suspends. On resumption, result carries the call's outcome
     * and the branch for that label continues from there. Cases 23 to 28 are handed to the private
     * methods above.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (caseId) {
            // Case 0 collects a flow built from a ReadLambda over the observed value in second.
            // Each element goes to a ForwardingCollector bound to the send scope from invoke, the
            // same observed value and the state in third. The run stays suspended at label 1 for
            // as long as collect does.
            0 -> {
                val source = second as ObservedValue
                if (label != 0) {
                    if (label == 1) {
                        KotlinSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val scope = first as SendScope
                    val flow = androidx.compose.runtime.d.k(ReadLambda(source, 0))
                    val collector = ForwardingCollector(scope, source, third as MutableValueState, 0)
                    label = 1
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Case 1 is the update download. It first checks for a cached APK on the IO dispatcher
            // (label 1) and, only if none is cached, marks the UI as downloading and downloads it
            // (label 2). A usable result at either step stores the APK in readyApk and calls
            // onApkReady. A rejection or a failure clears readyApk, deletes the target file, and
            // posts an error state for the DOWNLOAD stage. A resumption at label 2 goes straight
            // to the download result.
            1 -> {
                val target = second as DownloadTarget
                val controller = first as UpdateController
                val repository = controller.apkRepository
                val uiState = controller.uiState
                val storage = controller.storage
                val stage = UpdateStage.DOWNLOAD
                val downloadOutcome: Any?
                if (label == 2) {
                    KotlinSupport.throwOnFailure(result)
                    downloadOutcome = result
                } else {
                    val checkOutcome: Any?
                    if (label == 1) {
                        KotlinSupport.throwOnFailure(result)
                        checkOutcome = result
                    } else if (label == 0) {
                        KotlinSupport.throwOnFailure(result)
                        val downloadTarget = second as DownloadTarget
                        val request = third as UpdateRequest
                        val cacheDir = storage.cacheDir
                        label = 1
                        val apkRepository = repository as DefaultApkRepository
                        DispatcherRegistry.defaultDispatcher
                        // The check passes request before the repository to ApkTask; the download
                        // call below passes them in the opposite order.
                        checkOutcome = CoroutineCalls.runWithContext(
                            IoDispatcher.instance,
                            ApkTask(downloadTarget, cacheDir, request, apkRepository, null),
                            this
                        )
                        if (checkOutcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val check = checkOutcome as CachedApkResult
                    // A valid cached APK ends the run here, with no download.
                    if (check is CachedApkValid) {
                        val apk = check.apk
                        controller.readyApk = apk
                        controller.onApkReady(apk)
                        return Unit
                    }
                    // CachedApkAbsent skips this block and goes on to the download. A result that
                    // is none of valid, absent or rejected reaches noWhenBranch.
                    if (!CommonUtils.areEqual(check, CachedApkAbsent.instance)) {
                        if (check is CachedApkRejected) {
                            controller.readyApk = null
                            val file = target.file
                            // The file is deleted only when it lies inside the cache directory and
                            // is a regular file, so a target outside the cache is not removed by
                            // this branch.
                            if (FileChecks.isInside(file, storage.cacheDir) && file.isFile) {
                                file.delete()
                            }
                            // The reason's ordinal selects the message: 0 gives missing, 4 gives
                            // wrong package, 5, 6, 8 or 9 give stale, and every other ordinal
                            // gives invalid. For example, ordinal 8 yields
                            // update_error_cached_apk_stale and ordinal 2 yields
                            // update_error_cached_apk_invalid.
                            val ordinal = check.reason.ordinal
                            val errorState = controller.errorState(
                                if (ordinal != 0)
                                    if (ordinal != 4)
                                        if (ordinal != 5 && ordinal != 6 && ordinal != 8 && ordinal != 9)
                                            StringResourceText(AppStrings.update_error_cached_apk_invalid)
                                        else StringResourceText(AppStrings.update_error_cached_apk_stale)
                                    else StringResourceText(AppStrings.update_error_cached_apk_wrong_package)
                                else StringResourceText(AppStrings.update_error_cached_apk_missing),
                                stage
                            )
                            uiState.putState(null, errorState)
                            return Unit
                        }
                        Errors.noWhenBranch()
                        return null
                    }
                    // Only the absent case reaches this point. The UI switches to the downloading
                    // state before the download starts, and label 2 makes the resumption land in
                    // the result handling below.
                    uiState.putState(null, DownloadingState.instance)
                    val downloadTarget = second as DownloadTarget
                    val request = third as UpdateRequest
                    val cacheDir = storage.cacheDir
                    label = 2
                    val apkRepository = repository as DefaultApkRepository
                    DispatcherRegistry.defaultDispatcher
                    downloadOutcome = CoroutineCalls.runWithContext(
                        IoDispatcher.instance,
                        ApkTask(downloadTarget, cacheDir, apkRepository, request, null),
                        this
                    )
                    if (downloadOutcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // downloadOutcome comes either from the direct return of the download or from the
                // resumption at label 2.
                val download = downloadOutcome as DownloadResult
                if (download is DownloadSucceeded) {
                    val apk = download.apk
                    controller.readyApk = apk
                    controller.onApkReady(apk)
                    return Unit
                }
                if (download is DownloadFailed) {
                    controller.readyApk = null
                    val file = target.file
                    // Same cleanup as for a rejected cached APK, except that the error text is
                    // derived from the download failure.
                    if (FileChecks.isInside(file, storage.cacheDir) && file.isFile) {
                        file.delete()
                    }
                    val errorState = controller.errorState(UpdateController.errorText(download.failure), stage)
                    uiState.putState(null, errorState)
                    return Unit
                }
                Errors.noWhenBranch()
                return null
            }
            // Case 2 calls the initializer's block as a three-argument suspend function with the
            // application, the class loader and this continuation. The block's result is discarded
            // and Unit is returned.
            2 -> {
                if (label != 0) {
                    if (label == 1) {
                        KotlinSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val initializer = first as ModuleInitializer
                    val application = second as ServerApplication
                    val classLoader = third as ClassLoader
                    val block = initializer.block
                    label = 1
                    if ((block as Function3<Any?, Any?, Any?, Any?>).invoke(application, classLoader, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Case 3 copies from the byte source to the sink; a null limit means Long.MAX_VALUE.
            // The copy's return value, including COROUTINE_SUSPENDED, is returned unchanged, and
            // on resumption the delivered result is returned as it is. For an unexpected label the
            // branch returns null after Errors.illegalState.
            3 -> {
                val outcome: Any?
                if (label != 0) {
                    if (label == 1) {
                        KotlinSupport.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val source = first as ByteSource
                    val sink = second as ByteSink
                    val limit = third as Long?
                    val maxBytes = limit ?: Long.MAX_VALUE
                    label = 1
                    outcome = ByteChannels.copyTo(source, sink, maxBytes, this)
                }
                return outcome
            }
            // Case 4 brings a layout region into view inside the scroll parent. If the region's
            // bounds are null or already visible, nothing is queued. Otherwise a cancellable wait
            // is paired with a ScrollRequest and placed in the scroller's queue, an animation is
            // launched if none is running, and the run suspends until that wait is resumed or
            // cancelled.
            4 -> {
                val parent = first as ScrollParent
                if (label != 0) {
                    if (label == 1) {
                        KotlinSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val scroller = parent.contentScroller
                    val boundsProvider = BoundsProvider(parent, second as LayoutHandle, third as RectSource)
                    // label becomes 1 before this continuation is wrapped in the wait below, so a
                    // later resumption of the wait lands in the label 1 path.
                    label = 1
                    val initialBounds = boundsProvider.invoke() as Bounds?
                    var outcome: Any?
                    if (initialBounds != null && !scroller.isVisible(initialBounds, scroller.viewportSize)) {
                        val continuation = CancellableWait(1, Continuations.intercepted(this))
                        continuation.initCancellability()
                        val request = ScrollRequest(boundsProvider, continuation)
                        val queue = scroller.requestQueue
                        val requests = queue.requests
                        // The bounds are read again after the wait exists. If they have become
                        // null, the wait completes at once with Unit and nothing is queued.
                        val currentBounds = boundsProvider.invoke() as Bounds?
                        if (currentBounds == null) {
                            continuation.resumeWith(Result.success(Unit))
                        } else {
                            continuation.invokeOnCancellation(PairCaptureLambda(13, queue, request))
                            // The queue is scanned from its last request down to the first, to
                            // find where the new request fits among the requests that still have
                            // bounds.
                            val range = Builders.rangeUntil(0, requests.size)
                            val lowest = range.first
                            var index = range.last
                            var inserted = false
                            if (lowest <= index) {
                                while (true) {
                                    val existing = (requests.content[index] as ScrollRequest).currentBounds.invoke() as Bounds?
                                    if (existing != null) {
                                        val intersection = currentBounds.intersect(existing)
                                        // An intersection equal to the new bounds means the new
                                        // region lies inside this request's region. The new
                                        // request is then inserted right after it and the scan
                                        // ends. Example: with queued requests A and B and the new
                                        // region inside B, it goes to index 2.
                                        if (intersection == currentBounds) {
                                            index++
                                            requests.add(index, request)
                                            inserted = true
                                            break
                                        }
                                        // Here the two regions do not contain each other, so this
                                        // request and every one after it are cancelled with the
                                        // interruption message, counting down from the end to
                                        // index. When the existing region lies inside the new one
                                        // (intersection equal to existing), nothing is cancelled
                                        // and the scan moves to the earlier request.
                                        if (intersection != existing) {
                                            val cause = CancellationException(
                                                "bringIntoView call interrupted by a newer, non-overlapping call"
                                            )
                                            var i = requests.size - 1
                                            if (i >= index) {
                                                while (true) {
                                                    (requests.content[i] as ScrollRequest).continuation.cancel(cause)
                                                    if (i == index) {
                                                        break
                                                    }
                                                    i--
                                                }
                                            }
                                        }
                                    }
                                    if (index == lowest) {
                                        break
                                    }
                                    index--
                                }
                            }
                            // No containing request was found, so the new request goes to the
                            // front of the queue.
                            if (!inserted) {
                                requests.add(0, request)
                            }
                            if (!scroller.animationRunning) {
                                scroller.launchAnimation()
                            }
                        }
                        // getResult returns COROUTINE_SUSPENDED while the wait is pending; any
                        // other result is reported as Unit.
                        outcome = continuation.getResult()
                        if (outcome !== COROUTINE_SUSPENDED) {
                            outcome = Unit
                        }
                    } else {
                        outcome = Unit
                    }
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Case 5 opens a channel from the source in the task scope given to invoke. It then
            // emits the channel's elements into the collector in second through
            // ChannelFlows.emitFromChannel, passing true as the third argument.
            5 -> {
                if (label != 0) {
                    if (label == 1) {
                        KotlinSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val scope = first as TaskScope
                    val collector = second as ValueCollector
                    val channel = (third as ChannelSource).openIn(scope)
                    label = 1
                    if (ChannelFlows.emitFromChannel(collector, channel, true, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Case 6 sends the element in third to the target and reports the outcome as a value
            // instead of throwing. ChannelOutcome wraps Unit on success, or ChannelClosed with the
            // cause when the send throws or resumes with a failure. Only a failure passed to the
            // first call, before the send starts, escapes as an exception.
            6 -> {
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    outcome = try {
                        KotlinSupport.throwOnFailure(result)
                        Unit
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val target = second as SendTarget
                    val element = third
                    outcome = try {
                        label = 1
                        if (target.send(element, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Unit
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                }
                var value: Any? = Unit
                if (outcome is ResultFailure) {
                    value = ChannelClosed(Results.exceptionOf(outcome))
                }
                return ChannelOutcome(value)
            }
            // Case 7 waits for the job in first to finish, then removes the handler entry from the
            // owner's handlers and calls ByteChannels.finish on the owner. The same two steps also
            // run before rethrowing when join throws or resumes with a failure, so the entry is
            // removed however join ends.
            7 -> {
                val handler = third as CompletionHandlerEntry
                val owner = second as ChannelOwner
                val handlers = owner.handlers
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        KotlinSupport.throwOnFailure(result)
                    } catch (e: Throwable) {
                        handlers.remove(handler)
                        ByteChannels.finish(owner)
                        throw e
                    }
                } else {
                    KotlinSupport.throwOnFailure(result)
                    try {
                        val job = first as Joinable
                        label = 1
                        if (job.join(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        handlers.remove(handler)
                        ByteChannels.finish(owner)
                        throw e
                    }
                }
                handlers.remove(handler)
                ByteChannels.finish(owner)
                return Unit
            }
            // Case 8 awaits a value from the source and writes it into the state. Before
            // suspending, the state is copied into third, because the resumption path at label 1
            // reads it from there. The constructor left third null, so without that copy the cast
            // on resumption would fail.
            8 -> {
                val state: MutableValueState
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    state = third as MutableValueState
                    KotlinSupport.throwOnFailure(result)
                    value = result
                } else {
                    KotlinSupport.throwOnFailure(result)
                    state = first as MutableValueState
                    val source = second as ValueSource
                    third = state
                    label = 1
                    value = KotlinSupport.awaitValue(source, this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                state.value = value
                return Unit
            }
            // Case 9 moves focus once a request is pending. If the Boolean state in third is
            // false, it returns at once. Otherwise it waits one frame, requests focus on the
            // handle in second while ignoring any failure, and sets the pending flag back to
            // false. The flag is cleared even when the focus request throws.
            9 -> {
                val pending = third as MutableValueState
                val scope = first as TaskScope
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    KotlinSupport.throwOnFailure(result)
                } else {
                    KotlinSupport.throwOnFailure(result)
                    if (!(pending.value as Boolean)) {
                        return Unit
                    }
                    val frameCallback = FrameCallback(23)
                    first = scope
                    label = 1
                    if (FrameClocks.frameClockOf(context).awaitFrame(frameCallback, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val focus = second as FocusHandle
                try {
                    FocusHandle.request(focus)
                } catch (e: Throwable) {
                    // A failed focus request is ignored.
                }
                pending.value = false
                return Unit
            }
            // Case 10 runs a Live TV search for the query in second and collects the results with
            // a handler built from the view model and the string in third. Success returns Unit
            // from inside the try. Any Exception, whether from starting the search, from collect,
            // or delivered on resumption, is logged and turns the browser state's search into
            // LoadStatus.Error.
            10 -> {
                val viewModel = first as LiveTvBrowserViewModel
                val error: Exception
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    error = try {
                        KotlinSupport.throwOnFailure(result)
                        return Unit
                    } catch (e: Exception) {
                        e
                    }
                } else {
                    KotlinSupport.throwOnFailure(result)
                    error = try {
                        val results = viewModel.searchRepository.search(second as String, false)
                        val handler = ValueHandler(2, viewModel, third as String)
                        label = 1
                        if (results.collect(handler, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    } catch (e: Exception) {
                        e
                    }
                }
                Log.e(viewModel.logTag, "Live TV browser search failed: " + error.message)
                val browserState = viewModel.browserState
                var expected: Any?
                var current: LiveTvBrowserState
                // Compare-and-set loop. The copy is built from the value just read and is written
                // only if the state still holds that value; otherwise the read and the copy are
                // repeated, so a concurrent update is not overwritten.
                do {
                    val value = browserState.value
                    expected = value
                    current = value as LiveTvBrowserState
                } while (!browserState.compareAndSet(expected,
                        LiveTvBrowserState.copyState(current, false, null, null, null,
                        SearchState.copySearch(current.search, null, null, null, null, null, LoadStatus.Error, null, null, null, null, 991), null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, 0, null, null, null, false, 0L, 0L, 0L, 0L,
                        null, 0L, 0L, false, 0, 0, 0, 0, null, null, null, null, null, -33, 1048575)))
                return Unit
            }
            // Case 11 is the data flow of a DataStore-style store. It first reads the current
            // state on the store's read dispatch context (label 1). StoreData emits its value
            // (label 2) and continues, StoreReadError throws its stored error, StoreClosed ends
            // the run, and StoreUninitialized goes to the illegal-state path. After that it hands
            // the collector a flow of later updates and stays suspended at label 3 until that
            // emission ends.
            11 -> {
                val store = third as StoreImpl
                val collector: ValueCollector
                val state: StoreState
                when (label) {
                    0, 1 -> {
                        val outcome: Any?
                        if (label == 0) {
                            KotlinSupport.throwOnFailure(result)
                            collector = first as ValueCollector
                            first = collector
                            label = 1
                            outcome = CoroutineCalls.runWithContext(
                                store.readScope.dispatchContext, StoreTask(store, null, 2), this
                            )
                            if (outcome === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            collector = first as ValueCollector
                            KotlinSupport.throwOnFailure(result)
                            outcome = result
                        }
                        state = outcome as StoreState
                        if (state is StoreData) {
                            val value = state.value
                            first = collector
                            second = state
                            label = 2
                            if (collector.emit(value, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            if (state is StoreUninitialized) {
                                Errors.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                                return null
                            }
                            if (state is StoreReadError) {
                                throw state.readError
                            }
                            if (state is StoreClosed) {
                                return Unit
                            }
                        }
                    }
                    2 -> {
                        state = second as StoreData
                        collector = first as ValueCollector
                        KotlinSupport.throwOnFailure(result)
                    }
                    3 -> {
                        KotlinSupport.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Later updates are filtered against the state just read and mapped to data.
                val updates = store.stateCache.updates
                val readTask = StoreTask(store, null, 0)
                val started = FlowOperator(20, readTask, updates)
                val filter = StateFilter(2, null, 0)
                val filtered = FlowOperator(23, started, filter)
                val stateLambda = StateLambda(state, null, 6)
                val combined = FlowOperator(filtered, stateLambda)
                val wrapped = FlowWrapper(23, combined)
                val extractor = DataExtractor(store, null)
                val mapped = MappedFlow(wrapped, extractor)
                // first and second are cleared because nothing after this call reads them; the
                // label 3 path only checks the result.
                first = null
                second = null
                label = 3
                if (CoroutineCalls.emitAllFrom(collector, mapped, this) !== COROUTINE_SUSPENDED) {
                    return Unit
                }
                return COROUTINE_SUSPENDED
            }
            // Case 12 submits an update to the store's write actor and waits for its answer. A
            // WriteMessage carries the transform from third, a fresh CompletableDeferred, the
            // store's current cached state and the caller's context, and trySend puts it on the
            // actor's channel. A closed channel throws its cause, or ClosedChannelError when it
            // closed without one. Any other failed send reaches the "Check failed." path. The
            // value that completes the deferred becomes the lambda's result.
            12 -> {
                val store = second as StoreImpl
                if (label != 0) {
                    if (label == 1) {
                        KotlinSupport.throwOnFailure(result)
                        // The deferred's value arrives as the resumption result and is returned as
                        // the lambda's result.
                        return result
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val scope = first as TaskScope
                    val ack = Builders.completableDeferred()
                    val current = store.stateCache.current()
                    val message = WriteMessage(
                        third as SuspendLambda as Function2<Any?, Any?, Any?>, ack, current, scope.currentContext()
                    )
                    val actor = store.writeActor
                    val offer = (actor.target as EventChannel).trySend(message)
                    if (offer is ChannelClosed) {
                        val cause = offer.cause
                        throw cause ?: ClosedChannelError("Channel was closed normally")
                    }
                    if (offer !is ChannelFailed) {
                        // getAndIncrement returning 0 means no message was counted before this
                        // one, so this call launches the worker; at a count of 1 or more the
                        // worker is not launched again. Example: the first message moves the count
                        // from 0 to 1 and starts a WorkerLambda job, while a second message moves
                        // it from 1 to 2 and only waits.
                        if ((actor.counter as MessageCounter).count.getAndIncrement() == 0) {
                            CoroutineCalls.launchJob(actor.scope as JobScope, null, null, WorkerLambda(actor, null, 16), 3)
                        }
                        label = 1
                        val outcome = ack.await(this)
                        return if (outcome === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else outcome
                    }
                    Errors.illegalState("Check failed.")
                }
                return null
            }
            // Case 13 takes the writer's mutex, runs a transaction on the database's box store
            // with a TaskRunnable, and unlocks in a finally block, so the mutex is released even
            // when the transaction throws. Mutex and writer are saved in first and second before
            // lock can suspend, because the resumption at label 1 reads them from there.
            13 -> {
                val writer: DatabaseWriter
                val mutex: AsyncMutex
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    writer = second as DatabaseWriter
                    mutex = first as AsyncMutex
                    KotlinSupport.throwOnFailure(result)
                } else {
                    KotlinSupport.throwOnFailure(result)
                    writer = third as DatabaseWriter
                    mutex = writer.mutex
                    first = mutex
                    second = writer
                    label = 1
                    if (mutex.lock(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                try {
                    val database = writer.database
                    database.boxStore.runInTx(TaskRunnable(8, database))
                } finally {
                    mutex.unlock(null)
                }
                return Unit
            }
            // Case 14 runs a scroll block with the scrolling scope from invoke. It keeps the
            // isScrolling state of the ScrollStateImpl in second true only while the block runs.
            // The state is reset to false on normal completion, on a throw from the block and on a
            // failed resumption, each time before any exception propagates.
            14 -> {
                val scrolling = (second as ScrollStateImpl).isScrolling
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        KotlinSupport.throwOnFailure(result)
                    } catch (e: Throwable) {
                        (scrolling as SnapshotValueState).value = false
                        throw e
                    }
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val scope = first as ScrollingScope
                    (scrolling as SnapshotValueState).value = true
                    try {
                        val block = third as Function2<Any?, Any?, Any?>
                        label = 1
                        if (block.invoke(scope, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        scrolling.value = false
                        throw e
                    }
                }
                (scrolling as SnapshotValueState).value = false
                return Unit
            }
            // Case 15 starts a scroll. It builds a case 14 instance with no completion to serve as
            // the block, then passes it, with the priority, the state's mutation mutex and its
            // scroll scope, to a MutationTask run through Helpers.runScoped. If that instance is
            // invoked, its invoke goes through create, which builds the copy that actually runs.
            15 -> {
                if (label != 0) {
                    if (label == 1) {
                        KotlinSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val state = first as ScrollStateImpl
                    val mutex = state.mutationMutex
                    val scope = state.scrollScope
                    val priority = second as MutationPriority
                    val block = MultiCaseSuspendLambda(state, third as Function2<*, *, *>, null, 14)
                    label = 1
                    if (Helpers.runScoped(MutationTask(priority, mutex, block, scope, null), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Case 16 invokes the input action with a PairCaptureLambda that pairs the input scope
            // from invoke with the handler in third. It returns Unit once the action finishes.
            16 -> {
                if (label != 0) {
                    if (label == 1) {
                        KotlinSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val scope = first as InputScope
                    val action = second as InputAction
                    val handler = PairCaptureLambda(22, scope, third as InputHandler)
                    label = 1
                    if (action.invoke(handler, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Case 17 starts the server application's modules. The startup mode comes from the
            // ktor.application.startup property, lower-cased with Locale.ROOT: concurrent selects
            // CONCURRENT, sequential or a missing property selects SEQUENTIAL, and any other value
            // throws. For example, Concurrent becomes concurrent, while parallel fails. The mode's
            // ordinal then picks PrimaryStarter for 0 and SecondaryStarter for 1. The starter
            // receives the application, the class loader and the module list, and the run suspends
            // at label 1.
            17 -> {
                val environment = first as ServerEnvironment
                val config = environment.config
                if (label == 0) {
                    KotlinSupport.throwOnFailure(result)
                    val startupProperty = (config.target as ConfigProperty).propertyOrNull("ktor.application.startup")
                    val startupValue: String?
                    if (startupProperty != null) {
                        val raw = (startupProperty.values as Map<*, *>)[startupProperty.path as String]
                        startupValue = (raw as String).lowercase(Locale.ROOT)
                    } else {
                        startupValue = null
                    }
                    val mode: StartupMode
                    if (CommonUtils.areEqual(startupValue, "concurrent")) {
                        mode = StartupMode.CONCURRENT
                    } else {
                        if (!CommonUtils.areEqual(startupValue, "sequential") && startupValue != null) {
                            throw IllegalStateException("Invalid startup mode: " + startupValue)
                        }
                        mode = StartupMode.SEQUENTIAL
                    }
                    val ordinal = mode.ordinal
                    val starter: ModuleStarter
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            Errors.noWhenBranch()
                            return null
                        }
                        starter = SecondaryStarter.instance
                    } else {
                        starter = PrimaryStarter.instance
                    }
                    val application = second as ServerApplication
                    val classLoader = third as ClassLoader
                    val setup = environment.moduleSetup
                    val modulesProperty = (config.target as ConfigProperty).propertyOrNull("ktor.application.modules")
                    // Modules named in ktor.application.modules are collected here; a missing
                    // property yields an empty list.
                    var moduleNames: Iterable<*>? = if (modulesProperty != null) modulesProperty.getList() else null
                    if (moduleNames == null) {
                        moduleNames = EmptyListHolder.instance
                    }
                    val configured = ArrayList<Any?>(Helpers.sizeOrDefault(moduleNames, 10))
                    for (name in moduleNames) {
                        configured.add(ModuleInitializer(ConfiguredModuleLoader(environment, name as String, null)))
                    }
                    val registered = setup.modules as List<*>
                    val programmatic = ArrayList<Any?>(Helpers.sizeOrDefault(registered, 10))
                    // Modules registered in code are handled here. With reloading off, each one is
                    // wrapped in a DirectModuleLoader.
                    for (function in registered) {
                        val module = function as Function2<*, *, *>
                        var initializer: ModuleInitializer?
                        if (!setup.reloadEnabled) {
                            initializer = null
                        } else {
                            // Only modules with a resolvable method name can be reloaded.
                            var nameResult: Any? = try {
                                ModuleNames.methodNameOf(module)
                            } catch (e: Throwable) {
                                ResultFailure(e)
                            }
                            // A failed name lookup is logged as a warning and treated like a
                            // missing name, so the module falls back to a direct loader instead of
                            // failing startup.
                            val failure = Results.exceptionOf(nameResult)
                            if (failure != null) {
                                (config.log as Logger)
                                    .warn("Module can't be loaded dynamically; auto-reloading unavailable", failure)
                            }
                            if (nameResult is ResultFailure) {
                                nameResult = null
                            }
                            // A name containing '$' is rejected as well; for example, mod$1 gets a
                            // DirectModuleLoader even when reloading is on.
                            var methodName = nameResult as String?
                            if (methodName == null || TextChecks.containsChar(methodName, '$')) {
                                methodName = null
                            }
                            initializer = if (methodName == null) {
                                null
                            } else {
                                ModuleInitializer(ReloadableModuleLoader(environment, methodName, module, null))
                            }
                        }
                        if (initializer == null) {
                            initializer = ModuleInitializer(DirectModuleLoader(module, null, 1))
                        }
                        programmatic.add(initializer)
                    }
                    // In the list given to the starter, configured modules come before
                    // programmatic ones.
                    val allModules = CollectionOps.plus(configured, programmatic)
                    label = 1
                    if (starter.start(application, classLoader, allModules, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
                if (label == 1) {
                    KotlinSupport.throwOnFailure(result)
                    return Unit
                }
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Case 18 resolves the stream's location with callback, handler and listener objects
            // bound to the manager, request and stream, using the request's key. Cancellation is
            // rethrown unchanged. Any other Exception, whether from starting resolve or delivered
            // on resumption, ends in manager.onResolveFailed(request). A failure passed to the
            // first call is thrown before the try and does not reach that callback.
            18 -> {
                val request = second as MediaRequest
                val manager = third as PlaybackManager
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        KotlinSupport.throwOnFailure(result)
                        return Unit
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // Falls through to the failure callback.
                    }
                } else {
                    KotlinSupport.throwOnFailure(result)
                    try {
                        val resolver = StreamResolver.instance
                        val stream = first as ResolvedStream
                        val location = stream.location
                        val callback = ResolveCallback(manager, request, stream, 3)
                        val handler = ResolveHandler(manager, request, 1)
                        val listener = ResolveListener(manager, stream, request, 3)
                        val key = request.key
                        label = 1
                        if (resolver.resolve(location, callback, handler, listener, key, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // Falls through to the failure callback.
                    }
                }
                manager.onResolveFailed(request)
                return Unit
            }
            // Case 19 looks up a stream for the query's value, then applies the result to the
            // manager and request on the main dispatcher (label 2). A failed lookup, other than
            // cancellation, continues with a null stream, so the apply step still runs.
            19 -> {
                if (label == 2) {
                    KotlinSupport.throwOnFailure(result)
                    return Unit
                }
                if (label != 0 && label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // A failure given to the very first call escapes here. The failure check for label
                // 1 happens inside the try below, where a failure becomes a null stream.
                if (label == 0) {
                    KotlinSupport.throwOnFailure(result)
                }
                // A failed lookup continues with no stream.
                val stream: ResolvedStream? = try {
                    val outcome: Any?
                    if (label != 0) {
                        KotlinSupport.throwOnFailure(result)
                        outcome = result
                    } else {
                        val lookup = StreamLookup.instance
                        val value = (first as StreamQuery).value
                        label = 1
                        outcome = lookup.find(value, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    outcome as ResolvedStream?
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
                DispatcherRegistry.defaultDispatcher
                val mainDispatcher = MainDispatchers.main
                val task = ApplyStreamTask(second as PlaybackManager, third as MediaRequest, stream, null, 1)
                label = 2
                if (CoroutineCalls.runWithContext(mainDispatcher, task, this) !== COROUTINE_SUSPENDED) {
                    return Unit
                }
                return COROUTINE_SUSPENDED
            }
            // Case 20 is a delayed retry. It waits the manager's retryDelayMs, then clears
            // pendingJob and reloads only if the manager is not stopped and its active id and
            // source still equal the strings in second and third. Example: a retry scheduled for
            // id a, when the manager now plays id b, only clears pendingJob.
            20 -> {
                val manager = first as PlaybackManager
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    KotlinSupport.throwOnFailure(result)
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val delayMs = manager.retryDelayMs
                    label = 1
                    if (CoroutineSupport.delay(delayMs, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                if (!manager.stopped &&
                    CommonUtils.areEqual(manager.activeId, second as String) &&
                    CommonUtils.areEqual(manager.activeSource, third as String)
                ) {
                    manager.pendingJob = null
                    manager.reload()
                } else {
                    manager.pendingJob = null
                }
                return Unit
            }
            // Case 21 runs the reloadable module loader with the task scope from invoke and the
            // collector in third.
            21 -> {
                if (label != 0) {
                    if (label == 1) {
                        KotlinSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    KotlinSupport.throwOnFailure(result)
                    val scope = first as TaskScope
                    val loader = second as ReloadableModuleLoader
                    val collector = third as ValueCollector
                    label = 1
                    if (loader.invoke(scope, collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Case 22 forwards a flow's elements into the send scope in third. With EmptyContext
            // as the target, it collects in place through a SendingCollector (label 1); any other
            // context runs a CollectTask there (label 2). Both labels resume the same way, by
            // checking result and returning Unit.
            22 -> {
                val scope = third as SendScope
                val flow = second as ValueFlow
                val targetContext = first as TaskContext
                if (label != 0) {
                    if (label != 1 && label != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    KotlinSupport.throwOnFailure(result)
                } else {
                    KotlinSupport.throwOnFailure(result)
                    if (CommonUtils.areEqual(targetContext, EmptyContext.instance)) {
                        val collector = SendingCollector(scope, 0)
                        label = 1
                        if (flow.collect(collector, this) !== COROUTINE_SUSPENDED) {
                            return Unit
                        }
                    } else {
                        val task = CollectTask(flow, scope, null, 0)
                        label = 2
                        if (CoroutineCalls.runWithContext(targetContext, task, this) !== COROUTINE_SUSPENDED) {
                            return Unit
                        }
                    }
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Cases 23 to 28 are implemented in the private methods above, which use the same
            // label and fields.
            23 -> return awaitOperationThenDispose(result)
            24 -> return consumeApplyRequests(result)
            25 -> return scrollToIndexIfHidden(result)
            26 -> return resetCountsAndScrollToTop(result)
            27 -> return scrollToTopThenFocus(result)
            28 -> return handleScreenState(result)
            else -> {
                // The marquee case snaps the node's offset to 0 (label 1), animates it to the
                // distance from invoke (label 2), then snaps back to 0 (label 3), so each pass
                // starts and ends at 0. A null distance returns at once. If the animation throws
                // or resumes with a failure, the error is kept in first across the final snap
                // (label 4) and rethrown once the offset is back at 0.
                val node = third as MarqueeNode
                val offset = node.offset
                var animationFailure: Throwable? = null
                when (label) {
                    0, 1 -> {
                        val spec: AnimationSpec<*>
                        val distance: Float?
                        if (label == 0) {
                            KotlinSupport.throwOnFailure(result)
                            distance = first as Float?
                            if (distance == null) {
                                return Unit
                            }
                            val floatValue: Float = distance
                            val velocity = node.velocity
                            // Duration in milliseconds for the distance at the node's speed.
                            val durationMillis = Math.ceil(
                                (floatValue / (Math.abs(CommonUtils.requireLayoutNode(node).density.toPx(velocity)) / 1000.0f)).toDouble()
                            ).toFloat().toInt()
                            // Example for durationMillis: a distance of 300 px at a velocity
                            // converting to 60 px per second gives 300 / 0.06 = 5000 ms. A
                            // velocity of 0 makes the division infinite, and the conversion to Int
                            // then yields Int.MAX_VALUE.
                            val easing = Easings.defaultEasing
                            spec = Builders.wrapSpec(TimedSpec(durationMillis, 1000, easing), 400, 2)
                            // Distance and spec are saved in first and second so the resumption at
                            // label 1 can start the animation with the same values.
                            first = distance
                            second = spec
                            label = 1
                            if (offset.snapTo(0.0f, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            spec = second as AnimationSpec<*>
                            distance = first as Float?
                            KotlinSupport.throwOnFailure(result)
                        }
                        try {
                            // They are cleared before animateTo, because after this point only the
                            // failure path writes first, to keep the error.
                            first = null
                            second = null
                            label = 2
                            if (FloatAnimatable.animateTo(offset, distance, spec, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            animationFailure = e
                        }
                    }
                    2 -> {
                        try {
                            KotlinSupport.throwOnFailure(result)
                        } catch (e: Throwable) {
                            animationFailure = e
                        }
                    }
                    3 -> {
                        KotlinSupport.throwOnFailure(result)
                        return Unit
                    }
                    4 -> {
                        val failure = first as Throwable
                        KotlinSupport.throwOnFailure(result)
                        throw failure
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The final snap runs whether or not the animation failed. With a failure, label 4
                // makes the resumption rethrow it after checking the snap's own result, so a
                // failing snap takes precedence.
                if (animationFailure != null) {
                    first = animationFailure
                    second = null
                    label = 4
                    if (offset.snapTo(0.0f, this) !== COROUTINE_SUSPENDED) {
                        throw animationFailure
                    }
                    return COROUTINE_SUSPENDED
                }
                label = 3
                if (offset.snapTo(0.0f, this) !== COROUTINE_SUSPENDED) {
                    return Unit
                }
                return COROUTINE_SUSPENDED
            }
        }
    }
}
