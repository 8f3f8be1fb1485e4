/*
 * Holds the bodies of many unrelated suspend lambdas in one class: each instance carries up to
 * three captured values and a stateId, and invokeSuspend switches on stateId to run one body as a
 * resumable state machine. A call goes through invoke, which uses create to make a fresh instance
 * for that call and then starts it with Unit. Each body sets resumeLabel before any call that may
 * suspend, so a later resume re-enters invokeSuspend at the matching branch. Bodies that must keep
 * a local value across a suspension park it in arg1 or arg2 and clear it once it is no longer
 * needed.
 */
package app.core

import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.view.ActionMode
import android.view.InputEvent
import com.ixrotra.iptv.data.model.local.EPGUpdateModel
import com.ixrotra.iptv.presentation.screens.player.VideoPlayerScreen
import java.io.IOException
import java.nio.charset.Charset
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/** Bodies of several suspend lambdas; [stateId] selects the one that runs. */
class CoroutineLambda(
  arg1: Any?,
  arg2: Any?,
  arg3: Any?,
  continuation: Continuation<*>?,
  stateId: Int
) : BaseSuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

  /**
   * Resume point inside the running body: 0 means not yet started, and each higher value names the
   * suspension point to continue after. Every body throws IllegalStateException when it is resumed
   * with a label it does not define.
   */
  @JvmField var resumeLabel: Int = 0
  /**
   * Fixed for the life of the instance and copied by create, except that any value outside 0..17
   * is rewritten to 18, which runs the final else branch of invokeSuspend.
   */
  @JvmField val stateId: Int = stateId
  /**
   * Either a captured value or, for the states that take one, the first argument of the lambda,
   * which create stores here. States 1, 3, 12, 15 and 16 also reuse this field to hold a local
   * value across a suspension.
   */
  @JvmField var arg1: Any? = arg1
  /**
   * Captured value; state 16 also reuses it to keep the cut action across its resume point.
   */
  @JvmField var arg2: Any? = arg2
  /**
   * Captured value that is never reassigned; most bodies read the action, handler or target they
   * work on from here.
   */
  @JvmField val arg3: Any? = arg3

  /**
   * Builds the press body (state 14), which turns a pointer change into an offset and passes it,
   * with the press scope, to the captured three-argument function.
   */
  constructor(
    function: Function3<Any?, Any?, Any?, Any?>,
    scope: PressScope,
    change: PointerChange,
    continuation: Continuation<*>?
  ) : this(function as BaseSuspendLambda, scope, change, continuation, 14)

  /**
   * Leaves arg1 null; the states created this way either fill arg1 in create from the lambda
   * argument or never read it as a captured value.
   */
  constructor(arg2: Any?, arg3: Any?, continuation: Continuation<*>?, stateId: Int) :
    this(null, arg2, arg3, continuation, stateId)

  /**
   * Builds the join-then-run body (state 15); arg1 stays null until create stores the lambda
   * argument there.
   */
  constructor(job: PendingJob, function: Function2<Any?, Any?, Any?>, continuation: Continuation<*>?) :
    this(null, job, function as BaseSuspendLambda, continuation, 15)

  /**
   * Builds the selection-toolbar body (state 16); only arg3 is captured, and arg1 and arg2 serve
   * as storage for the copy and cut actions.
   */
  constructor(manager: SelectionToolbarManager, continuation: Continuation<*>?) :
    this(null, null, manager, continuation, 16)

  /**
   * Makes the instance that one call actually runs, so each call starts at resumeLabel 0 with its
   * own stored locals. The states differ only in where value goes: states 1, 4 to 9, 13 and 15
   * keep it as arg1, while states 0, 2, 10, 11 and 17 keep their captured arg1 and ignore value.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
    when (stateId) {
        // These states capture all three values and take no lambda argument, so the copy is exact.
        0, 2, 10, 11, 17 -> return CoroutineLambda(arg1, arg2, arg3, completion, stateId)
        // For these states value is the receiver or scope of the lambda, and the body reads it
        // from arg1.
        1, 4, 5, 6, 7, 8, 9, 13 -> {
          val lambda = CoroutineLambda(arg2, arg3, completion, stateId)
          lambda.arg1 = value
          return lambda
        }
        // States 3 and 12 start with arg1 null and use that field only to hold a value across
        // their resume point.
        3, 12 -> return CoroutineLambda(arg2, arg3, completion, stateId)
        // Rebuilds through the typed constructor, so the casts fail right here if the captured
        // values have other types.
        14 -> {
          @Suppress("UNCHECKED_CAST")
          val function = arg1 as Function3<Any?, Any?, Any?, Any?>
          return CoroutineLambda(function, arg2 as PressScope, arg3 as PointerChange, completion)
        }
        15 -> {
          @Suppress("UNCHECKED_CAST")
          val function = arg3 as Function2<Any?, Any?, Any?>
          val lambda = CoroutineLambda(arg2 as PendingJob, function, completion)
          lambda.arg1 = value
          return lambda
        }
        // The toolbar state needs only the manager; its other fields start null.
        16 -> return CoroutineLambda(arg3 as SelectionToolbarManager, completion)
        else -> return CoroutineLambda(arg1, arg2, arg3, completion, 18)
    }
  }

  /**
   * p1 is the lambda's argument and p2 its completion. The fresh instance is started with Unit, so
   * the result is either the body's return value or COROUTINE_SUSPENDED.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return (create(p1, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Unit)
  }

  /**
   * Dispatches first on stateId and then on resumeLabel. Every resume branch calls
   * Results.throwOnFailure first, so a failed result passed in by a resume is rethrown from this
   * body instead of being treated as a value.
   */
  override fun invokeSuspend(result: Any?): Any? {
    when (stateId) {
        // Passes the captured Uri and InputEvent to the playback controller of the source held in
        // arg1 and finishes once that call completes.
        0 -> {
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              val controller = (arg1 as PlayerSource).playbackController
              // Set before the call, so a resume after suspension lands in branch 1 and does not
              // repeat the call.
              this.resumeLabel = 1
              if (controller.handleEvent(arg2 as Uri?, arg3 as InputEvent?, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
              }
              return Unit
            }
            1 -> {
              Results.throwOnFailure(result)
              return Unit
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
        }
        // Copies from an input source into the channel of the scope in two suspending steps: run
        // the copy operation, then close the channel.
        1 -> {
          val scope = arg1 as ChannelScope?
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              val source = arg2 as InputSource?
              val settings = arg3 as CopySettings?
              val channel = scope!!.channel
              // Keeps the scope in arg1 so that branch 1 can still reach its channel after the
              // copy suspends and resumes.
              this.arg1 = scope
              this.resumeLabel = 1
              // The copy must finish before the channel is closed; closing first would end the
              // channel before all data is written.
              if (CopyOperation(settings, source, channel, 8193L).execute(true, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
              }
            }
            // Falls through to the close step below with the scope restored from arg1.
            1 -> Results.throwOnFailure(result)
            2 -> {
              Results.throwOnFailure(result)
              return Unit
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          val channel = scope!!.channel
          // Cleared before the final suspension because branch 2 only finishes and no longer needs
          // the scope.
          this.arg1 = null
          this.resumeLabel = 2
          if (channel.close(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
          return Unit
        }
        // Sends a JSON string as an authenticated POST and maps the response to SendSuccess,
        // SendRejected or the retry outcome. The URL, token and body come from arg1, arg2 and
        // arg3.
        2 -> {
          val retry = SendRetry
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              val builder = RequestBuilder(9)
              builder.url(arg1 as String)
              builder.header("Authorization", "Bearer " + (arg2 as String))
              builder.header("Content-Type", "application/json")
              val json = arg3 as String
              var mediaType: HttpMediaType? = MediaTypes.parse("application/json")
              var charset: Charset = Charsets.UTF_8
              // A media type that already names a charset keeps it, and the body is encoded in
              // that charset; otherwise the charset stays UTF-8.
              val declaredCharset = HttpMediaType.charsetOf(mediaType)
              if (declaredCharset == null) {
                // Without a declared charset the body is sent as UTF-8 and the type says so.
                mediaType = try {
                  // If the extended type does not parse, the body goes out with a null media type
                  // but is still encoded as UTF-8.
                  MediaTypes.parse("$mediaType; charset=utf-8")
                } catch (e: IllegalArgumentException) {
                  null
                }
              } else {
                charset = declaredCharset
              }
              val bytes = json.toByteArray(charset)
              val length = bytes.size
              // Offset 0 and count equal to the array size always lie within bounds here; the
              // check guards the range that the body type receives.
              Bounds.checkOffsetAndCount(bytes.size.toLong(), 0L, length.toLong())
              builder.method("POST", ByteArrayBody(mediaType, length, bytes))
              val request = HttpRequest(builder)
              this.resumeLabel = 1
              // The response is delivered through a cancellable suspension tied to this body, and
              // it resumes this body at label 1.
              val suspension = CancellableSuspension(1, ContinuationUtils.intercepted(this))
              suspension.initCancellability()
              val client = HttpClientHolder.client
              val call = HttpCall(client, request)
              // The handler is registered with the call object, so cancelling the suspension has
              // access to the in-flight call.
              suspension.invokeOnCancellation(CallCancelHandler(call, 1))
              try {
                // The request runs inline on the current thread, and the suspension is resumed
                // before getResult is read.
                val response = call.execute()
                val code = response.code
                response.close()
                // Status 429 and 5xx map to the retry outcome, other failures are rejected.
                val outcome: Any = if (code in 200..299) SendSuccess else if (code != 429 && code < 500) SendRejected else retry
                // A suspension that is already cancelled is not resumed again.
                if (suspension.isActive()) {
                  suspension.resumeWith(outcome)
                }
              } catch (e: IOException) {
                if (suspension.isActive()) {
                  suspension.resumeWith(retry)
                }
              }
              return suspension.getResult()
            }
            // The outcome produced when this body was resumed after suspension is returned
            // unchanged.
            1 -> {
              Results.throwOnFailure(result)
              return result
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
        }
        // Runs an optional PreAction and then the Action, and combines their outcomes into one
        // TaskOutcome. Any exception other than CancellationException is turned into a TaskFailure
        // and never propagates.
        3 -> {
          val first: TaskOutcome?
          var value: Any? = null
          var failure: Exception? = null
          // Label 2 means the action suspended and has now produced its result; the pre-action
          // outcome is read back from arg1.
          if (resumeLabel == 2) {
            first = arg1 as TaskOutcome?
            try {
              Results.throwOnFailure(result)
              value = result
            } catch (e: CancellationException) {
              throw e
            } catch (e: Exception) {
              failure = e
            }
          } else {
            when (resumeLabel) {
              0 -> {
                Results.throwOnFailure(result)
                val before = arg2 as PreAction?
                if (before == null) {
                  first = null
                } else {
                  this.resumeLabel = 1
                  val beforeOutcome = before.execute(this)
                  if (beforeOutcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                  }
                  // A pre-action that returned without suspending gives its outcome directly, and
                  // the flow continues in this call.
                  first = beforeOutcome as TaskOutcome?
                }
              }
              1 -> {
                Results.throwOnFailure(result)
                first = result as TaskOutcome?
              }
              else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
              val action = arg3 as Action
              // Saved so that label 2 can still see the pre-action outcome after the action
              // suspends.
              this.arg1 = first
              this.resumeLabel = 2
              value = action.invoke(this)
              if (value === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
              }
            } catch (e: CancellationException) {
              throw e
            } catch (e: Exception) {
              failure = e
            }
          }
          var outcome: TaskOutcome? = null
          if (failure == null) {
            try {
              // A result that is not a TaskOutcome fails this cast, and the resulting
              // ClassCastException is turned into a failure like any other.
              outcome = value as TaskOutcome?
            } catch (e: CancellationException) {
              throw e
            } catch (e: Exception) {
              failure = e
            }
          }
          if (failure != null) {
            // Only the first failure is kept.
            val firstError = TaskErrors.firstError
            // Retries while the compare-and-set fails and the reference is still null; the loop
            // stops as soon as this failure is stored or any other value is present.
            while (!firstError.compareAndSet(null, failure) && firstError.get() == null) {
            }
            outcome = TaskFailure(failure)
          }
          // A pre-action failure takes priority. For example, pre-action TaskFailure(A) with a
          // successful action returns TaskFailure(A); no pre-action with an action throwing E
          // returns TaskFailure(E); otherwise TaskSuccess.
          return if (first is TaskFailure) first else if (outcome !is TaskFailure) TaskSuccess else outcome
        }
        // Starts the load block as an async child of the scope on the immediate main dispatcher
        // and returns its awaited value.
        4 -> {
          val target = arg2 as LoadTarget?
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              val scope = arg1 as CoroutineScope?
              val deferred = Coroutines.async(scope, MainDispatchers.main.getImmediate(), AsyncBlock(arg3 as LoadSource?, target, null, 11), 2)
              this.resumeLabel = 1
              // Returns the awaited value directly when it is ready, or COROUTINE_SUSPENDED, in
              // which case the value arrives later through branch 1.
              return deferred.await(this)
            }
            1 -> {
              Results.throwOnFailure(result)
              return result
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
        }
        // Passes the scope and input to the scoped action; label 1 finishes with Unit once this
        // body is resumed.
        5 -> {
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              val scope = arg1 as CoroutineScope?
              val action = arg2 as ScopedAction
              val input = arg3 as ActionInput?
              this.resumeLabel = 1
              // The action's result is ignored; this body always reports suspension.
              action.invoke(scope, input, this)
              return COROUTINE_SUSPENDED
            }
            1 -> {
              Results.throwOnFailure(result)
              return Unit
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
        }
        // Collects the holder's shared state into a collector that hands each value to the event
        // handler in arg3 within the scope.
        6 -> {
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              val scope = arg1 as CoroutineScope?
              val state = (arg2 as StateHolder).state
              val collector = ScopedCollector(8, arg3 as EventHandler?, scope)
              this.resumeLabel = 1
              SharedState.collect(state, collector, this)
              return COROUTINE_SUSPENDED
            }
            1 -> {
              Results.throwOnFailure(result)
              return Unit
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
        }
        // Wraps the drag scope and controller in an adapter and runs the drag block against it.
        7 -> {
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              val scope = arg1 as DragScope?
              val block = arg2 as DragBlock
              val adapter = DragAdapter(13, scope, arg3 as DragController?)
              this.resumeLabel = 1
              if (block.invoke(adapter, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
              }
              return Unit
            }
            1 -> {
              Results.throwOnFailure(result)
              return Unit
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
        }
        // Stores the motion scope on the controller and then runs the function with the
        // controller's drag scope.
        8 -> {
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              val motionScope = arg1 as MotionScope?
              val controller = arg2 as DragController
              // Assigned before the function runs, so the function starts with the motion scope
              // already set on the controller.
              controller.motionScope = motionScope
              @Suppress("UNCHECKED_CAST")
              val function = arg3 as Function2<Any?, Any?, Any?>
              val dragScope = controller.dragScope
              this.resumeLabel = 1
              if (function.invoke(dragScope, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
              }
              return Unit
            }
            1 -> {
              Results.throwOnFailure(result)
              return Unit
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
        }
        // Builds a flow from the state owner and collects every value into a collector that passes
        // it to the value handler within the scope.
        9 -> {
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              val scope = arg1 as CoroutineScope?
              val flow = androidx.compose.runtime.d.k(StateReader(arg2 as StateOwner?, 1))
              val collector = ScopedCollector(10, arg3 as ValueHandler?, scope)
              this.resumeLabel = 1
              if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
              }
              return Unit
            }
            1 -> {
              Results.throwOnFailure(result)
              return Unit
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
        }
        // Suspends until the filtered query flow emits its first value and returns that value.
        10 -> {
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              val source = arg1 as QuerySource?
              val scope = arg2 as QueryScope?
              val key = arg3 as QueryKey?
              val flow = androidx.compose.runtime.d.k(StateQuery(source, scope, key, 9))
              val filtered = FlowFilter(7, flow)
              this.resumeLabel = 1
              // Returns the first value directly when it is available at once; otherwise branch 1
              // returns it after the resume.
              return Coroutines.first(filtered, this)
            }
            1 -> {
              Results.throwOnFailure(result)
              return result
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
        }
        // Same as state 10 except that the key is a String and the query is built with a different
        // variant.
        11 -> {
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              val source = arg1 as QuerySource?
              val scope = arg2 as QueryScope?
              val key = arg3 as String?
              val flow = androidx.compose.runtime.d.k(StateQuery(source, scope, key, 10))
              val filtered = FlowFilter(7, flow)
              this.resumeLabel = 1
              return Coroutines.first(filtered, this)
            }
            1 -> {
              Results.throwOnFailure(result)
              return result
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
        }
        // Sets the EPG update frequency, saves it to the local store and then publishes it in the
        // settings state.
        12 -> {
          val viewModel = arg2 as EpgSettingsViewModel
          val frequency: UpdateFrequency?
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              val current = (viewModel.stateView.source.getValue() as SettingsState).updateFrequency
              val requested = arg3 as UpdateFrequency?
              // Selecting the active frequency again turns updates off.
              frequency = if (current == requested) UpdateFrequency.NEVER else requested
              Objects.toString(current)
              Objects.toString(requested)
              Objects.toString(frequency)
              val repository = viewModel.repository
              // Kept in arg1 so that branch 1 can recover the chosen frequency.
              this.arg1 = frequency
              this.resumeLabel = 1
              val store = (repository.dataSource as EpgLocalDataSource).store
              val all = store.updateBox().getAll()
              // Only the first stored model is updated; with no stored model a new one is created
              // whose last update time is the current time.
              val model = all.firstOrNull() as EPGUpdateModel?
              val updated = model?.copy(updateFrequency = frequency)
                ?: EPGUpdateModel(lastUpdateTime = System.currentTimeMillis(), updateFrequency = frequency)
              store.updateBox().put(updated)
            }
            // Recovers the frequency saved before the resume point and continues to the state
            // update.
            1 -> {
              frequency = arg1 as UpdateFrequency?
              Results.throwOnFailure(result)
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          val state = viewModel.mutableState
          // Compare-and-set loop: if another writer changed the state between the read and the
          // write, the copy is rebuilt from the newer value and tried again, so that change is not
          // overwritten.
          while (true) {
            val value = state.getValue()
            if (state.compareAndSet(value, SettingsState.copyWith(value as SettingsState, false, false, false, frequency, 0L, null, null, null, null, null, 1015))) {
              break
            }
          }
          return Unit
        }
        // Forwards every element of the upstream flow to the producer, either directly or after
        // switching to the given context.
        13 -> {
          val upstream = arg3 as UpstreamFlow?
          val context = arg2 as CoroutineContext?
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              val producer = arg1 as ProducerScopeHandle?
              if (context == ContextDefaults.empty) {
                val collector = SendingCollector(producer, 2)
                this.resumeLabel = 1
                if (upstream!!.collect(collector, this) !== COROUTINE_SUSPENDED) {
                  return Unit
                }
              } else {
                val block = ForwardBlock(upstream, producer, null, 1)
                this.resumeLabel = 2
                // Any other context runs the forwarding block inside withContext, which resumes
                // this body at label 2.
                if (Coroutines.withContext(context, block, this) !== COROUTINE_SUSPENDED) {
                  return Unit
                }
              }
              // Reached only when collect or withContext suspended.
              return COROUTINE_SUSPENDED
            }
            1, 2 -> {
              Results.throwOnFailure(result)
              return Unit
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
        }
        // Converts the pointer change's position into an offset and calls the press handler with
        // the scope and that offset.
        14 -> {
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              @Suppress("UNCHECKED_CAST")
              val function = arg1 as Function3<Any?, Any?, Any?, Any?>
              val scope = arg2 as PressScope?
              val position = (arg3 as PointerChange).position
              val offset = OffsetValue(position)
              this.resumeLabel = 1
              if (function.invoke(scope, offset, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
              }
              return Unit
            }
            1 -> {
              Results.throwOnFailure(result)
              return Unit
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
        }
        // Waits for the pending job to finish and then runs the block with the scope that was
        // passed to this lambda.
        15 -> {
          val scope: CoroutineScope?
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              scope = arg1 as CoroutineScope?
              val job = arg2 as PendingJob
              // Keeps the scope in arg1 so that it is still available if join suspends.
              this.arg1 = scope
              this.resumeLabel = 1
              if (job.join(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
              }
            }
            1 -> {
              scope = arg1 as CoroutineScope?
              Results.throwOnFailure(result)
            }
            2 -> {
              Results.throwOnFailure(result)
              return Unit
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          @Suppress("UNCHECKED_CAST")
          val block = arg3 as Function2<Any?, Any?, Any?>
          // Cleared before the block runs, because label 2 only finishes and does not read the
          // scope again.
          this.arg1 = null
          this.resumeLabel = 2
          if (block.invoke(scope, this) !== COROUTINE_SUSPENDED) {
            return Unit
          }
          return COROUTINE_SUSPENDED
        }
        // Works out which text-toolbar actions apply to the current selection, computes the
        // rectangle the toolbar anchors to, and shows or refreshes the platform action mode.
        16 -> {
          val manager = arg3 as SelectionToolbarManager
          val copyAction: ToolbarAction?
          val cutAction: ToolbarAction?
          var clipContent: Any? = null
          var clipboardRead = false
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              // A disabled manager, or a field that is not in touch mode, gets no toolbar at all.
              if (!manager.isEnabled()) {
                return Unit
              }
              val fieldState = manager.fieldState
              if (fieldState != null && !((fieldState.touchModeState as ObservableValue).getValue() as Boolean)) {
                return Unit
              }
              val isPassword = manager.transformation is PasswordTransformation
              // Copy needs a non-empty selection and no password transformation; cut also needs an
              // editable field.
              copyAction = if (!TextRanges.isCollapsed(manager.currentValue().selection) && !isPassword) {
                ToolbarAction(manager, 1)
              } else {
                null
              }
              cutAction = if (!TextRanges.isCollapsed(manager.currentValue().selection) && manager.isEditable() && !isPassword) {
                ToolbarAction(manager, 2)
              } else {
                null
              }
              if (manager.isEditable()) {
                val clipboard = manager.clipboard
                if (clipboard != null) {
                  // The copy and cut actions are stored in arg1 and arg2 so that branch 1 can
                  // rebuild them.
                  this.arg1 = copyAction
                  this.arg2 = cutAction
                  this.resumeLabel = 1
                  // The clipboard is read inline; clipboardRead records that it was checked, even
                  // when the clip is null.
                  val primaryClip: ClipData? = (clipboard as PlatformClipboard).wrapper.nativeClipboard.primaryClip
                  clipContent = if (primaryClip != null) ClipContent(primaryClip) else null
                  clipboardRead = true
                }
              }
            }
            1 -> {
              cutAction = arg2 as ToolbarAction?
              copyAction = arg1 as ToolbarAction?
              Results.throwOnFailure(result)
              // When resumed, the result is the clip content, read the same way as the direct
              // path.
              clipContent = result
              clipboardRead = true
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          val pasteAction: ToolbarAction?
          if (clipboardRead) {
            val content = clipContent as ClipContent?
            pasteAction = if (content != null && content.clipData.description.hasMimeType("text/*")) {
              ToolbarAction(manager, 3)
            } else {
              null
            }
          } else {
            pasteAction = null
          }
          // Select-all is offered unless the selection already spans the full text length.
          val selectAllAction = if (TextRanges.length(manager.currentValue().selection) != manager.currentValue().annotatedText.text.length) {
            ToolbarAction(manager, 4)
          } else {
            null
          }
          // Autofill needs an editable field with only a cursor and no selected text.
          val autofillAction = if (manager.isEditable() && TextRanges.isCollapsed(manager.currentValue().selection)) {
            ToolbarAction(manager, 0)
          } else {
            null
          }
          val toolbar = manager.toolbar
          if (toolbar != null) {
            val fieldState = manager.fieldState
            val rect: SelectionRect
            // A missing field state or a stale layout gives a zero rectangle, because positions
            // from an outdated layout would not match the text.
            if (fieldState != null) {
              val layoutState = if (!fieldState.isLayoutStale) fieldState else null
              if (layoutState != null) {
                // The selection is a packed Long with the start offset in the high 32 bits and the
                // end offset in the low 32 bits; both are mapped to transformed text offsets.
                val start = manager.offsetMapping.toTransformed((manager.currentValue().selection shr 32).toInt())
                val end = manager.offsetMapping.toTransformed((manager.currentValue().selection and 0xffffffffL).toInt())
                val startCoordinates = manager.fieldState?.coordinates()
                // Handle positions are converted to root coordinates; without layout coordinates
                // the packed value 0L stands for the point (0, 0).
                val startPosition = if (startCoordinates != null) startCoordinates.localToRoot(manager.handlePosition(true)) else 0L
                val endCoordinates = manager.fieldState?.coordinates()
                val endPosition = if (endCoordinates != null) endCoordinates.localToRoot(manager.handlePosition(false)) else 0L
                // Offsets are packed as x bits in the high and y bits in the low 32 bits.
                val startTopCoordinates = manager.fieldState?.coordinates()
                val startTop: Float
                if (startTopCoordinates != null) {
                  val layout = layoutState.layoutResult()
                  val cursorTop = if (layout != null) layout.layout.cursorRect(start).top else 0.0F
                  // The cursor top is packed with x set to 0, converted to root coordinates, and
                  // its low 32 bits are read back as the root y value.
                  startTop = Float.fromBits((startTopCoordinates.localToRoot((0.0F.toRawBits().toLong() shl 32) or (cursorTop.toRawBits().toLong() and 0xffffffffL)) and 0xffffffffL).toInt())
                } else {
                  startTop = 0.0F
                }
                val endTopCoordinates = manager.fieldState?.coordinates()
                val endTop: Float
                if (endTopCoordinates != null) {
                  val layout = layoutState.layoutResult()
                  val cursorTop = if (layout != null) layout.layout.cursorRect(end).top else 0.0F
                  endTop = Float.fromBits((endTopCoordinates.localToRoot((0.0F.toRawBits().toLong() shl 32) or (cursorTop.toRawBits().toLong() and 0xffffffffL)) and 0xffffffffL).toInt())
                } else {
                  endTop = 0.0F
                }
                val startX = (startPosition shr 32).toInt()
                val endX = (endPosition shr 32).toInt()
                // Left and right are the smaller and larger handle x values, so the rectangle is
                // the same whichever way the selection runs.
                val left = Math.min(Float.fromBits(startX), Float.fromBits(endX))
                val right = Math.max(Float.fromBits(startX), Float.fromBits(endX))
                val top = Math.min(startTop, endTop)
                val maxY = Math.max(
                  Float.fromBits((startPosition and 0xffffffffL).toInt()),
                  Float.fromBits((endPosition and 0xffffffffL).toInt())
                )
                // For example, handles at (10, 40) and (90, 60) with density 2 give left 10, right
                // 90 and bottom 60 + 2 × 25 = 110.
                val bottom = layoutState.textDelegate.density.getDensity() * 25 + maxY
                rect = SelectionRect(left, top, right, bottom)
              } else {
                rect = SelectionRect.zero
              }
            } else {
              rect = SelectionRect.zero
            }
            val platformToolbar = toolbar as AndroidToolbar
            val callback = platformToolbar.callback
            // The callback fields are set before the mode is started or invalidated, so the menu
            // is built from these values.
            callback.rect = rect
            callback.onCopy = copyAction
            callback.onCut = cutAction
            callback.onPaste = pasteAction
            callback.onSelectAll = selectAllAction
            callback.onAutofill = autofillAction
            val actionMode: ActionMode? = platformToolbar.actionMode
            // With no running action mode a new one is started; otherwise invalidate refreshes the
            // existing one with the updated callback.
            if (actionMode == null) {
              platformToolbar.status = ToolbarStatus.Shown
              val sdkInt = Build.VERSION.SDK_INT
              val view = platformToolbar.view
              // From SDK 23 a floating action mode is used; earlier versions start a primary
              // action mode on the view.
              platformToolbar.actionMode = if (sdkInt >= 23) {
                ActionModeCompat.startFloating(view, FloatingCallback(callback))
              } else {
                view.startActionMode(PrimaryCallback(callback))
              }
            } else {
              actionMode.invalidate()
            }
          }
          return Unit
        }
        // Prepares the player for the screen's video and, when applicable, starts from a saved
        // position found on the IO dispatcher.
        17 -> {
          val screen = arg1 as VideoPlayerScreen
          val lookupResult: Any?
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              // Live streams, non-VOD content and FROM_BEGINNING always start at position 0
              // without a lookup.
              if (screen.isStreaming || screen.contentType != ContentType.VOD || screen.startMode == StartMode.FROM_BEGINNING) {
                PlayerEngine.prepareWithDefaults(arg3 as PlayerEngine?, screen.videoURL, screen.isStreaming, screen.contentType, 0L, null, 16)
                return Unit
              }
              val history = arg2 as PlaybackHistory?
              val contentCategory = screen.contentCategory
              val streamId = screen.streamId
              val videoURL = screen.videoURL
              this.resumeLabel = 1
              // The history lookup runs on the IO dispatcher; its result arrives either here or in
              // branch 1 after a suspension.
              lookupResult = Coroutines.withContext(IoDispatchers.io, ResumeLookup(streamId, videoURL, null, history, contentCategory), this)
              if (lookupResult === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
              }
            }
            1 -> {
              Results.throwOnFailure(result)
              lookupResult = result
            }
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          val info = lookupResult as ResumeInfo
          val startMode = screen.startMode
          val resume = StartMode.RESUME
          val resumable = ResumeState.RESUMABLE
          val position: Long
          // A RESUMABLE lookup gives the saved position; any other state gives 0.
          if (startMode == resume && info.state == resumable) {
            position = info.position
          } else if (info.state == resumable) {
            position = info.position
          } else {
            position = 0L
          }
          PlayerEngine.prepareWithDefaults(arg3 as PlayerEngine?, screen.videoURL, screen.isStreaming, screen.contentType, position, null, 16)
          return Unit
        }
        else -> {
          // Shows a video-size message and clears it after a delay, unless the skip flag is set.
          val message = arg3 as MutableValue
          val skipOnce = arg1 as MutableValue
          when (resumeLabel) {
            0 -> {
              Results.throwOnFailure(result)
              // A set flag is cleared and this run shows nothing, so only the next run displays
              // the message.
              if (skipOnce.getValue() as Boolean) {
                skipOnce.setValue(false)
                return Unit
              }
              message.setValue("Video size: " + ((arg2 as MutableValue).getValue() as VideoSizeInfo).description)
              this.resumeLabel = 1
              // The message stays visible for 2000 ms, or 2 seconds, before it is cleared below.
              if (Delays.delay(2000L, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
              }
            }
            1 -> Results.throwOnFailure(result)
            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          // Reached both without suspension and after the delay resumes at label 1.
          message.setValue(null)
          return Unit
        }
    }
  }
}
