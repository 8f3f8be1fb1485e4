/*
 * Routes ten unrelated single-argument callbacks through one Function1 type: kind picks a switch
 * branch, and target holds that branch's captured object, cast back to its concrete type on every
 * call. Branches that act for their side effects return oj5.a, cases 6 and 7 return computed
 * values, and the default branch returns a new callback. A kind paired with the wrong target or
 * argument type fails at the cast with a ClassCastException.
 */
package app.core;

import androidx.media3.common.util.Log;

import kotlin.jvm.functions.Function1;

import org.videolan.libvlc.interfaces.IMedia;

import app.core.oj5;

public final class DispatchFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    public DispatchFunction1(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                PinLockController controller = (PinLockController) this.target;
                    StateRef stateRef = controller.unlockState;
                    boolean enabled = ((Boolean) value).booleanValue();
                    StateRef hasPinRef = controller.hasPinState;
                    // Toggle rule: turning on without a PIN posts a SETUP challenge, and turning
                    // off with a PIN posts a DISABLE challenge. Turning on with a PIN, or off
                    // without one, changes nothing. pendingAction is cleared before either
                    // challenge is posted.
                    if (enabled) {
                        if (!((Boolean) hasPinRef.getValue()).booleanValue()) {
                            controller.pendingAction = null;
                            ParentalChallenge setupChallenge = new ParentalChallenge(UnlockStep.SETUP);
                            stateRef.getClass();
                            stateRef.update(null, setupChallenge);
                        }
                    } else if (((Boolean) hasPinRef.getValue()).booleanValue()) {
                        controller.pendingAction = null;
                        ParentalChallenge parentalChallenge = new ParentalChallenge(UnlockStep.DISABLE);
                        stateRef.getClass();
                        stateRef.update(null, parentalChallenge);
                    }
                    return oj5.a;
            case 1:
                ShutdownHookThread hook = (ShutdownHookThread) this.target;
                    ResourceClosingScope resourceClosingScope = (ResourceClosingScope) value;
                    resourceClosingScope.getClass();
                    // Runtime.removeShutdownHook throws IllegalStateException once the JVM is
                    // already shutting down; that exception is swallowed and the branch returns
                    // normally.
                    try {
                        Runtime runtime = Runtime.getRuntime();
                        runtime.getClass();
                        runtime.removeShutdownHook(hook);
                    } catch (IllegalStateException ignored) {
                    }
                    return oj5.a;
            case 2:
                ValueReceiver consumer = (ValueReceiver) this.target;
                    // The mark with state 4 happens before the consumer sees the value, so a
                    // FlaggedValue always arrives already marked; other values pass through
                    // unchanged.
                    if (value instanceof FlaggedValue) {
                        ((FlaggedValue) value).markState(4);
                    }
                    consumer.receive(value);
                    return oj5.a;
            case 3:
                LazyMulticastCollector lazyMulticastCollector = (LazyMulticastCollector) this.target;
                    Object lock = lazyMulticastCollector.lock;
                    // Under the collector's lock, the slot's buffer is created and registered
                    // under its key only on the first delivery, and later deliveries reuse it;
                    // key.getClass() throws if the key is null.
                    synchronized (lock) {
                        CollectorSlot slot = lazyMulticastCollector.activeSlot;
                        slot.getClass();
                        Object key = slot.key;
                        key.getClass();
                        int index = slot.index;
                        SlotBuffer buffer = slot.buffer;
                        if (buffer == null) {
                            buffer = new SlotBuffer();
                            slot.buffer = buffer;
                            slot.registry.register(key, buffer);
                        }
                        slot.deliver(value, index, key, buffer);
                    }
                    return oj5.a;
            case 4:
                io.ktor.network.sockets.b socket = (io.ktor.network.sockets.b) this.target;
                    Throwable error = (Throwable) value;
                    socket.v();
                    return oj5.a;
            case 5:
                RouteNode routing = (RouteNode) value;
                    routing.getClass();
                    // Registers a handler on a child route whose path ends in a Ktor tail
                    // parameter, selected by the primary method key; the handler wraps target
                    // together with the constant 21.
                    RouteNode staticRoute = AppDefaults.childRoute(routing, "{static-content-path-parameter...}");
                    RouteHandlerBlock handler = new RouteHandlerBlock((ResumePlaybackAction) this.target, null, 21);
                    MethodKey method = MethodKey.primary;
                    method.getClass();
                    staticRoute.select(new MethodKeyWrapper(method)).handle(handler);
                    return oj5.a;
            case 6:
                return StringSearch.search((CharSequence) this.target, (SearchRange) value);
            case 7:
                IMedia.Track track = (IMedia.Track) this.target;
                    // Copies the incoming style with the track's name set; the other arguments and
                    // 191 are passed through unchanged.
                    return ElementStyle.copy((ElementStyle) value, false, false, null, null, null, track.name, 0.0f, 191);
            case 8:
                ExoPlayerController playerController = (ExoPlayerController) this.target;
                    LocalP2PProxy localProxy = (LocalP2PProxy) value;
                    localProxy.getClass();
                    Log.d("ExoPlayerController", "startP2PLoader: Starting loader with ExoPlayer");
                    // Listeners are attached before launch(); with no p2pSession, the loader
                    // launches without them.
                    PendingPlayback pendingPlayback = new PendingPlayback(localProxy, playerController.application, playerController.player);
                    StreamMonitor streamMonitor = playerController.p2pSession;
                    if (streamMonitor != null) {
                        streamMonitor.attachListeners(pendingPlayback);
                    }
                    pendingPlayback.launch();
                    return oj5.a;
            default:
                FlowHandler flowHandler = (FlowHandler) this.target;
                    FlowSignal it = (FlowSignal) value;
                    it.getClass();
                    // The signal is only null-checked: the returned callback depends solely on
                    // flowHandler, with kind 8.
                    DispatchCallback callback = new DispatchCallback(8, flowHandler);
                    return callback;
        }
    }
}
