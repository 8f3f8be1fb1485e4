/*
 * One suspend block class serves four pointer and sequence routines, chosen by kind, which the
 * constructors fix: 0 repeats a gesture block, 1 reports press and release, 2 yields supplier
 * values, and 3 or any other value decides a press outcome. The fields label, collector and count
 * hold different things per kind. create rebuilds an instance from the constructor arguments and
 * puts the invoked argument in label, or in collector for kind 2. invokeSuspend reads state to
 * find the suspension point it resumes from, and sets state before every suspending call, so each
 * resume re-enters at the matching step.
 */
package app.core

import kotlinx.coroutines.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FlowCollectTask : RestrictedSuspendLambda, Function2<Any?, Any?, Any?> {

	var state: Int = 0
	var label: Any? = null
	val kind: Int
	val count: Any?
	var collector: Any? = null

	constructor(context: CoroutineContext, function: Function2<*, *, *>, continuation: Continuation<*>?) : super(2, continuation) {
		kind = 0
		collector = context
		count = function
	}

	constructor(value: Any?, continuation: Continuation<*>?, kind: Int) : super(2, continuation) {
		this.kind = kind
		count = value
	}

	constructor(pass: EventPass, outcome: ResultCollector, continuation: Continuation<*>?) : super(2, continuation) {
		kind = 3
		collector = pass
		count = outcome
	}

	override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
		when (kind) {
			0 -> {
				val task = FlowCollectTask(collector as CoroutineContext, count as Function2<*, *, *>, completion)
				task.label = value
				return task
			}

			1 -> {
				val task = FlowCollectTask(count, completion, 1)
				task.label = value
				return task
			}

			2 -> {
				val task = FlowCollectTask(count, completion, 2)
				task.collector = value
				return task
			}

			else -> {
				val task = FlowCollectTask(collector as EventPass, count as ResultCollector, completion)
				task.label = value
				return task
			}
		}
	}

	override fun invoke(value: Any?, completion: Any?): Any? {
		return (create(value, completion as Continuation<*>) as FlowCollectTask).invokeSuspend(Unit)
	}

	override fun invokeSuspend(result: Any?): Any? {
		when (kind) {
			// Runs the block for each gesture while the context is active; after a
			// cancelled gesture it waits until all pointers are up before retrying.
			0 -> {
				val u1 = collector as CoroutineContext
				val s = state
				val finalPass = EventPass.Final
				var o1: Any? = COROUTINE_SUSPENDED
				val t: PointerEventScope
				var e: CancellationException? = null
				// i selects the next step: 0 recovers after a caught cancellation, 1 runs the
				// block, and 2 waits for all pointers up after the block finished.
				var i = 0
				if (s != 0) {
					if (s != 1) {
						if (s != 2) {
							if (s != 3) {
								throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
							}
							t = label as PointerEventScope
							Results.throwOnFailure(result)
							// Resuming from the post-cancellation wait in state 3 goes straight
							// back to running the block; a failure here is not caught and
							// propagates.
							i = 1
						} else {
							t = label as PointerEventScope
							try {
								Results.throwOnFailure(result)
								i = 1
							} catch (ex: CancellationException) {
								e = ex
								i = 0
							}
						}
					} else {
						t = label as PointerEventScope
						try {
							Results.throwOnFailure(result)
							i = 2
						} catch (ex: CancellationException) {
							e = ex
							i = 0
						}
					}
				} else {
					Results.throwOnFailure(result)
					t = label as PointerEventScope
					i = 1
				}
				loop@ while (true) {
					when (i) {
						0 -> {
							if (!ChannelKt.isActive(u1)) {
								throw e!!
							}
							label = t
							state = 3
							if (GestureUtils.awaitAllPointersUp(t, finalPass, this) == o1) {
								break@loop
							}
							i = 1
							continue@loop
						}

						1 -> {
							if (ChannelKt.isActive(u1)) {
								try {
									val block = count
									label = t
									state = 1
									@Suppress("UNCHECKED_CAST")
									if ((block as Function2<Any?, Any?, Any?>).invoke(t, this) == o1) {
										break@loop
									}
									i = 2
									continue@loop
								} catch (ex: CancellationException) {
									e = ex
								}
							} else {
								// When the context is inactive, the routine ends normally with
								// Unit instead of suspending.
								o1 = Unit
								break@loop
							}
						}

						else -> {
							try {
								label = t
								state = 2
								if (GestureUtils.awaitAllPointersUp(t, finalPass, this) == o1) {
									break@loop
								}
								i = 1
								continue@loop
							} catch (ex: CancellationException) {
								e = ex
							}
						}
					}
					// Reached only after a CancellationException was caught in step 1 or step 2.
					i = 0
				}
				return o1
			}

			// Waits for the first down, notifies the press and then waits until that pointer is released.
			1 -> {
				val v = count as PressListener
				val s = state
				var o1: Any? = COROUTINE_SUSPENDED
				val u1: PointerChange
				val t: PointerEventScope
				var o2: Any? = null
				var i: Int
				if (s != 0 && s != 1) {
					if (s != 2) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					u1 = collector as PointerChange
					t = label as PointerEventScope
					Results.throwOnFailure(result)
					o2 = result
					i = 1
				} else {
					val o3: Any?
					if (s != 0) {
						t = label as PointerEventScope
						Results.throwOnFailure(result)
						o3 = result
					} else {
						Results.throwOnFailure(result)
						t = label as PointerEventScope
						label = t
						state = 1
						// Suspends in state 1 until the first down; that change becomes u1, and
						// onPress runs once for it.
						o3 = TapGestures.awaitFirstDown(t, this, 2)
						if (o3 == o1) {
							return o1
						}
					}
					u1 = o3 as PointerChange
					val uptime = u1.uptime
					v.onPress()
					i = 0
				}
				loop@ while (true) {
					if (i != 0) {
						val changes = (o2 as TouchEvent).changes as List<*>
						val size = changes.size
						for (i1 in 0 until size) {
							val rw = changes[i1] as PointerChange
							// While any change with the down pointer's id is still pressed,
							// another event is awaited; once none is, onRelease runs and the block
							// ends with Unit.
							if (rw.id == u1.id && rw.pressed) {
								i = 0
								continue@loop
							}
						}
						v.onRelease()
						o1 = Unit
						break
					}
					label = t
					// The down change is kept in collector so the state 2 resume can compare later
					// changes against its id.
					collector = u1
					state = 2
					o2 = PointerEvents.awaitEvent(t, this)
					if (o2 == o1) {
						break
					}
					i = 1
				}
				return o1
			}

			// Yields values from the supplier until it returns null.
			2 -> {
				val s = state
				var t: Any? = null
				val u1: SequenceScope<Any?>
				var i: Int
				if (s != 0) {
					if (s != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					t = label
					@Suppress("UNCHECKED_CAST")
					u1 = collector as SequenceScope<Any?>
					Results.throwOnFailure(result)
					i = 1
				} else {
					Results.throwOnFailure(result)
					@Suppress("UNCHECKED_CAST")
					u1 = collector as SequenceScope<Any?>
					i = 0
				}
				var a: Any? = null
				while (true) {
					if (i != 0) {
						if (t == null) {
							a = Unit
							break
						}
						i = 0
					} else {
						val o1 = (count as ValueSupplier).invoke()
						if (o1 != null) {
							collector = u1
							label = o1
							state = 1
							// After yield the block returns COROUTINE_SUSPENDED. The state 1
							// resume finds the non-null value in label and loops back to call the
							// supplier again.
							u1.yield(o1, this)
							a = COROUTINE_SUSPENDED
							break
						}
						t = null
						i = 1
					}
				}
				return a
			}

			// Waits for a long press outcome: released, confirmed by a deep press, or canceled.
			else -> {
				val v = count as ResultCollector
				val s = state
				val canceled = PressCanceled
				val o1: Any? = COROUTINE_SUSPENDED
				val t: PointerEventScope
				var o2: Any? = null
				var o3: Any? = null
				var i: Int
				if (s != 0) {
					if (s != 1) {
						if (s != 2) {
							throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
						}
						t = label as PointerEventScope
						Results.throwOnFailure(result)
						o2 = result
						i = 2
					} else {
						t = label as PointerEventScope
						Results.throwOnFailure(result)
						o3 = result
						i = 1
					}
				} else {
					Results.throwOnFailure(result)
					t = label as PointerEventScope
					i = 0
				}
				loop@ while (true) {
					when (i) {
						0 -> {
							// The first wait uses the pass given to the constructor, held in
							// collector; the wait after a still-pressed check uses EventPass.Final
							// instead.
							val pass = collector as EventPass
							label = t
							state = 1
							o3 = t.awaitPointerEvent(pass, this)
							if (o3 == o1) {
								return o1
							}
							i = 1
							continue@loop
						}

						1 -> {
							val event = o3 as TouchEvent
							val changes = event.changes as List<*>
							val size = changes.size
							for (i1 in 0 until size) {
								// Only the first change that is not going up is examined. A
								// classification of 2 confirms, and any consumed or out-of-bounds
								// change cancels; otherwise the block waits on the Final pass.
								if (!PointerChanges.changedToUp(changes[i1] as PointerChange)) {
									if (event.classification == 2) {
										v.outcome = PressConfirmed
										return Unit
									}
									val size1 = changes.size
									for (i2 in 0 until size1) {
										val rw = changes[i2] as PointerChange
										// Bounds are checked against the node size widened by
										// extendedTouchPadding.
										if (rw.isConsumed() || PointerChanges.isOutOfBounds(rw, t.node.size, t.extendedTouchPadding())) {
											v.outcome = canceled
											return Unit
										}
									}
									label = t
									state = 2
									o2 = t.awaitPointerEvent(EventPass.Final, this)
									if (o2 == o1) {
										return o1
									}
									i = 2
									continue@loop
								}
							}
							// Reached only when every change went up; the outcome carries the
							// first change.
							v.outcome = PressReleased(changes[0] as PointerChange)
							return Unit
						}

						else -> {
							val changes = (o2 as TouchEvent).changes as List<*>
							val size = changes.size
							for (i1 in 0 until size) {
								// Any change consumed on the Final pass cancels; otherwise the
								// block returns to waiting on the original pass.
								if ((changes[i1] as PointerChange).isConsumed()) {
									v.outcome = canceled
									return Unit
								}
							}
							i = 0
							continue@loop
						}
					}
				}
			}
		}
	}
}
