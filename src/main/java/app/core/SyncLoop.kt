/*
 * Runs one of three suspend blocks for a StateValidator, picked by stage. STAGE1 validates once,
 * and STAGE2 waits for the gate and then collects repository updates. Any other stage returns the
 * current state if it is valid, or else prepares and revalidates. state marks the suspension
 * point; each resume checks it and rethrows a failed result through Results.throwOnFailure before
 * continuing.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The when in invokeSuspend matches these values; STAGE3 is handled by its else branch, as is any
 * stage other than 0 or 1.
 */
val STAGE3 = 2
val STAGE1 = 0
val STAGE2 = 1

class SyncLoop(val owner: StateValidator, continuation: Continuation<*>?, val stage: Int) :
	SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

	var state: Int = 0

	override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
		return SyncLoop(owner, completion, stage)
	}

	override fun invoke(value: Any?, completion: Any?): Any? {
		return (create(value, completion as Continuation<*>) as SyncLoop).invokeSuspend(Unit)
	}

	override fun invokeSuspend(result: Any?): Any? {
		when (stage) {
			STAGE1 -> {
				val r = state
				if (r != 0) {
					if (r != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					Results.throwOnFailure(result)
				} else {
					Results.throwOnFailure(result)
					state = 1
					val validated = StateValidator.validate(owner, this)
					val xq = COROUTINE_SUSPENDED
					if (validated == xq) {
						return xq
					}
				}
				return Unit
			}

			// Waits for the gate to complete, then collects store updates.
			STAGE2 -> {
				val r = state
				var a: Any? = Unit
				val xq = COROUTINE_SUSPENDED
				if (r != 0) {
					if (r != 1) {
						if (r == 2) {
							Results.throwOnFailure(result)
							return a
						}
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					Results.throwOnFailure(result)
				} else {
					Results.throwOnFailure(result)
					val gate = owner.gate
					state = 1
					val awaited = (gate.completion as CompletionSignal).await(this)
					// Both sides reduce to whether await returned COROUTINE_SUSPENDED.
					if ((if (awaited != xq) a else awaited) == xq) {
						return xq
					}
				}
				val updates = FlowOps.buffered(owner.repository().updates, -1)
				val valueCollector = ValueCollector(1, owner)
				state = 2
				// A suspended collect returns COROUTINE_SUSPENDED, and the later state 2 resume
				// then returns Unit.
				if (updates.collect(valueCollector, this) != xq) {
					return a
				}
				a = xq
				return a
			}

			// Returns the current state if it is already valid; otherwise prepares and revalidates.
			else -> {
				val status = owner.status
				val r = state
				val xq = COROUTINE_SUSPENDED
				if (r != 0) {
					if (r != 1) {
						if (r == 2) {
							Results.throwOnFailure(result)
							return result as ValidationResult
						}
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					try {
						Results.throwOnFailure(result)
					} catch (e: Throwable) {
						// Only a failure from prepare becomes ValidationError(e, -1); a failure
						// during revalidate reaches the caller through throwOnFailure in the state
						// 2 resume.
						return ValidationError(e, -1)
					}
				} else {
					Results.throwOnFailure(result)
					// Preparation is skipped when the status is already ValidState; the returned
					// value comes from a second current() call.
					if (status.current() is ValidState) {
						return status.current()
					}
					try {
						state = 1
						if (owner.prepare(this) == xq) {
							return xq
						}
					} catch (e: Throwable) {
						return ValidationError(e, -1)
					}
				}
				state = 2
				val revalidated = StateValidator.revalidate(owner, false, this)
				if (revalidated == xq) {
					return xq
				}
				return revalidated as ValidationResult
			}
		}
	}
}
