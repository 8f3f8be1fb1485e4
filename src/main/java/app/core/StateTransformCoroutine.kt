/*
 * Wraps a z65 block in one of two suspend lambda bodies chosen by caseId. invoke casts its first
 * argument to jy3 and has create build a fresh instance with that receiver. It then runs
 * invokeSuspend, which resumes from step 1 after a suspended block call. Body 0 passes the
 * receiver to the block, then sets the flag at b.a on the returned va3 and returns it. Body 1
 * passes the block a va3 built over a copy of the receiver's map and returns that va3 rather than
 * the block's own result.
 */
package app.core

import kotlin.coroutines.Continuation
import app.core.g
import app.core.jy3
import app.core.oj5
import app.core.ty
import app.core.va3
import app.core.xq0
import app.core.z65

// Two suspend lambda bodies share this class; caseId selects which one runs.
class StateTransformCoroutine : z65, Function2<Any?, Any?, Any?> {
    @JvmField
    var step = 0

    @JvmField
    var receiver: Any? = null

    @JvmField
    val caseId: Int

    @JvmField
    val block: z65

    /**
     * Both branches cast the same way, so any function that is not a z65 throws ClassCastException
     * here, whichever caseId is used.
     */
    constructor(function: Function2<*, *, *>, continuation: Continuation<Any?>?, i: Int) : super(2, continuation) {
        caseId = i
        when (i) {
            1 -> block = function as z65
            else -> block = function as z65
        }
    }

    /**
     * Each start gets a new instance with the same block and caseId, so resume state is never
     * shared between runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(s: Any?, continuation: Continuation<*>): Continuation<Unit> {
        when (caseId) {
            0 -> {
                val ey = StateTransformCoroutine(
                    block as Function2<*, *, *>,
                    continuation as Continuation<Any?>,
                    0
                )
                ey.receiver = s
                return ey as Continuation<Unit>
            }
            else -> {
                val ey = StateTransformCoroutine(
                    block as Function2<*, *, *>,
                    continuation as Continuation<Any?>,
                    1
                )
                ey.receiver = s
                return ey as Continuation<Unit>
            }
        }
    }

    /**
     * o must be a jy3 and o1 a Continuation, or the casts throw.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val q = caseId
        val jy = o as jy3
        val continuation = o1 as Continuation<*>
        return when (q) {
            0 -> (create(jy, continuation) as StateTransformCoroutine).invokeSuspend(oj5.a)
            else -> (create(jy, continuation) as StateTransformCoroutine).invokeSuspend(oj5.a)
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(o: Any?): Any? {
        when (caseId) {
            0 -> {
                var result = o
                val r = step
                if (r != 0) {
                    if (r != 1) {
                        g.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ty.C0(result)
                } else {
                    ty.C0(result)
                    val s = receiver as jy3
                    // step is set to 1 before the block runs, so a suspended block resumes into
                    // the ty.C0 branch with its result in o.
                    step = 1
                    result = (block as Function2<Any?, Any?, Any?>).invoke(s, this)
                    val xq = xq0.COROUTINE_SUSPENDED
                    if (result === xq) {
                        return xq
                    }
                }
                // The block's result must be a va3, or the cast throws.
                val o1 = result as jy3
                (o1 as va3).b.a.set(true)
                return o1
            }
            else -> {
                val r = step
                var s: Any?
                if (r != 0) {
                    // On resume, the body returns the va3 kept in receiver, whatever value the
                    // block finally produced.
                    if (r == 1) {
                        s = receiver as va3
                        ty.C0(o)
                    } else {
                        g.p("call to 'resume' before 'invoke' with coroutine")
                        s = null
                    }
                } else {
                    ty.C0(o)
                    val map = (receiver as jy3).a()
                    // The block works on a separate LinkedHashMap, so puts and removes it makes do
                    // not reach the map returned by a().
                    val map1 = LinkedHashMap(map)
                    s = va3(map1, false)
                    receiver = s
                    step = 1
                    // The block's return value is dropped unless it is COROUTINE_SUSPENDED.
                    val o1 = (block as Function2<Any?, Any?, Any?>).invoke(s, this)
                    val xq = xq0.COROUTINE_SUSPENDED
                    if (o1 === xq) {
                        s = xq
                    }
                }
                return s
            }
        }
    }
}
