/*
 * A function reference whose two-argument invoke runs one of five unrelated bodies, selected by
 * switchIndex, against the receiver held by the base class. Case 0 handles a PIN entry for a
 * PinLockController: it sets up, checks or removes a stored PIN and reports errors through the
 * controller's unlock state. Case 1 reacts to a toggle change in a PlayerViewModel by starting or
 * stopping its playback work and view listener. Cases 2, 3 and the default case answer Boolean
 * type questions: a nullability test, a strict subtype test and a delegated match.
 */
package app.core;

import android.util.Base64;

import java.security.SecureRandom;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction22 extends FunctionReferenceBase implements Function2 {
    /**
     * Fixed at construction; it chooses the branch that invoke runs.
     */
    public final int switchIndex;

    /**
     * The base constructor takes flags before owner and receiver, which is not the order of this
     * signature.
     */
    public DispatchFunction22(int arity, Object receiver, Class owner, String name, String signature, int flags, int switchIndex) {
        super(arity, flags, owner, receiver, name, signature);
        this.switchIndex = switchIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchIndex) {
            case 0:
                String pin = (String) obj;
                String confirm = (String) obj2;
                pin.getClass();
                confirm.getClass();
                PinLockController receiver = (PinLockController) this.receiver;
                receiver.getClass();
                // The open challenge. When it is null, no prompt is showing and the call returns
                // Unit without doing anything.
                ParentalChallenge value = (ParentalChallenge) receiver.unlockState.getValue();
                if (value != null) {
                    // The format is checked first, so input in the wrong format never reaches
                    // verification or storage. The error is attached to the current challenge and
                    // written back to the state.
                    if (!PinLockController.PIN_PATTERN.matches(pin)) {
                        StateRef state = receiver.unlockState;
                        ParentalChallenge challenge = ParentalChallenge.withError(value, "Enter a 4-digit PIN");
                        state.getClass();
                        state.set(null, challenge);
                    } else {
                        // The challenge mode ordinal selects the flow: 0 sets a new PIN (both
                        // entries must match), 1 unlocks, and 2 removes the PIN. Any other ordinal
                        // raises an internal error and returns null.
                        int ordinal = value.mode.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    ProcessorDispatch.throwInternalError();
                                    return null;
                                } else if (!receiver.verifyPin(pin)) {
                                    StateRef state = receiver.unlockState;
                                    ParentalChallenge challenge = ParentalChallenge.withError(value, "Incorrect PIN");
                                    state.getClass();
                                    state.set(null, challenge);
                                } else {
                                    // Removal clears every key in the controller's preferences,
                                    // not only the PIN entries, then marks that no PIN exists and
                                    // drops verification, the pending action and the prompt.
                                    receiver.prefs.edit().clear().apply();
                                    StateRef hasPin = receiver.hasPinState;
                                    Boolean hasPinValue = Boolean.FALSE;
                                    hasPin.getClass();
                                    hasPin.set(null, hasPinValue);
                                    receiver.pinVerified = false;
                                    receiver.pendingAction = null;
                                    receiver.unlockState.reset(null);
                                }
                            } else if (!receiver.verifyPin(pin)) {
                                StateRef state = receiver.unlockState;
                                ParentalChallenge challenge = ParentalChallenge.withError(value, "Incorrect PIN");
                                state.getClass();
                                state.set(null, challenge);
                            } else {
                                // The pending action is taken and cleared before the prompt is
                                // reset and the action is invoked, so it runs at most once per
                                // unlock.
                                receiver.pinVerified = true;
                                Action action = receiver.pendingAction;
                                receiver.pendingAction = null;
                                receiver.unlockState.reset(null);
                                if (action != null) {
                                    action.invoke();
                                }
                            }
                        } else {
                            // During setup the second argument is the confirmation entry, and it
                            // must equal the first.
                            if (!pin.equals(confirm)) {
                                StateRef state = receiver.unlockState;
                                ParentalChallenge challenge = ParentalChallenge.withError(value, "PINs do not match");
                                state.getClass();
                                state.set(null, challenge);
                            } else {
                                // Each setup draws a fresh 16-byte random salt. The salt and the
                                // hashPin result are stored Base64-encoded without line breaks
                                // under pin_salt and pin_verifier, and apply() writes them
                                // asynchronously.
                                byte[] salt = new byte[16];
                                new SecureRandom().nextBytes(salt);
                                receiver.prefs.edit()
                                        .putString("pin_salt", Base64.encodeToString(salt, Base64.NO_WRAP))
                                        .putString("pin_verifier", Base64.encodeToString(PinLockController.hashPin(pin, salt), Base64.NO_WRAP))
                                        .apply();
                                // After setup pinVerified is left as it was; only the has-PIN
                                // flag, the pending action and the prompt change.
                                StateRef hasPin = receiver.hasPinState;
                                Boolean hasPinValue = Boolean.TRUE;
                                hasPin.getClass();
                                hasPin.set(null, hasPinValue);
                                receiver.pendingAction = null;
                                receiver.unlockState.reset(null);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;

            case 1:
                ToggleState prev = (ToggleState) obj;
                ToggleState next = (ToggleState) obj2;
                PlayerViewModel vm = (PlayerViewModel) this.receiver;
                // Toggle changes are ignored until the view model is attached.
                if (!vm.attached) {
                    return Unit.INSTANCE;
                }
                boolean showing = next.isOn();
                // Work happens only when isOn actually changes, so a repeated value has no effect.
                if (showing != prev.isOn()) {
                    // The listener, if set, is told the new showing value before any other work.
                    Function1 function1 = vm.listener;
                    if (function1 != null) {
                        function1.invoke(Boolean.valueOf(showing));
                    }
                    if (showing) {
                        // Starts the playback loop in the view model scope.
                        FlowSharing.launch(vm.getViewModelScope(), null, null, new PlaybackLoop(vm, null, 10), 3);
                        // The collector captures whatever observe leaves in it. A captured
                        // Releasable gets release() and is kept as vm.handle; otherwise vm.handle
                        // becomes null.
                        ResultCollector collector = new ResultCollector();
                        ChangedBits.observe(vm, new CollectorBlock(10, collector, vm));
                        Releasable handle = (Releasable) collector.value;
                        if (handle != null) {
                            handle.release();
                        } else {
                            handle = null;
                        }
                        vm.handle = handle;
                        LayoutAnchor anchor = vm.anchor;
                        // The anchor is dispatched only when one exists and its params are
                        // enabled.
                        if (anchor != null && anchor.getParams().enabled) {
                            EventDispatcher dispatcher = vm.getEventDispatcher();
                            if (dispatcher != null) {
                                dispatcher.dispatch(vm.anchor);
                            }
                        }
                    } else {
                        // Hiding cancels the stored handle, forgets it and dispatches null to the
                        // event dispatcher.
                        Releasable handle2 = vm.handle;
                        if (handle2 != null) {
                            handle2.cancel();
                        }
                        vm.handle = null;
                        EventDispatcher dispatcher = vm.getEventDispatcher();
                        if (dispatcher != null) {
                            dispatcher.dispatch(null);
                        }
                    }
                    // Invalidation runs for both showing and hiding, before the view listener is
                    // updated.
                    UiHelpers.invalidate(vm);
                    PlayerView2 view = vm.playerView;
                    if (view != null) {
                        ListenerHolder current = vm.viewListener;
                        // When showing, any existing listener is passed to attachView inside a
                        // ViewListenerWrapper and dropped, then a fresh ListenerHolder is attached
                        // and kept. When hiding, only the wrapper step runs.
                        if (showing) {
                            if (current != null) {
                                vm.attachView(view, new ViewListenerWrapper(current));
                                vm.viewListener = null;
                            }
                            ListenerHolder newListener = new ListenerHolder();
                            vm.attachView(view, newListener);
                            vm.viewListener = newListener;
                        } else if (current != null) {
                            vm.attachView(view, new ViewListenerWrapper(current));
                            vm.viewListener = null;
                        }
                    }
                }
                return Unit.INSTANCE;

            case 2:
                ClassMetadata param = (ClassMetadata) obj;
                int index = ((Number) obj2).intValue();
                param.getClass();
                NullabilityChecker receiver2 = (NullabilityChecker) this.receiver;
                receiver2.getClass();
                // True only when the parameter at index is not nullable while its type argument is
                // nullable. For example, a nullable parameter always yields false. The result is
                // also cached in lastResult.
                boolean result = (param.isParameterNullable(index) || !param.getTypeArgument(index).isNullable()) ? false : true;
                receiver2.lastResult = result;
                return Boolean.valueOf(result);

            case 3:
                KotlinType p0 = (KotlinType) obj;
                KotlinType p1 = (KotlinType) obj2;
                p0.getClass();
                p1.getClass();
                ((TypeRule) this.receiver).getClass();
                TypeChecks.checker.getClass();
                SubtypeChecker checker = TypeCheckers.checker;
                // A strict subtype test: p0 must be a subtype of p1 and not the reverse, so equal
                // types give false.
                return Boolean.valueOf(checker.isSubtype(p0, p1) && !checker.isSubtype(p1, p0));

            default:
                KotlinType p02 = (KotlinType) obj;
                KotlinType p12 = (KotlinType) obj2;
                p02.getClass();
                p12.getClass();
                // In the default case the receiver itself is the checker, and the call is
                // delegated to its matches method.
                SubtypeChecker subtypeChecker = (SubtypeChecker) this.receiver;
                return Boolean.valueOf(subtypeChecker.matches(p02, p12));
        }
    }
}
