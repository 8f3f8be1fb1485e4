/*
 * One suspend-lambda class serving twelve coroutine bodies; kind selects the body and target is
 * the object it acts on. create copies the lambda for a new completion with the same kind and
 * target, and invoke runs create and then invokeSuspend with Unit. Every body calls throwOnFailure
 * on the resume result before doing any work, so a failed resume rethrows at once. No body
 * suspends: each finishes within one invokeSuspend call and returns its value directly.
 */
package app.core;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebMessagePort;
import android.webkit.WebView;

import androidx.media3.common.Player;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;
import com.ixrotra.iptv.data.model.local.EPGUpdateModel;
import com.ixrotra.iptv.data.model.local.EpgProgramModel_;
import com.ixrotra.iptv.presentation.screens.youTubePlayer.YouTubePlayerScreen;

import io.objectbox.query.Query;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.videolan.libvlc.MediaPlayer;

public final class SuspendTaskLambda2 extends SuspendLambda2 implements Function2 {
    /**
     * Kinds 0 to 10 each have their own case; every other value runs the last body.
     */
    public final int kind;
    /**
     * Each kind casts the target to its own type, so kind and target type must match or a
     * ClassCastException follows.
     */
    public final Object target;

    public SuspendTaskLambda2(Object target, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shuts the client down in three steps: stop the dispatcher's executor, evict and close idle
     * pooled connections, then clear the client field. Returns Unit, or null when the pool still
     * holds address states.
     */
    private final Object releaseResources(Object result) {
        CoroutineResults.throwOnFailure(result);
        // With no client, both the executor step and the pool step are skipped.
        NetworkClient client = (NetworkClient) ((JsonSerialModule) this.target).client;
        if (client != null) {
            JsonSerialModule dispatcher = client.dispatcher;
            if (dispatcher != null) {
                ((ThreadPoolExecutor) dispatcher.executor()).shutdown();
            }
        }
        NetworkClient client1 = (NetworkClient) ((JsonSerialModule) this.target).client;
        if (client1 != null) {
            PoolHandle handle = client1.connectionPool;
            if (handle != null) {
                ConnectionPoolState pool = (ConnectionPoolState) handle.delegate;
                // Only connections with no calls in flight are removed; busy ones stay in the pool
                // and keep their sockets.
                Iterator iterator = pool.connections.iterator();
                // Close every idle connection.
                while (iterator.hasNext()) {
                    PooledConnection connection = (PooledConnection) iterator.next();
                    Socket socket;
                    synchronized (connection) {
                        if (connection.calls.isEmpty()) {
                            iterator.remove();
                            // The flag is set under the connection's monitor, so no new exchange
                            // can start on a connection once it has left the pool.
                            connection.noNewExchanges = true;
                            socket = connection.socket;
                        } else {
                            socket = null;
                        }
                    }
                    // The socket is closed after the monitor is released, so socket I/O never runs
                    // while the connection's lock is held.
                    if (socket != null) {
                        IoUtils.closeQuietly(socket);
                    }
                }
                // Cleanup tasks are cancelled only when eviction emptied the pool; if busy
                // connections remain, the tasks stay.
                if (pool.connections.isEmpty()) {
                    pool.cleanupQueue.cancelAll();
                }
                Iterator states = pool.addressStates.values().iterator();
                // If any address state is present, Failures.fail() is called and null is returned
                // before the client field is cleared.
                if (states.hasNext()) {
                    states.next();
                    Failures.fail();
                    return null;
                }
            }
        }
        ((JsonSerialModule) this.target).client = null;
        return UnitResult.INSTANCE;
    }

    /**
     * Runs the body for kind; result is the value the coroutine was resumed with.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                CoroutineResults.throwOnFailure(result);
                ((ShowableDialog) this.target).show();
                return UnitResult.INSTANCE;
            case 1:
                {
                    CoroutineResults.throwOnFailure(result);
                    LiveTvViewModel viewModel = (LiveTvViewModel) this.target;
                    MutableStateHolder uiState = viewModel.uiState;
                    Object current;
                    PlayerUiState state;
                    LoadState loading;
                    // Compare-and-set loop. If another writer replaced the state between getValue
                    // and compareAndSet, the copy is rebuilt from the newer value, so that
                    // concurrent update is not overwritten.
                    do {
                        current = uiState.getValue();
                        state = (PlayerUiState) current;
                        loading = LoadState.Loading;
                    } while (!uiState.compareAndSet(current,
                            PlayerUiState.copy(state, false, null, null, null, null, null, null, null, null, null, null, null, null,
                            loading, loading, null, loading, null, null, null, null, null, null, null, null, null, null, 0, null,
                            null, null, false, 0L, 0L, 0L, 0L, null, 0L, 0L, false, 0, 0, 0, 0, null, null, null, null,
                            null, -360449, 1048575)));
                    // Any running player, search or favourites job is cancelled before the new
                    // player job is launched.
                    AsyncTask playerJob = viewModel.playerJob;
                    if (playerJob != null) {
                        playerJob.cancel(null);
                    }
                    AsyncTask searchJob = viewModel.searchJob;
                    if (searchJob != null) {
                        searchJob.cancel(null);
                    }
                    AsyncTask favoritesJob = viewModel.favoritesJob;
                    if (favoritesJob != null) {
                        favoritesJob.cancel(null);
                    }
                    // The new LiveTvTask variant 7 job is stored in playerJob, so the next run of
                    // this body cancels it in turn.
                    viewModel.playerJob = FlowSharing.launch(ClockSource.scopeOf(viewModel), null, null, new LiveTvTask(viewModel, null, 7), 3);
                    return UnitResult.INSTANCE;
                }
            case 2:
                {
                    CoroutineResults.throwOnFailure(result);
                    AppDatabase store = ((EpgSyncRepository) this.target).store;
                    boolean hasPrograms = false;
                    // The program count runs only when the channel, group and source boxes all
                    // hold data; otherwise the result is false without a query.
                    if (!store.channelBox().isEmpty() && !store.groupBox().isEmpty() && !store.sourceBox().isEmpty()) {
                        List all = store.epgUpdateBox().getAll();
                        EPGUpdateModel model = (EPGUpdateModel) ListUtils.firstOrNull(all);
                        // With no EPGUpdateModel stored, generation 0 is used, so only programs
                        // tagged with generation 0 are counted.
                        long generation = model != null ? model.getActiveGeneration() : 0L;
                        Query query = store.programBox().query(EpgProgramModel_.generation.equal(generation)).build();
                        try {
                            // One matching program is enough to make the result true.
                            hasPrograms = query.count() > 0L;
                        } catch (Throwable e) {
                            // The query is closed on both paths. On failure, the thrown exception
                            // is handed to closeFinally before it is rethrown.
                            Checks.closeFinally(query, e);
                            throw e;
                        }
                        Checks.closeFinally(query, null);
                    }
                    return hasPrograms;
                }
            case 3:
                {
                    CoroutineResults.throwOnFailure(result);
                    DiskCache cache = (DiskCache) this.target;
                    // All maintenance runs under the cache's monitor, and a cache that is not
                    // initialized or already closed is left untouched.
                    synchronized (cache) {
                        if (!cache.initialized || cache.closed) {
                            return UnitResult.INSTANCE;
                        }
                        try {
                            // Lets the IOException handler compile.
                            if (false) {
                                throw (IOException) null;
                            }
                            cache.trimToSize();
                        } catch (IOException e) {
                            // A trim failure is recorded in trimFailed and does not stop the
                            // journal check below.
                            cache.trimFailed = true;
                        }
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // The journal is rebuilt once redundant operations reach 2000: a count
                            // of 1999 skips it and 2000 triggers it.
                            if (cache.redundantOpCount >= 2000) {
                                cache.rebuildJournal();
                            }
                        } catch (IOException e) {
                            cache.rebuildFailed = true;
                            // After a failed rebuild, the journal writer becomes a wrapper around
                            // NoOpSink, so later journal writes are discarded.
                            NoOpSink sink = new NoOpSink();
                            cache.journalWriter = new BufferedSinkWrapper(sink);
                        }
                    }
                    return UnitResult.INSTANCE;
                }
            case 4:
                {
                    CoroutineResults.throwOnFailure(result);
                    Player player = ((HlsTimeline) this.target).player;
                    // The position in milliseconds becomes seconds; for example, 12500 ms gives
                    // 12.5.
                    double seconds = player.getCurrentPosition() / 1000.0;
                    Double position = new Double(seconds);
                    float speed = player.getPlaybackParameters().speed;
                    Float speedValue = new Float(speed);
                    // The position in seconds and the current playback speed are returned together
                    // in one Credentials object.
                    return new Credentials(position, speedValue);
                }
            // Starts the live TV, movie, series and EPG syncs in that order and returns Unit.
            case 5:
                CoroutineResults.throwOnFailure(result);
                ((DataSyncViewModel) this.target).syncLiveTv();
                ((DataSyncViewModel) this.target).syncMovie();
                ((DataSyncViewModel) this.target).syncSeries();
                ((DataSyncViewModel) this.target).syncEpg();
                return UnitResult.INSTANCE;
            case 6:
                CoroutineResults.throwOnFailure(result);
                ((LocalP2PProxy) this.target).checkStarted();
                // After checkStarted, runBlocking holds the calling thread until P2PProxyTask
                // variant 2 finishes.
                FlowSharing.runBlocking(new P2PProxyTask((LocalP2PProxy) this.target, null, 2));
                return UnitResult.INSTANCE;
            case 7:
                CoroutineResults.throwOnFailure(result);
                // Launches CoroutineTask variant 20 in the controller's scope and returns at once
                // without waiting for it.
                FlowSharing.launch(ClockSource.scopeOf((SearchController) this.target), null, null, new CoroutineTask((SearchController) this.target, null, 20), 3);
                return UnitResult.INSTANCE;
            case 8:
                return this.releaseResources(result);
            case 9:
                CoroutineResults.throwOnFailure(result);
                // A failure to detach the views is recorded to Crashlytics and swallowed, so this
                // body always returns Unit.
                try {
                    ((MediaPlayer) this.target).getVLCVout().detachViews();
                } catch (Exception e) {
                    e.getMessage();
                    FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
                }
                return UnitResult.INSTANCE;
            case 10:
                {
                    WebBridge bridge = (WebBridge) this.target;
                    CoroutineResults.throwOnFailure(result);
                    boolean arrayBuffer = false;
                    try {
                        arrayBuffer = SyncComposables.isFeatureEnabled("WEB_MESSAGE_ARRAY_BUFFER");
                    } catch (Exception e) {
                        // Feature check failed; fall back to base64.
                    }
                    // With the array-buffer feature available the message is
                    // p2pml:segment-transport=array-buffer; otherwise it ends in base64.
                    String message = "p2pml:segment-transport=".concat(arrayBuffer ? "array-buffer" : "base64");
                    // Only the second bridge port is sent along with the message.
                    Dispatcher[] ports = {bridge.ports[1]};
                    PortMessage portMessage = new PortMessage(message, ports);
                    WebView webView = bridge.webView;
                    Uri uri = Uri.parse("*");
                    // When the parsed "*" equals WebViewCompatSupport.WILDCARD_URI, it is replaced
                    // by WebViewCompatSupport.EMPTY_URI before posting.
                    if (WebViewCompatSupport.WILDCARD_URI.equals(uri)) {
                        uri = WebViewCompatSupport.EMPTY_URI;
                    }
                    WebFeatureFlag feature = WebFeatures.POST_WEB_MESSAGE;
                    // The framework path is used when the platform supports POST_WEB_MESSAGE.
                    // Otherwise the WebView provider's boundary interface is used, and if neither
                    // is available an unsupported-operation exception is thrown.
                    if (feature.isFrameworkSupported()) {
                        WebMessageApi.ensureAvailable();
                        portMessage.checkType(0);
                        WebMessagePort[] frameworkPorts = new WebMessagePort[1];
                        Dispatcher port = ports[0];
                        // The framework port is converted from the boundary port on first use and
                        // cached on the Dispatcher, so later posts reuse it.
                        if ((WebMessagePort) port.frameworkPort == null) {
                            IndexedTask converter = WebViewGlue.converterTask;
                            InvocationHandler invocationHandler = Proxy.getInvocationHandler((WebMessagePortBoundaryInterface) port.boundaryPort);
                            port.frameworkPort = (WebMessagePort) ((WebkitToCompatConverterBoundaryInterface) converter.delegate)
                                    .convertWebMessagePort(invocationHandler);
                        }
                        frameworkPorts[0] = (WebMessagePort) port.frameworkPort;
                        webView.postWebMessage(WebMessageApi.createMessage(message, frameworkPorts), uri);
                    } else {
                        if (!feature.isWebViewSupported()) {
                            throw WebFeatures.unsupportedOperation();
                        }
                        WebViewCompatSupport.checkThread(webView);
                        WebViewProviderBoundaryInterface provider = WebViewFactoryGlue.provider.createWebView(webView);
                        MessageAdapter adapter = new MessageAdapter(portMessage);
                        provider.postMessageToMainFrame(new BoundaryHandler(adapter), uri);
                    }
                    // This is set only after posting returns, so an exception while posting leaves
                    // messagePosted unchanged.
                    bridge.messagePosted = true;
                    return UnitResult.INSTANCE;
                }
            default:
                CoroutineResults.throwOnFailure(result);
                // Logs the target's video id at error level under the tag youtube.
                String videoId = ((YouTubePlayerScreen) this.target).getVideoId();
                Log.e("youtube", videoId);
                return UnitResult.INSTANCE;
        }
    }

    /**
     * Returns a fresh lambda bound to the new completion with this kind and target; the value
     * argument does not go into the copy.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0:
                return new SuspendTaskLambda2((ShowableDialog) this.target, completion, 0);
            case 1:
                return new SuspendTaskLambda2((LiveTvViewModel) this.target, completion, 1);
            case 2:
                return new SuspendTaskLambda2((EpgSyncRepository) this.target, completion, 2);
            case 3:
                return new SuspendTaskLambda2((DiskCache) this.target, completion, 3);
            case 4:
                return new SuspendTaskLambda2((HlsTimeline) this.target, completion, 4);
            case 5:
                return new SuspendTaskLambda2((DataSyncViewModel) this.target, completion, 5);
            case 6:
                return new SuspendTaskLambda2((LocalP2PProxy) this.target, completion, 6);
            case 7:
                return new SuspendTaskLambda2((SearchController) this.target, completion, 7);
            case 8:
                return new SuspendTaskLambda2((JsonSerialModule) this.target, completion, 8);
            case 9:
                return new SuspendTaskLambda2((MediaPlayer) this.target, completion, 9);
            case 10:
                return new SuspendTaskLambda2((WebBridge) this.target, completion, 10);
            default:
                // Every kind above 10 comes out as 11 here.
                return new SuspendTaskLambda2((YouTubePlayerScreen) this.target, completion, 11);
        }
    }

    /**
     * Each call creates a copy and runs its body once with Unit. Kinds 2, 3 and 4 return the
     * body's value (a Boolean, Unit or a Credentials). All other kinds return Unit whatever the
     * body gave, including the null from releaseResources.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        switch (this.kind) {
            case 0:
                {
                    SuspendTaskLambda2 task = (SuspendTaskLambda2) this.create(value, (Continuation) completion);
                    UnitResult unit = UnitResult.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    SuspendTaskLambda2 task = (SuspendTaskLambda2) this.create(value, (Continuation) completion);
                    UnitResult unit = UnitResult.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                return ((SuspendTaskLambda2) this.create(value, (Continuation) completion)).invokeSuspend(UnitResult.INSTANCE);
            case 3:
                return ((SuspendTaskLambda2) this.create(value, (Continuation) completion)).invokeSuspend(UnitResult.INSTANCE);
            case 4:
                return ((SuspendTaskLambda2) this.create(value, (Continuation) completion)).invokeSuspend(UnitResult.INSTANCE);
            case 5:
                {
                    SuspendTaskLambda2 task = (SuspendTaskLambda2) this.create(value, (Continuation) completion);
                    UnitResult unit = UnitResult.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 6:
                {
                    SuspendTaskLambda2 task = (SuspendTaskLambda2) this.create(value, (Continuation) completion);
                    UnitResult unit = UnitResult.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 7:
                {
                    SuspendTaskLambda2 task = (SuspendTaskLambda2) this.create(value, (Continuation) completion);
                    UnitResult unit = UnitResult.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 8:
                {
                    SuspendTaskLambda2 task = (SuspendTaskLambda2) this.create(value, (Continuation) completion);
                    UnitResult unit = UnitResult.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 9:
                {
                    SuspendTaskLambda2 task = (SuspendTaskLambda2) this.create(value, (Continuation) completion);
                    UnitResult unit = UnitResult.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 10:
                {
                    SuspendTaskLambda2 task = (SuspendTaskLambda2) this.create(value, (Continuation) completion);
                    UnitResult unit = UnitResult.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    SuspendTaskLambda2 task = (SuspendTaskLambda2) this.create(value, (Continuation) completion);
                    UnitResult unit = UnitResult.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
        }
    }
}
