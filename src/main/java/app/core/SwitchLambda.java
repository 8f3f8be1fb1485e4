/*
 * One Function1 class serves many small callbacks, each chosen by label and bound to two captured
 * values, arg1 and arg2, with the call argument arriving as p1. The cases cover lifecycle and
 * layout observers that return disposable handles, startup and reload timing, and draining a
 * buffer into a byte channel. Others handle player and search callbacks, shutdown bookkeeping and
 * resolving resource URLs. Each case casts arg1, arg2 and p1 to its own types, so the label must
 * match the values given to the constructor or invoke throws ClassCastException. Any label not
 * listed, negative or above 16, takes the default case.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.ixrotra.iptv.MyApplication;
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.ksp.generated.MyApplicationGencom_ixrotra_iptvKt;
import org.koin.mp.KoinPlatform;

import unnamed.TaskRunner;

public final class SwitchLambda implements Function1 {
    public final int label;
    public final Object arg1;
    public final Object arg2;

    /**
     * Builds the channel-writing callback with label 3; only writeResult and channel are stored.
     */
    public SwitchLambda(ChannelWriter writer, WriteResult writeResult, WritableByteChannel channel) {
        this.label = 3;
        this.arg1 = writeResult;
        this.arg2 = channel;
    }

    public SwitchLambda(int label, Object arg1, Object arg2) {
        this.label = label;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (label) {
            case 0: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) arg1;
                AppUpdateViewModel viewModel = (AppUpdateViewModel) arg2;
                ((EffectScope) p1).getClass();
                // The effect scope argument is only null-checked. The returned DisposableResult,
                // tagged 2, holds both the lifecycle owner and the observer added to its
                // lifecycle.
                final LifecycleObserverTask observer = new LifecycleObserverTask(0, viewModel);
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new DisposableResult(2, lifecycleOwner, observer);
            }
            case 1: {
                StartupTimer timer = (StartupTimer) arg1;
                TransformConfig config = (TransformConfig) arg2;
                ResourceClosingScope scope = (ResourceClosingScope) p1;
                scope.getClass();
                TransformChannel transformFlow = scope.transformFlow;
                TransformChannel postRenderFlow = scope.postRenderFlow;
                // The start time is refreshed only when firstLaunch is false. Case 2 reads it to
                // report the elapsed time.
                if (!timer.firstLaunch) {
                    TimeZone timeZone = StartupClock.zone;
                    timer.startMillis = System.currentTimeMillis();
                }
                // Both flows receive the config's values before any handler is registered on them.
                transformFlow.set(config.transformValue);
                postRenderFlow.set(config.postRenderValue);
                Logger logger = BodyTextReader.defaultTransform;
                Tag transformTag = Tags.transformTag;
                transformFlow.register(transformTag, new TransformHandler(3, null));
                Tag bodyAfterTransformTag = new Tag("AfterTransform");
                // A new AfterTransform tag is linked after the shared transform tag and then given
                // its own handler. Further down, the post-render flow gets a check tag linked the
                // same way.
                transformFlow.link(transformTag, bodyAfterTransformTag);
                transformFlow.register(bodyAfterTransformTag, new NodeHandler(3, null, 3));
                Tag postRenderTag = Tags.postRenderTag;
                postRenderFlow.register(postRenderTag, new NodeHandler(3, null, 2));
                scope.register(Phases.phaseFirst, new ReadHandler(3, null, 0));
                scope.register(Phases.phaseSecond, new ReadHandler(3, null, 1));
                scope.register(Phases.phaseThird, new ReadHandler(3, null, 2));
                Tag bodyInvariantCheckTag = new Tag("BodyTransformationCheckPostRender");
                postRenderFlow.link(postRenderTag, bodyInvariantCheckTag);
                postRenderFlow.register(bodyInvariantCheckTag, new NodeHandler(3, null, 0));
                return Unit.INSTANCE;
            }
            case 2: {
                StartupTimer timer = (StartupTimer) arg1;
                JsonSerialModule module = (JsonSerialModule) arg2;
                ((ResourceClosingScope) p1).getClass();
                TimeZone timeZone = StartupClock.zone;
                // Elapsed seconds come from the millisecond difference, so 1500 ms gives 1.5. The
                // first call logs a start and clears firstLaunch, so every later call logs a
                // reload.
                double elapsedTime = (System.currentTimeMillis() - timer.startMillis) / 1000.0;
                if (timer.firstLaunch) {
                    ((Logger) module.logger).log("Application started in " + elapsedTime + " seconds.");
                    timer.firstLaunch = false;
                } else {
                    ((Logger) module.logger).log("Application auto-reloaded in " + elapsedTime + " seconds.");
                }
                return Unit.INSTANCE;
            }
            case 3: {
                WriteResult writeResult = (WriteResult) arg1;
                WritableByteChannel channel = (WritableByteChannel) arg2;
                ByteBuffer buffer = (ByteBuffer) p1;
                // Each write's byte count is kept in writeResult.written. A write of zero bytes
                // ends the inner loop, but the outer loop retries while bytes remain. invoke
                // therefore returns only once the buffer is drained or write throws.
                while (buffer.hasRemaining()) {
                    do {
                        try {
                            writeResult.written = channel.write(buffer);
                        } catch (IOException exception) {
                            // invoke cannot declare the checked exception, so it is rethrown unchanged
                            throw sneakyThrow(exception);
                        }
                        if (!buffer.hasRemaining()) {
                            break;
                        }
                    } while (writeResult.written > 0);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                View view = (View) arg1;
                MutableState state = (MutableState) arg2;
                ((EffectScope) p1).getClass();
                // The listener is given both the state and the view. The returned
                // DisposableResult, tagged 3, holds the view and the listener.
                final LayoutListener listener = new LayoutListener(state, view);
                view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                return new DisposableResult(3, view, listener);
            }
            case 5: {
                ListStateHolder playerBounds = (ListStateHolder) arg1;
                ListStateHolder text = (ListStateHolder) arg2;
                TextMeasurer density = (TextMeasurer) p1;
                return DashboardScreen.updatePlayerSize(playerBounds, text, density);
            }
            case 6: {
                Function1 callback = (Function1) arg1;
                LiveTvViewModel viewModel = (LiveTvViewModel) arg2;
                String query = (String) p1;
                query.getClass();
                // The callback sees the query before the view model starts its search. A null
                // query throws before either of them runs.
                callback.invoke(query);
                viewModel.searchVideo(query);
                return Unit.INSTANCE;
            }
            case 7: {
                HandlerHolder holder = (HandlerHolder) arg1;
                DelayedAction scrollRunnable = (DelayedAction) arg2;
                Throwable exception = (Throwable) p1;
                // The pending scroll runnable is removed whatever the throwable is, including
                // null.
                holder.handler.removeCallbacks(scrollRunnable);
                return Unit.INSTANCE;
            }
            case 8: {
                JobHandle parent = (JobHandle) arg1;
                SyncFetcher callback = (SyncFetcher) arg2;
                Throwable exception = (Throwable) p1;
                // The callback is failed only for a non-null throwable, but the parent is
                // cancelled in every case.
                if (exception != null) {
                    callback.fail(exception);
                }
                parent.cancel();
                return Unit.INSTANCE;
            }
            case 9: {
                Level level = (Level) arg1;
                List modules = (List) arg2;
                KoinApplication koinApplication = (KoinApplication) p1;
                return KoinPlatform.a(level, modules, koinApplication);
            }
            case 10: {
                Function1 originalBlock = (Function1) arg1;
                MyApplication application = (MyApplication) arg2;
                KoinApplication koinApplication = (KoinApplication) p1;
                return MyApplicationGencom_ixrotra_iptvKt.a(originalBlock, application, koinApplication);
            }
            case 11: {
                ResultHolder resultHolder = (ResultHolder) arg1;
                ResultListener listener = (ResultListener) arg2;
                // The result is stored before the optional listener is told about it.
                resultHolder.setResult(p1);
                if (listener != null) {
                    listener.onResult(p1);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Disposable2 outer = (Disposable2) arg1;
                Throwable exception = (Throwable) arg2;
                Throwable cause = (Throwable) p1;
                // All updates happen under the outer lock, so the failure and the state change are
                // made together.
                synchronized (outer.lock) {
                    if (exception != null && cause != null) {
                        // Something is attached only when both throwables are present. A
                        // CancellationException cause is dropped, and any other cause becomes a
                        // suppressed exception on exception.
                        if (cause instanceof CancellationException) {
                            cause = null;
                        }
                        if (cause != null) {
                            ChangedBits.addSuppressed(exception, cause);
                        }
                    }
                    // failure is overwritten even when exception is null. transition is then
                    // called with null and ShutDown.
                    outer.failure = exception;
                    StateRef stateRef = outer.stateRef;
                    ShutdownStage nextState = ShutdownStage.ShutDown;
                    stateRef.getClass();
                    stateRef.transition(null, nextState);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                ShutdownRegistrar registrar = (ShutdownRegistrar) arg1;
                TaskRunner taskRunner = (TaskRunner) arg2;
                ((ResourceClosingScope) p1).getClass();
                boolean enabled = Toggles.enabled;
                // The same hook is wrapped in a dispatch task launched on the registrar's scope
                // and is also registered with the runtime. addShutdownHook throws if this hook is
                // already registered or if the JVM is already shutting down.
                final ShutdownHook hook = new ShutdownHook(taskRunner);
                DispatchFunction dispatchTask = new DispatchFunction(1, hook);
                registrar.scope.launch(Checks.defaultContext, dispatchTask);
                Runtime.getRuntime().addShutdownHook(hook);
                return Unit.INSTANCE;
            }
            case 14: {
                // Resolves a URL to a resource by its protocol; jar URLs must point to local jar files.
                String directory = (String) arg1;
                Function1 mediaTypeResolver = (Function1) arg2;
                URL url = (URL) p1;
                url.getClass();
                mediaTypeResolver.getClass();
                String protocol = url.getProtocol();
                Resource resource = null;
                if (protocol != null) {
                    // Switching on hashCode picks a candidate branch. The equals check inside each
                    // branch guards against another protocol with the same hash. A null or
                    // unmatched protocol leaves resource null.
                    switch (protocol.hashCode()) {
                        case 104987: {
                            String protocol2 = "jar";
                            if (protocol.equals(protocol2)) {
                                // When directory ends with "/", the jar branch produces nothing
                                // and the lookup returns null.
                                if (directory.endsWith("/")) {
                                    break;
                                }
                                String value = url.toString();
                                value.getClass();
                                File jarFile = null;
                                final String prefix = "jar:file:";
                                if (LongParser.startsWith(value, prefix, false)) {
                                    // The first '!' after the prefix ends the jar path. For
                                    // jar:file:/opt/app.jar!/web, the text /opt/app.jar is
                                    // normalized into the jar file. A second '!' is rejected.
                                    int separatorIndex = StringSearch.indexOf(value, "!", prefix.length(), false, 4);
                                    if (separatorIndex != -1) {
                                        int secondSeparatorIndex = StringSearch.indexOf(value, "!", separatorIndex + 1, false, 4);
                                        if (secondSeparatorIndex != -1) {
                                            ProcessorDispatch.throwIllegalArgument("Only local jars are supported (jar:file:)");
                                            return null;
                                        } else {
                                            String path = value.substring(prefix.length(), separatorIndex);
                                            String result = UrlEncoder.normalizePath(path, 0, 0, 7);
                                            jarFile = new File(result);
                                        }
                                    }
                                }
                                // A URL without the jar:file: prefix or without any '!' falls back
                                // to a plain UrlResource. A JarResource is kept only when its
                                // lazily computed flag is true. Otherwise the result is null, even
                                // though the media type was already resolved.
                                if (jarFile == null) {
                                    MediaType contentType = (MediaType) mediaTypeResolver.invoke(url);
                                    resource = new UrlResource(url, contentType);
                                } else {
                                    MediaType contentType = (MediaType) mediaTypeResolver.invoke(url);
                                    JarResource jarResource = new JarResource(jarFile, directory, contentType);
                                    if (((Boolean) ((LazyValue) jarResource.lazyMeta).getValue()).booleanValue()) {
                                        resource = jarResource;
                                    }
                                }
                            }
                        }
                        break;
                        case 105516: {
                            String protocol3 = "jrt";
                            // jrt and resource URLs are wrapped as they are, with no check that
                            // the target exists.
                            if (protocol.equals(protocol3)) {
                                MediaType contentType = (MediaType) mediaTypeResolver.invoke(url);
                                resource = new UrlResource(url, contentType);
                                break;
                            }
                        }
                        break;
                        case 3143036: {
                            String protocol4 = "file";
                            if (protocol.equals(protocol4)) {
                                String path = url.getPath();
                                path.getClass();
                                String result = UrlEncoder.normalizePath(path, 0, 0, 7);
                                File file = new File(result);
                                // A file URL yields a resource only for an existing regular file,
                                // so directories and missing paths return null.
                                if (file.isFile()) {
                                    MediaType contentType = (MediaType) mediaTypeResolver.invoke(url);
                                    resource = new FileResource(file, contentType);
                                }
                            }
                        }
                        break;
                        case -341064690: {
                            String protocol5 = "resource";
                            if (protocol.equals(protocol5)) {
                                MediaType contentType = (MediaType) mediaTypeResolver.invoke(url);
                                resource = new UrlResource(url, contentType);
                            }
                        }
                        break;
                    }
                }
                // A found resource is returned together with its URL in a Credentials object.
                if (resource != null) {
                    return new Credentials(url, resource);
                }
                return null;
            }
            case 15: {
                ExoPlayerController controller = (ExoPlayerController) arg1;
                String streamUrl = (String) arg2;
                String input = (String) p1;
                // Each call launches a new playback coroutine for the captured stream URL on the
                // controller's scope.
                PlaybackCoroutine coroutine = new PlaybackCoroutine(controller, streamUrl, null, 1);
                FlowSharing.launch(controller.scope, null, null, coroutine, 3);
                return Unit.INSTANCE;
            }
            case 16: {
                FlowHandler playerState = (FlowHandler) arg1;
                Action action = (Action) arg2;
                long position = (Long) p1;
                // The seek is skipped while no player is held, but the action runs after every
                // call.
                FlowSource player = (FlowSource) playerState.state.getValue();
                if (player != null) {
                    player.seekTo(position);
                }
                action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) arg1;
                FlowHandler playerState = (FlowHandler) arg2;
                ((EffectScope) p1).getClass();
                // Works like case 0 but observes the player state; the returned DisposableResult
                // is tagged 11.
                final LifecycleObserverTask observer = new LifecycleObserverTask(2, playerState);
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new DisposableResult(11, lifecycleOwner, observer);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
