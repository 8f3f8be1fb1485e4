/*
 * Runs many unrelated coroutine bodies from one class, with the integer caseIndex choosing which
 * one: frame-driven popup tracking, flow collection, an app self-update check and download, image
 * loading, cursor blinking, favorite toggling and several single-call bodies. A caller calls
 * invoke with a value and a completion continuation. invoke asks create for a fresh instance with
 * the same caseIndex and argument, then starts that copy's invokeSuspend with a successful Unit
 * result. invokeSuspend is a resumable state machine: resumeLabel is set before each suspending
 * call, so when that call finishes and the method is entered again it jumps to the code that
 * follows the call. capturedState holds either the value the copy was created with or a local that
 * must survive a suspension, while argument is fixed when the instance is built.
 */
package app.core

import android.graphics.drawable.Drawable
import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixrotra.iptv.domain.entity.video.CategoryEntity
import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import com.ixrotra.iptv.domain.entity.video.SeriesEntity
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Thrown by every body when invokeSuspend meets a resumeLabel that has no branch, for example a
 * body with labels 0 and 1 resumed with label 2.
 */
private const val RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine"

/**
 * Suspend body shared by several coroutine lambdas: [caseIndex] picks the body,
 * [resumeLabel] the point to resume from.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingSuspendLambda : z65, Function2<Any?, Any?, Any?> {
    /**
     * State-machine position within the selected body. 0 means the body has not started; each body
     * sets it to the label of the branch that should run when its next suspending call resumes.
     */
    @JvmField
    var resumeLabel: Int = 0

    /**
     * Selects the body in create, invoke and invokeSuspend. Values 0 to 28 have their own
     * branches; create turns any other value into 29, which invokeSuspend handles in its final
     * else branch.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Mutable slot. Depending on the body, it holds the input value that create copies in, a
     * captured object such as a view model, or a local that must outlive a suspension (cases 4 and
     * 8 write it back before suspending). Case 15 clears it.
     */
    @JvmField
    var capturedState: Any? = null

    /**
     * Fixed input for the body, set once by a constructor and copied unchanged into every instance
     * that create builds.
     */
    @JvmField
    val argument: Any?

    constructor(
        function: Function2<Any?, Any?, Any?>,
        holder: ut0,
        continuation: Continuation<Any?>?,
    ) : super(2, continuation) {
        // This constructor is used only for case 22. The block is stored in capturedState and the
        // ut0 holder in argument, and case 22 later invokes the block with the holder's field b.
        caseIndex = 22
        capturedState = function
        argument = holder
    }

    /**
     * Keeps only argument; capturedState starts null until create or a body assigns it.
     */
    constructor(
        argument: Any?,
        continuation: Continuation<Any?>?,
        caseIndex: Int,
    ) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.argument = argument
    }

    /**
     * General form that carries both slots. create uses it to copy an instance whose body reads a
     * captured value that the caller's input must not replace.
     */
    constructor(
        capturedState: Any?,
        argument: Any?,
        continuation: Continuation<Any?>?,
        caseIndex: Int,
    ) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.capturedState = capturedState
        this.argument = argument
    }

    final override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The completion is cast so the constructors, which take Continuation<Any?>, can store it
        // as the parent that receives the body's final result.
        val continuation = completion as Continuation<Any?>
        val lambda = when (caseIndex) {
            // The value passed to invoke is placed in the copy's capturedState, and whatever this
            // instance held there is dropped.
            3, 4, 6, 13, 14, 15, 21, 23, 27 ->
                DispatchingSuspendLambda(argument, continuation, caseIndex).also { it.capturedState = value }

            8 -> DispatchingSuspendLambda(argument, continuation, 8)
            22 -> DispatchingSuspendLambda(
                capturedState as Function2<Any?, Any?, Any?>,
                argument as ut0,
                continuation,
            )

            in 0..28 -> DispatchingSuspendLambda(capturedState, argument, continuation, caseIndex)
            else -> DispatchingSuspendLambda(capturedState, argument, continuation, 29)
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Entry point for the two-argument call: p1 is the input value and p2 must be the completion
     * continuation. The fresh copy from create does the work, and this instance is only a
     * template.
     */
    final override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda
        return when (caseIndex) {
            // For cases 3 and 18, and for indexes above 28, the body's return value is discarded
            // and suspension is reported regardless. The copy later delivers its outcome through
            // the completion continuation.
            3, 18 -> {
                lambda.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }

            in 0..28 -> lambda.invokeSuspend(Result.success(Unit))
            else -> {
                lambda.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
        }
    }

    /**
     * Runs the selected body from the point stored in resumeLabel. result carries the outcome of
     * the suspending call that resumed this instance, and each getOrThrow rethrows that call's
     * failure inside the body.
     */
    public final override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            // Single call to ha3.a with a vy1 argument; case 1 below is the same shape with wy1.
            0 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        resumeLabel = 1
                        // resumeLabel is set to 1 before the call, so a resumption after
                        // suspension goes straight to the label-1 branch and finishes with Unit.
                        if ((capturedState as ha3).a(argument as vy1, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            1 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        resumeLabel = 1
                        if ((capturedState as ha3).a(argument as wy1, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // First waits for a frame through the B call on the object returned by c23.y(context),
            // then reads a flow from the xb holder and collects it into a CaptureCollector bound
            // to the h52 argument.
            2 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val callback = FrameCallbacks.onFrame
                        resumeLabel = 1
                        // FrameCallbacks.onFrame is wrapped in FrameCallbackAdapter so it can be
                        // passed to B.
                        if (c23.y(context).B(FrameCallbackAdapter(callback), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        um0.b()
                        return null
                    }

                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // When i() returns null there is nothing to collect and the body completes with
                // Unit at label 1.
                val stateFlow = (capturedState as xb).i() ?: return Unit
                val collector = CaptureCollector(0, argument as h52)
                resumeLabel = 2
                // The return value of av4.h is ignored, and suspension is reported
                // unconditionally; completion arrives later through label 2.
                av4.h(stateFlow as av4, collector, this)
                return COROUTINE_SUSPENDED
            }

            // Builds a u70 continuation over this one, prepares the owner's holder, then waits on
            // it with a cancellation handler attached.
            3 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val scope = capturedState as i52
                        val owner = argument as uc
                        resumeLabel = 1
                        val continuation = u70(1, o86.A(this))
                        continuation.r()
                        val holder = owner.r
                        val pending = holder.a
                        // pending.b() runs before a new ib5 wrapping the same holder and pending
                        // object is stored in holder.b, so the stored value is built after that
                        // call.
                        pending.b()
                        holder.b.set(ib5(holder, pending))
                        // The CancellationLambda receives both the i52 scope and the uc owner, and
                        // it is registered through t before q is checked. The handler is in place
                        // before this body can suspend.
                        continuation.t(CancellationLambda(3, scope, owner))
                        if (continuation.q() === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // Reached after the u70 continuation resumes with label 1, or when q does not
                // suspend. Like cases 2 and 29, it ends by calling um0.b() and returning null.
                um0.b()
                return null
            }

            4 -> {
                // Polls the popup's position on screen once per frame while the scope is active.
                val popup = argument as hx3
                val scope: wq0
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        scope = capturedState as wq0
                    }

                    1 -> {
                        scope = capturedState as wq0
                        result.getOrThrow()
                        // Resuming at label 1 means one frame wait has finished, so this branch
                        // runs the same position check as the end of the loop body before looping
                        // again.
                        val position = popup.Q
                        val x = position[0]
                        val y = position[1]
                        // getLocationOnScreen overwrites the array stored in popup.Q, so after the
                        // comparison Q already holds the new position for the next frame. For
                        // example, Q = [100, 200] becoming [100, 240] makes y differ and calls
                        // popup.l().
                        popup.B.getLocationOnScreen(position)
                        if (x != position[0] || y != position[1]) {
                            popup.l()
                        }
                    }

                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                while (true) {
                    // The loop exits with Unit as soon as le0.Z reports the scope as no longer
                    // active. This is checked before each frame wait.
                    if (!le0.Z(scope)) {
                        return Unit
                    }
                    val callback = FrameCallbacks.onPollFrame
                    capturedState = scope
                    resumeLabel = 1
                    // If the context contains an element under key p00.H, the body calls ql2.a()
                    // and returns null without waiting for a frame.
                    if (context[p00.H] != null) {
                        ql2.a()
                        return null
                    }
                    if (c23.y(context).B(callback, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    val position = popup.Q
                    val x = position[0]
                    val y = position[1]
                    popup.B.getLocationOnScreen(position)
                    if (x == position[0] && y == position[1]) {
                        // An unchanged position skips popup.l(), so l runs only on frames where
                        // the popup moved.
                        continue
                    }
                    popup.l()
                }
            }

            // Sends a PayloadEvent wrapping the UpdatePayload argument through the view model's
            // events with w, and waits if w suspends.
            5 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val events = (capturedState as AppSelfUpdateViewModel).events
                        val event = PayloadEvent(argument as UpdatePayload)
                        resumeLabel = 1
                        if (events.w(event, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Checks for an app update. It reports the checking state, fetches remote config,
            // validates the URL and optional checksum, then either reports that there is no update
            // or starts a download. Every error outcome increments failureCount and uses the
            // CONFIG stage.
            6 -> {
                val viewModel = argument as AppSelfUpdateViewModel
                val uiState = viewModel.uiState
                val fetchResult: Any?
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        // UpdateCheckingState is handed to uiState.h before the fetch, so the
                        // checking state is published while the fetch may suspend.
                        uiState.h(null, UpdateCheckingState)
                        resumeLabel = 1
                        fetchResult = AppSelfUpdateViewModel.fetchConfig(viewModel, this)
                        if (fetchResult === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    // On resume the fetched config result arrives through result; a failure thrown
                    // by fetchConfig is rethrown here.
                    1 -> fetchResult = result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val errorStage = UpdateErrorStage.CONFIG
                when (val configResult = fetchResult as ConfigResult) {
                    is ConfigFailure -> {
                        viewModel.failureCount++
                        Log.w(
                            "AppSelfUpdateVM",
                            "Config fetch failed: " + configResult.error.javaClass.simpleName,
                        )
                        val errorState = viewModel.errorState(
                            ResourceText(Strings.update_error_config_fetch_failed),
                            errorStage,
                        )
                        uiState.h(null, errorState)
                        return Unit
                    }

                    is ConfigSuccess -> {
                        // The URL is trimmed first, so a value made only of spaces counts as blank
                        // and is reported as invalid config.
                        val url = RemoteConfigStore.updateUrl().trim()
                        if (url.isBlank()) {
                            viewModel.failureCount++
                            val errorState = viewModel.errorState(
                                ResourceText(Strings.update_error_config_invalid),
                                errorStage,
                            )
                            uiState.h(null, errorState)
                            return Unit
                        }
                        val config: FirebaseRemoteConfig = RemoteConfigStore.remoteConfig
                        val shaHex = config.getString("app_update_sha256").trim()
                        val checksum: String?
                        if (shaHex.isNotBlank()) {
                            checksum = AppSelfUpdateViewModel.normalizeSha256(shaHex)
                            if (checksum == null) {
                                viewModel.failureCount++
                                val errorState = viewModel.errorState(
                                    ResourceText(Strings.update_error_sha256_config),
                                    errorStage,
                                )
                                uiState.h(null, errorState)
                                return Unit
                            }
                        } else {
                            checksum = null
                        }
                        val mode = UpdateModeResolver.resolve()
                        // Mode ordinal 0 only emits NoUpdateEvent through s. Ordinals 1 and 2 both
                        // download, and mode is stored in UpdateInfo so later code can tell them
                        // apart.
                        when (mode.ordinal) {
                            0 -> {
                                viewModel.events.s(NoUpdateEvent)
                                return Unit
                            }

                            1, 2 -> {
                                // Success resets failureCount to 0 before the download starts.
                                viewModel.failureCount = 0
                                val version = RemoteConfigStore.updateVersion()
                                val notes = RemoteConfigStore.updateNotes()
                                // The fingerprint is HashUtils.digest over the URL's UTF-8 bytes,
                                // so two configs with the same trimmed URL give the same
                                // fingerprint.
                                val fingerprint = HashUtils.digest(url.toByteArray(Charsets.UTF_8))
                                val info = UpdateInfo(version, notes, url, checksum, mode, fingerprint)
                                // currentUpdate is set, and the previous download result and
                                // pending entry are cleared, before startDownload, so the download
                                // never runs alongside stale state from an earlier update.
                                viewModel.currentUpdate = info
                                viewModel.downloadResult = null
                                viewModel.downloadStore.setPending(null)
                                viewModel.startDownload(info)
                                return Unit
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Clears matching files from the download directory, then collects the repository's
            // download flow into a PairCollector that receives the view model and the UpdateInfo.
            7 -> {
                val info = argument as UpdateInfo
                val viewModel = capturedState as AppSelfUpdateViewModel
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val directory: File = viewModel.downloadStore.directory
                        // listFiles returns null when the path is not a readable directory; in
                        // that case nothing is deleted and the download still proceeds.
                        val files = directory.listFiles()
                        if (files != null) {
                            for (file in files) {
                                // A file is deleted only when gy3.M(file, directory) returns true,
                                // and the return value of delete is ignored.
                                if (gy3.M(file, directory)) {
                                    file.delete()
                                }
                            }
                        }
                        val repository = viewModel.updateRepository as UpdateRepositoryImpl
                        var flow: sl1 = ou3(DownloadFlowLambda(repository, info, null))
                        val flowContext = my0.s
                        // The context my0.s must have no element under key p00.K, otherwise the
                        // IllegalArgumentException below is thrown. When it differs from cc1.q,
                        // the flow is wrapped with that context: o86.u for zs1 flows, v90 for any
                        // other flow.
                        if (o01.B(flowContext, p00.K) == null) {
                            if (flowContext != cc1.q) {
                                flow = if (flow is zs1) {
                                    o86.u(flow, flowContext, 0, null, 6)
                                } else {
                                    v90(flow, flowContext, 0, null, 12)
                                }
                            }
                            val collector = PairCollector(0, viewModel, info)
                            resumeLabel = 1
                            if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        }
                        throw IllegalArgumentException("Flow context cannot contain job in it. Had $flowContext")
                    }

                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }

            // Loads an image for the zq painter. It rebuilds the painter's request with defaults
            // filled in, runs the load, and wraps the outcome as an sq result for z55 or a qq
            // result for ef1.
            8 -> {
                var painter = argument as zq
                val loadResult: Any?
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        // Both the loader and the request are read from b05 holders on the painter
                        // at the start of the load, so later changes to those holders do not
                        // affect this run.
                        val imageLoader = (painter.I as b05).getValue() as q74
                        val request = (painter.H as b05).getValue() as j22
                        val builder = j22.a(request)
                        builder.d = CallbackLambda(11, painter)
                        builder.p = null
                        builder.q = null
                        builder.r = null
                        val defined = request.z
                        // request.z records which options the request set itself. Only options
                        // that are unset (null, or for d anything other than EXACT) receive the
                        // defaults below.
                        if (defined.a == null) {
                            builder.n = yq(painter)
                            builder.p = null
                            builder.q = null
                            builder.r = null
                        }
                        if (defined.b == null) {
                            val contentScale = painter.D
                            // A content scale equal to jm0.b or jm0.c maps to uk4.FIT; any other
                            // value maps to uk4.FILL.
                            builder.o = if (contentScale == jm0.b || contentScale == jm0.c) uk4.FIT else uk4.FILL
                        }
                        if (defined.d != rx3.EXACT) {
                            builder.e = rx3.INEXACT
                        }
                        val updatedRequest = builder.a()
                        capturedState = painter
                        resumeLabel = 1
                        loadResult = le0.w(ImageRequestLambda(updatedRequest, imageLoader, null, 4), this)
                        if (loadResult === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        painter = capturedState as zq
                        loadResult = result.getOrThrow()
                    }

                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val imageResult = loadResult as k22
                if (imageResult is z55) {
                    return sq(painter.g(imageResult.a), imageResult)
                }
                if (imageResult is ef1) {
                    val drawable: Drawable? = imageResult.a
                    // An ef1 without a drawable yields a qq with a null painter rather than
                    // failing.
                    val errorPainter: sn3? = if (drawable != null) painter.g(drawable) else null
                    return qq(errorPainter, imageResult)
                }
                // Any result type other than z55 and ef1 throws.
                throw NoWhenBranchMatchedException()
            }

            9 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        // The b field of the ha0 state is invoked as a two-argument suspend block
                        // with the v30 argument and this continuation.
                        val handler = (capturedState as ha0).b as Function2<Any?, Any?, Any?>
                        resumeLabel = 1
                        if (handler.invoke(argument as v30, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            10 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        resumeLabel = 1
                        // Single suspending call to o86.e with the lz state and the kz argument.
                        if (o86.e(capturedState as lz, argument as kz, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            // Writes the whole byte array to the v30 channel, then calls c on the channel. c runs
            // only after the write has finished, including after a resumption at label 1.
            11 -> {
                val channel = capturedState as v30
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val bytes = argument as ByteArray
                        resumeLabel = 1
                        // Offset 0 and length bytes.size cover the entire array; a 4-byte array is
                        // passed as (0, 4), and an empty array as (0, 0).
                        if (ch2.a0(channel, bytes, 0, bytes.size, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // Label 2 records that only c remains, so a resumption after c suspends finishes
                // with Unit without writing again.
                resumeLabel = 2
                if (channel.c(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }

            // Scrolls to the selected category. It runs only when the dashboard screen is active,
            // the media type is TV and the view mode is TV_GUIDE; otherwise it returns Unit
            // without calling sp2.i.
            12 -> {
                val state = argument as fb3
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        if ((state.getValue() as DashboardUiState).isScreenActive &&
                            (state.getValue() as DashboardUiState).mediaType == MediaType.TV &&
                            (state.getValue() as DashboardUiState).viewMode == TvViewMode.TV_GUIDE
                        ) {
                            var index = 0
                            // Finds the position of the selected category by id. For ids [7, 9,
                            // 12] with 9 selected, index is 1. When nothing is selected or no id
                            // matches, the loop runs out and index becomes -1.
                            val iterator = (state.getValue() as DashboardUiState).categories.iterator()
                            while (true) {
                                if (!iterator.hasNext()) {
                                    index = -1
                                    break
                                }
                                val category = iterator.next() as CategoryEntity
                                // The state is read again on every iteration, so a selection
                                // change while the loop runs is seen immediately.
                                val selected = (state.getValue() as DashboardUiState).selectedCategory
                                if (selected != null && category.id == selected.id) {
                                    break
                                }
                                index++
                            }
                            val position: Int? = if (index >= 0) index else null
                            if (position != null) {
                                resumeLabel = 1
                                // sp2.i receives the index found above and is called only when the
                                // selected category was found.
                                if (sp2.i(capturedState as sp2, position, this) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            return Unit
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            13 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        resumeLabel = 1
                        // Single suspending call b on the t90 argument with the tz3 value that
                        // create stored in capturedState; case 14 is the same shape with u90.f and
                        // tl1.
                        if ((argument as t90).b(capturedState as tz3, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            14 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        resumeLabel = 1
                        if ((argument as u90).f(capturedState as tl1, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            15 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val scope = capturedState as y64
                        val channel = argument as v30
                        // The target is read from the scope before capturedState is cleared, so
                        // this object no longer holds the y64 scope while kb0.c is suspended.
                        val target = scope.q
                        capturedState = null
                        resumeLabel = 1
                        if (kb0.c(target, channel, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            16 -> {
                val owner = capturedState as ni0
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val animation = owner.f
                        resumeLabel = 1
                        // The argument is the negated value of the animation's field b; for
                        // example, if b is 120f, 0.0f - 120f passes -120f.
                        if (animation.b(0.0f - animation.b, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // The b05 visibility holder is set to false and the Runnable argument runs only
                // after the animation call has finished, whether or not it suspended.
                val visible = owner.c.r as b05
                visible.setValue(false)
                (argument as Runnable).run()
                return Unit
            }

            17 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        // The ta5 argument is wrapped in a GestureLambda tag 1, which is handed to
                        // m85.d together with the vw3 state, two null arguments and the trailing
                        // value 7.
                        val callback = GestureLambda(argument as ta5, 1)
                        resumeLabel = 1
                        if (m85.d(capturedState as vw3, null, null, callback, this, 7) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            18 -> {
                // Cursor blink: visible and hidden for 500 ms each; hidden again when the loop ends with an error.
                val cursor = argument as fs0
                val label = resumeLabel
                // A previous aa2 held in capturedState is waited on with ch2.n before this cycle
                // touches the cursor.
                if (label == 0) {
                    result.getOrThrow()
                    val previous = capturedState as aa2?
                    if (previous != null) {
                        resumeLabel = 1
                        if (ch2.n(previous, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } else if (label == 1) {
                    result.getOrThrow()
                } else if (label !in 2..4) {
                    throw IllegalStateException(RESUME_ERROR)
                }
                try {
                    var blinking = false
                    when (label) {
                        0, 1 -> {
                            (cursor.c as uz4).h(1.0f)
                            // When the a flag is false the cursor stays visible, and o01.n
                            // suspends. Resuming that wait at label 2 throws ug0(0), which the
                            // catch turns into a hidden cursor.
                            if (!cursor.a) {
                                resumeLabel = 2
                                o01.n(this)
                                return COROUTINE_SUSPENDED
                            }
                        }

                        2 -> {
                            result.getOrThrow()
                            throw ug0(0)
                        }

                        // A resume at label 3 means a visible phase has finished, so the first
                        // delay is skipped and the loop hides the cursor next.
                        3 -> {
                            result.getOrThrow()
                            blinking = true
                        }

                        // A resume at label 4 ends a hidden phase: the cursor is shown again and
                        // falls through to the 500 ms wait under label 3.
                        4 -> {
                            result.getOrThrow()
                            (cursor.c as uz4).h(1.0f)
                        }
                    }
                    if (!blinking) {
                        resumeLabel = 3
                        if (o01.A(500L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Each pass gives hidden for 500 ms, then visible for 500 ms. Starting at t =
                    // 0 the cursor is visible, hidden at 500 and visible again at 1000.
                    do {
                        (cursor.c as uz4).h(0.0f)
                        resumeLabel = 4
                        if (o01.A(500L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        (cursor.c as uz4).h(1.0f)
                        resumeLabel = 3
                    } while (o01.A(500L, this) !== COROUTINE_SUSPENDED)
                    return COROUTINE_SUSPENDED
                } catch (e: Throwable) {
                    (cursor.c as uz4).h(0.0f)
                    throw e
                }
            }

            19 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        // With no program the body ends without calling Content$lambda$45.
                        val program = capturedState as EpgProgramEntity? ?: return Unit
                        // The wait lasts until the program's end time. For a program ending 10_000
                        // ms from now the body waits 10000 ms; if the end has already passed, it
                        // skips the wait and runs the callback at once.
                        val remaining = program.endTimeMillis - System.currentTimeMillis()
                        if (remaining > 0L) {
                            resumeLabel = 1
                            if (o01.A(remaining, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // The current time is read after the wait, so the callback receives the actual
                // time it runs, which may be later than the end time.
                DashboardScreen.`Content$lambda$45`(argument as ma3, System.currentTimeMillis())
                return Unit
            }

            // Toggles a live channel's favorite flag, then mirrors the flip into the selected
            // channel if the same stream is selected. Any Exception is logged to Log and
            // Crashlytics and swallowed, so the body still completes with Unit.
            20 -> {
                val channel = argument as LiveTvEntity
                val viewModel = capturedState as DashboardViewModel
                val uiState = viewModel.uiState
                when (resumeLabel) {
                    0 -> result.getOrThrow()
                    1 -> {}
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                try {
                    if (resumeLabel == 0) {
                        val toggleFavorite = viewModel.toggleLiveTvFavorite
                        val streamId = channel.streamId
                        resumeLabel = 1
                        // execute is called with resumeLabel already set to 1, and its return
                        // value is not checked for suspension.
                        toggleFavorite.execute(streamId)
                    } else {
                        result.getOrThrow()
                    }
                    val selected = (uiState.getValue() as DashboardUiState).selectedLiveTv
                    // The UI state is updated only when the selected channel has the same streamId
                    // as the toggled one; a different selection or none leaves the state alone.
                    if (selected?.streamId == channel.streamId) {
                        while (true) {
                            val current = uiState.getValue()
                            val dashboardState = current as DashboardUiState
                            val selectedChannel = dashboardState.selectedLiveTv
                            // The new flag is the negation of the channel passed in, not of the
                            // current selection; a channel passed with isFavorite false makes the
                            // selected copy true.
                            val updated = dashboardState.copy(
                                selectedLiveTv = selectedChannel?.copy(isFavorite = !channel.isFavorite),
                            )
                            // The copy is rebuilt from the latest value on each pass, and the loop
                            // repeats until f returns true for this current and updated pair.
                            if (uiState.f(current, updated)) {
                                break
                            }
                        }
                    }
                    return Unit
                } catch (e: Exception) {
                    Log.e(viewModel.tag, "toggleLiveTvFavorite error: $e")
                    Firebase.crashlytics.log("Error in toggleLiveTvFavorite: " + e.message)
                    Firebase.crashlytics.recordException(e)
                    return Unit
                }
            }

            21 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        resumeLabel = 1
                        // Single suspending call to oy.l with the List argument and the du0 value
                        // placed in capturedState by create.
                        if (oy.l(argument as List<*>, capturedState as du0, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            22 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val block = capturedState as Function2<Any?, Any?, Any?>
                        val value = (argument as ut0).b
                        resumeLabel = 1
                        // The block's return value is returned directly. If it suspends, this
                        // returns COROUTINE_SUSPENDED and the later resume at label 1 returns the
                        // block's result, so the block's result becomes this body's result.
                        return block.invoke(value, this)
                    }

                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }

            23 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        resumeLabel = 1
                        // Single suspending call uu0.c with the uu0 argument as both receiver and
                        // first parameter and the b63 value from create.
                        if (uu0.c(argument as uu0, capturedState as b63, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            24 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val uiState = (capturedState as SeriesViewModel).uiState
                        // The nullable Long argument is passed to a FlowUpdateLambda, tag 8, and
                        // f96.y runs it against the series view model's UI state. Its result is
                        // returned directly, as in case 22.
                        val update = FlowUpdateLambda(argument as Long?, null, 8)
                        resumeLabel = 1
                        return f96.y(uiState, update, this)
                    }

                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }

            // Same shape as case 20 for series: it toggles through toggleSeriesFavorite and flips
            // the selected series when its seriesId matches. An Exception is logged with Log only
            // and then swallowed.
            25 -> {
                val series = argument as SeriesEntity
                val viewModel = capturedState as SeriesViewModel
                val uiState = viewModel.uiState
                when (resumeLabel) {
                    0 -> result.getOrThrow()
                    1 -> {}
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                try {
                    if (resumeLabel == 0) {
                        val toggleFavorite = viewModel.toggleSeriesFavorite
                        val seriesId = series.seriesId
                        resumeLabel = 1
                        toggleFavorite.execute(seriesId)
                    } else {
                        result.getOrThrow()
                    }
                    val selected = (uiState.getValue() as SeriesUiState).selectedSeries
                    if (selected?.seriesId == series.seriesId) {
                        while (true) {
                            val current = uiState.getValue()
                            val seriesState = current as SeriesUiState
                            val selectedSeries = seriesState.selectedSeries
                            // As in case 20, the flag becomes !series.isFavorite, taken from the
                            // series passed in, and the copy is rebuilt from the latest state
                            // until f returns true.
                            val updated = seriesState.copy(
                                selectedSeries = selectedSeries?.copy(isFavorite = !series.isFavorite),
                            )
                            if (uiState.f(current, updated)) {
                                break
                            }
                        }
                    }
                    return Unit
                } catch (e: Exception) {
                    Log.e(viewModel.tag, "toggleSeriesFavorite error: $e")
                    return Unit
                }
            }

            26 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        // The first argument for uq4.q comes from field d.b of the wa1 state, read
                        // once when the body starts.
                        val timeout = (capturedState as wa1).d.b
                        // The ko argument is wrapped in a TimeoutLambda, tag 7, which uq4.q runs
                        // with that value.
                        val block = TimeoutLambda(argument as ko, null, 7)
                        resumeLabel = 1
                        if (uq4.q(timeout, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            27 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        // Collects the sl1 argument into a CaptureCollector, tag 2, bound to the
                        // tz3 value that create stored.
                        val collector = CaptureCollector(2, capturedState as tz3)
                        resumeLabel = 1
                        if ((argument as sl1).collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }

            28 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        // A new list is created on each run, so interactions collected by
                        // PairCollector tag 6 never carry over between invocations.
                        val interactions = ArrayList<Any?>()
                        val flow = (capturedState as ha3).a
                        val collector = PairCollector(6, interactions, argument as fb3)
                        resumeLabel = 1
                        // The return value of av4.h is ignored and suspension is reported
                        // unconditionally; the body finishes only when a resume at label 1
                        // arrives.
                        av4.h(flow, collector, this)
                        return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }

            else -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        resumeLabel = 1
                        // Index 29 and any index above 28 come here. As with av4.h in case 28, the
                        // return value of it3.a is ignored and the body waits for a resume at
                        // label 1.
                        it3.a(capturedState as lq2, argument as b6, this)
                        return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        result.getOrThrow()
                        // As in cases 2 and 3, a completed run calls um0.b() and returns null.
                        um0.b()
                        return null
                    }

                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }
        }
    }
}
