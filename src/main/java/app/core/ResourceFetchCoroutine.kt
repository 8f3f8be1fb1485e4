/*
 * Runs four unrelated suspend lambda bodies as one state-machine class, and the constructor used
 * fixes caseId, which picks the body. invoke casts its arguments and calls create, which builds a
 * fresh instance from the captured fields and stores the scope. It then calls invokeSuspend with
 * oj5.a as the first result. Before each call that may return COROUTINE_SUSPENDED, invokeSuspend
 * parks its live locals in saved, savedInt, target and receiver and records a resume point, and
 * the resumed branch reads them back. Body 0 and body 1 end by passing a focus requester to in1.b.
 * Body 2 is a load-and-retry loop around c16.X, and body 3 completes an mg0 with an exception
 * chosen from a parsed message.
 */
package app.core

import android.content.Context
import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import kotlin.coroutines.Continuation
import app.core.b05
import app.core.c16
import app.core.c23
import app.core.fb3
import app.core.fo4
import app.core.g
import app.core.gt0
import app.core.i05
import app.core.in1
import app.core.je0
import app.core.lq0
import app.core.mg0
import app.core.nn4
import app.core.oj5
import app.core.p45
import app.core.p6
import app.core.q72
import app.core.qz2
import app.core.s71
import app.core.ty
import app.core.w45
import app.core.wq0
import app.core.wt5
import app.core.xq0
import app.core.xz2
import app.core.yz2
import app.core.z65

// Several suspend lambda bodies share this class; caseId selects which one runs.
class ResourceFetchCoroutine : z65, Function2<Any?, Any?, Any?> {
    /**
     * Body 0 keeps the found channel index here across suspension, body 1 its resume point, body 2
     * its failure count and body 3 its request ID.
     */
    @JvmField
    var savedInt = 0

    /**
     * Set only by the constructors, to a value from 0 to 3; create, invoke and invokeSuspend all
     * branch on it, so a new body needs a branch in all three.
     */
    @JvmField
    val caseId: Int

    /**
     * Holds an in1 for bodies 0 and 1, a yz2 for body 2 and the raw message String for body 3;
     * each body casts it to its own type.
     */
    @JvmField
    val capturedFirst: Any?

    @JvmField
    val capturedSecond: Any?

    @JvmField
    var target: Any? = null

    /**
     * Bodies 0, 1 and 3 get their wq0 scope here from create, but body 2 keeps its s71 callback
     * here, and create never overwrites that with s.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Holds the ChannelRepository for body 1 from construction, and otherwise holds whatever local
     * must outlive a suspension (entity, exception or kind).
     */
    @JvmField
    var saved: Any? = null

    /**
     * This is the resume point for bodies 0, 2 and 3, but body 1 keeps its program index here and
     * tracks its progress in savedInt instead.
     */
    @JvmField
    var step = 0

    /**
     * Builds body 1. The index goes into step, so that body must never use step as its resume
     * point.
     */
    constructor(
        repository: ChannelRepository,
        index: Int,
        entity: EpgProgramEntity,
        requester: in1,
        requesters: i05,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        caseId = 1
        saved = repository
        step = index
        target = entity
        capturedFirst = requester
        capturedSecond = requesters
    }

    /**
     * Each start gets a new instance carrying the same captured values, so concurrent runs never
     * share resume state; case 2 rebuilds from receiver and ignores s.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(s: Any?, continuation: Continuation<*>): Continuation<Unit> {
        when (caseId) {
            0 -> {
                val eu = ResourceFetchCoroutine(
                    target as LiveTvState,
                    capturedFirst as in1,
                    capturedSecond as i05,
                    continuation as Continuation<Any?>
                )
                eu.receiver = s
                return eu as Continuation<Unit>
            }
            1 -> {
                val eu = ResourceFetchCoroutine(
                    saved as ChannelRepository,
                    step,
                    target as EpgProgramEntity,
                    capturedFirst as in1,
                    capturedSecond as i05,
                    continuation as Continuation<Any?>
                )
                eu.receiver = s
                return eu as Continuation<Unit>
            }
            2 -> return ResourceFetchCoroutine(
                receiver as s71,
                target as Context,
                capturedFirst as yz2,
                capturedSecond as fb3,
                continuation as Continuation<Any?>
            ) as Continuation<Unit>
            else -> {
                val eu = ResourceFetchCoroutine(
                    capturedFirst as String,
                    capturedSecond as wt5,
                    continuation as Continuation<Any?>
                )
                eu.receiver = s
                return eu as Continuation<Unit>
            }
        }
    }

    /**
     * o must be a wq0, or the cast throws; every branch does the same thing, creating a fresh
     * instance and running it from step 0 with oj5.a.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val q = caseId
        val wq = o as wq0
        val continuation = o1 as Continuation<*>
        return when (q) {
            0 -> (create(wq, continuation) as ResourceFetchCoroutine).invokeSuspend(oj5.a)
            1 -> (create(wq, continuation) as ResourceFetchCoroutine).invokeSuspend(oj5.a)
            2 -> (create(wq, continuation) as ResourceFetchCoroutine).invokeSuspend(oj5.a)
            else -> (create(wq, continuation) as ResourceFetchCoroutine).invokeSuspend(oj5.a)
        }
    }

    /**
     * Every entry and resume path calls ty.C0(o) on the incoming value before it uses any result,
     * and a step value that no branch expects ends the body through g.p with null.
     */
    public override fun invokeSuspend(o: Any?): Any? {
        when (caseId) {
            0 -> {
                val state = target as LiveTvState
                val channels = state.channels
                val a: Any? = oj5.a
                val scope = receiver as wq0
                val suspended = xq0.COROUTINE_SUSPENDED
                val t = step
                var i: Int
                var entity: LiveTvEntity
                // On the first entry it finds the selected channel; on resume (step 1) it restores
                // the index and entity saved below.
                if (t == 0) {
                    ty.C0(o)
                    val streamId = state.selectedStreamId
                    // With no selected stream, the body finishes at once without suspending.
                    if (streamId == null) {
                        return a
                    }
                    // This is a linear search by streamId that leaves i as the channel's position,
                    // or -1 when nothing matches; for example, a match at the third channel gives
                    // i = 2.
                    val iterator = channels.iterator()
                    i = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            i = -1
                            break
                        }
                        if (q72.r((iterator.next() as LiveTvEntity).streamId, streamId)) {
                            break
                        }
                        i++
                    }
                    // A null from je0.Z0 ends the body without suspending, so the requester step
                    // below never runs.
                    val found = je0.Z0(i, channels) as LiveTvEntity?
                    if (found == null) {
                        return a
                    }
                    entity = found
                    // The scope, entity and index are stored before the suspending call, and step
                    // is set to 1, so the resume branch can rebuild i and entity.
                    val frame = p6(23)
                    receiver = scope
                    saved = entity
                    savedInt = i
                    step = 1
                    if (c23.y(context).B(frame, this) === suspended) {
                        return suspended
                    }
                } else {
                    if (t != 1) {
                        g.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    i = savedInt
                    entity = saved as LiveTvEntity
                    ty.C0(o)
                }
                val requester = capturedFirst as in1
                val requesters = capturedSecond as i05
                // Any exception from building or using the focus requester is swallowed, and the
                // body still returns a.
                try {
                    in1.b(ProfileUtils.focusRequesterFor(requester, requesters, entity, i))
                } catch (e1: Throwable) {
                }
                return a
            }
            1 -> {
                // In this body step holds the program index and savedInt the resume point.
                val t = step
                val scope = receiver as wq0
                var o1: Any? = xq0.COROUTINE_SUSPENDED
                val r = savedInt
                run l2@{
                    // When savedInt is 0 the body runs selectIndex; when it is 1 it resumes after
                    // selectIndex and goes on to the p6 call; when it is 2 it resumes after that
                    // call and skips to the requester step.
                    if (r != 0) {
                        if (r != 1) {
                            if (r == 2) {
                                ty.C0(o)
                                return@l2
                            }
                            g.p("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ty.C0(o)
                    } else {
                        ty.C0(o)
                        val repository = saved as ChannelRepository
                        receiver = scope
                        savedInt = 1
                        // savedInt becomes 1 before the call, so a suspended selectIndex resumes
                        // into the p6(23) call rather than repeating the selection.
                        if (ChannelRepository.selectIndex(repository, t, this) === o1) {
                            return o1
                        }
                    }
                    val frame = p6(23)
                    receiver = scope
                    savedInt = 2
                    if (c23.y(context).B(frame, this) === o1) {
                        return o1
                    }
                }
                val program = target as EpgProgramEntity
                var requester = capturedFirst as in1
                val requesters = capturedSecond as i05
                try {
                    // Index 0 uses the captured requester directly. Any other index looks up an
                    // in1 by c16.d0(program, t) and creates and stores one when it is absent, so
                    // later calls with the same key reuse it; for example, t = 3 with no entry
                    // puts a new in1 under that key.
                    if (t != 0) {
                        val key = c16.d0(program, t)
                        var existing: Any? = requesters.get(key)
                        if (existing == null) {
                            existing = in1()
                            requesters.put(key, existing)
                        }
                        requester = existing as in1
                    }
                    in1.b(requester)
                } catch (e: Throwable) {
                }
                o1 = oj5.a
                return o1
            }
            2 -> {
                // Body 2 keeps its loop state in these locals, and only failedCount, the pending
                // exception and the resume point survive a suspension, through savedInt, saved and
                // step.
                var o1: Any? = xq0.COROUTINE_SUSPENDED
                val t = step
                var exception: Throwable? = null
                var failedCount = 0
                var pendingException: Throwable? = null
                var caught: Throwable? = null
                var loaded: Any? = null
                var savedCount = 0
                var retry: Any? = null
                var next = 0
                // Step 0 is the first entry. Step 1 resumes after the callback with o as the retry
                // answer, and step 2 resumes after c16.X with o as the loaded value. If ty.C0
                // throws on step 2, the body goes to the failure path (next = 2).
                if (t != 0) {
                    if (t != 1) {
                        if (t != 2) {
                            g.p("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        savedCount = savedInt
                        val savedException = saved as Throwable?
                        try {
                            ty.C0(o)
                            pendingException = savedException
                            loaded = o
                            next = 1
                        } catch (e2: Throwable) {
                            caught = e2
                            next = 2
                        }
                    } else {
                        failedCount = savedInt
                        exception = saved as Throwable?
                        ty.C0(o)
                        retry = o
                        next = 3
                    }
                } else {
                    ty.C0(o)
                    exception = null
                    failedCount = 0
                    next = 0
                }
                // next chooses the loop's action: 0 checks whether to load, 1 stores a loaded
                // result, 2 records a failure, and 3 acts on the callback's retry answer.
                loop@ while (true) {
                    // Set when the next load attempt should run.
                    var load = false
                    when (next) {
                        0 -> {
                            // While xz2.u is false, the first attempt loads directly. After a
                            // failure, the s71 callback gets the count and last exception, and its
                            // answer decides whether to retry. Once u is true, control falls
                            // through to the finish.
                            if (!(((capturedSecond as fb3).value as xz2).u.value as Boolean)) {
                                if (failedCount != 0) {
                                    val callback = receiver as s71
                                    saved = exception
                                    savedInt = failedCount
                                    step = 1
                                    retry = callback.invoke(failedCount, exception, this)
                                    if (retry === o1) {
                                        return o1
                                    }
                                    next = 3
                                    continue@loop
                                }
                                load = true
                            }
                        }
                        1 -> {
                            try {
                                val composition = loaded as qz2
                                val value = (capturedSecond as fb3).value as xz2
                                // The result is stored under the xz2 lock, and only when its t
                                // flag is still false, so a state that t marks is not overwritten.
                                synchronized(value) {
                                    if (!(value.t.value as Boolean)) {
                                        (value.r as b05).value = composition
                                        value.q.d0(composition)
                                    }
                                }
                            } catch (e2: Throwable) {
                                caught = e2
                                next = 2
                                continue@loop
                            }
                            // After a successful store, the count and exception as they were
                            // before this attempt are restored, and the loop goes back to the
                            // check at 0.
                            failedCount = savedCount
                            exception = pendingException
                            next = 0
                            continue@loop
                        }
                        // If savedCount was 1, this failure makes failedCount 2 and replaces the
                        // exception with the one just caught.
                        2 -> {
                            failedCount = savedCount
                            exception = caught
                            failedCount++
                            next = 0
                            continue@loop
                        }
                        else -> {
                            // A false answer leaves load unset, so the body goes on to the finish
                            // and reports the last exception.
                            if (retry as Boolean) {
                                load = true
                            }
                        }
                    }
                    if (load) {
                        pendingException = exception
                        try {
                            val appContext = target as Context
                            val spec = capturedFirst as yz2
                            // When p45.R is true for "fonts/", the folder passed on is null;
                            // otherwise a '/' is appended when p45.J reports none at the end.
                            var fontFolder: String? = "fonts/"
                            if (p45.R("fonts/")) {
                                fontFolder = null
                            } else if (!p45.J("fonts/", '/')) {
                                fontFolder = "fonts/" + "/"
                            }
                            var fontExtension = ".ttf"
                            if (!p45.R(".ttf") && !w45.B(".ttf", ".", false)) {
                                fontExtension = "." + ".ttf"
                            }
                            // The exception and count are stored, and step becomes 2, before
                            // c16.X, so a suspended load resumes into the step 2 branch with them
                            // restored.
                            saved = pendingException
                            savedInt = failedCount
                            step = 2
                            loaded = c16.X(
                                appContext,
                                spec,
                                null,
                                fontFolder,
                                fontExtension,
                                "__LottieInternalDefaultCacheKey__",
                                this
                            )
                        } catch (e2: Throwable) {
                            caught = e2
                            exception = caught
                            failedCount++
                            next = 0
                            continue@loop
                        }
                        // A suspended load leaves the loop and returns COROUTINE_SUSPENDED, since
                        // o1 still holds that marker.
                        if (loaded === o1) {
                            break@loop
                        }
                        // savedCount is copied so branch 1 and branch 2 can restore the count this
                        // attempt started with.
                        savedCount = failedCount
                        next = 1
                        continue@loop
                    }
                    // The body finishes here. A final exception is passed to xz2.a only while t is
                    // false, and the body returns oj5.a.
                    if (!(((capturedSecond as fb3).value as xz2).t.value as Boolean) && exception != null) {
                        ((capturedSecond as fb3).value as xz2).a(exception)
                    }
                    o1 = oj5.a
                    break@loop
                }
                return o1
            }
            else -> {
                // Body 3 parses one message, awaits store.d for its request ID, fails the result
                // with an exception for the reported kind, then awaits store.e.
                var a: Any? = oj5.a
                val store = capturedSecond as wt5
                val message = capturedFirst as String
                val scope = receiver as wq0
                val suspended = xq0.COROUTINE_SUSPENDED
                val t = step
                val r: Int
                val name: String
                val o1: Any?
                val kind: String
                if (t != 0) {
                    if (t != 1) {
                        if (t == 2) {
                            ty.C0(o)
                            return a
                        }
                        g.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    r = savedInt
                    name = target as String
                    kind = saved as String
                    ty.C0(o)
                    o1 = o
                } else {
                    ty.C0(o)
                    // Element 1 of the parsed list must be a decimal request ID, or toInt throws
                    // NumberFormatException, and element 2 is the kind; name comes from p45.k0
                    // with the whole message as its default.
                    val list = p45.e0(p45.o0(message, "|"), arrayOf(":"), 6)
                    r = (list.get(1) as String).toInt()
                    kind = list.get(2) as String
                    name = p45.k0(message, "|", message)
                    receiver = scope
                    saved = kind
                    target = name
                    savedInt = r
                    step = 1
                    // The kind, name and ID are parked before store.d, so the step 1 branch
                    // restores them and uses o as the result of that call.
                    o1 = store.d(r, this)
                    if (o1 === suspended) {
                        return suspended
                    }
                }
                // A null result from store.d means nothing is waiting on this ID, so the body only
                // logs it and returns without the final store.e call.
                val mg = o1 as mg0?
                if (mg == null) {
                    lq0.r(r, "Error arrived after loader release, ignoring request ID: ", "WebMessageProtocol")
                    return a
                }
                // The kinds "not_found" and "aborted" produce fo4 and nn4 errors that include the
                // name; "failed" and any other kind give plain Exceptions with fixed messages.
                val e: Exception = when (kind) {
                    "not_found" -> fo4(gt0.R(name, " not found in core engine"))
                    "aborted" -> nn4(gt0.R(name, " request was aborted"))
                    "failed" -> Exception("Error occurred while fetching segment")
                    else -> Exception("Unknown error occurred while fetching segment")
                }
                // After completing mg, the body drops its references and sets step to 2 before
                // store.e, so a resume only calls ty.C0 and returns a.
                mg.q0(e)
                receiver = null
                saved = null
                target = null
                savedInt = r
                step = 2
                if (store.e(r, this) !== suspended) {
                    return a
                }
                a = suspended
                return a
            }
        }
    }

    /**
     * Builds body 2, which keeps the s71 callback in receiver rather than a scope.
     */
    constructor(
        callback: s71,
        context: Context,
        spec: yz2,
        result: fb3,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        caseId = 2
        receiver = callback
        target = context
        capturedFirst = spec
        capturedSecond = result
    }

    /**
     * Builds body 3, whose message is parsed only when the body first runs.
     */
    constructor(message: String, store: wt5, continuation: Continuation<Any?>?) : super(2, continuation) {
        caseId = 3
        capturedFirst = message
        capturedSecond = store
    }

    /**
     * Builds body 0, which reads the selected stream and the channel list from the LiveTvState.
     */
    constructor(
        state: LiveTvState,
        requester: in1,
        requesters: i05,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        caseId = 0
        target = state
        capturedFirst = requester
        capturedSecond = requesters
    }
}
