/*
 * Bundles eleven one-argument callbacks into one Function1 class. Each instance holds a kind code
 * and up to three captured values, and invoke casts the captures and its argument to the types
 * that kind needs. The kinds cover a search-query update, focus wiring, attaching a local proxy to
 * pending playback, a style copy, Koin start-up, category selection, URL path rewriting, keyed
 * registration and updating a PlayerView. Any throwable raised inside invoke leaves through
 * sneakyThrow as the same object.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.ixrotra.iptv.domain.entity.video.CategoryEntity;
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

import org.koin.compose.KoinApplication_androidKt;
import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.dsl.KoinConfiguration;

/**
 * Captures are cast only inside invoke, so a capture of the wrong type for its kind fails with
 * ClassCastException when the callback runs, not when it is built.
 */
public final class DashboardActions implements Function1 {
    /**
     * Picks the branch in invoke: 0 to 9 have their own cases, and any other value takes the
     * PlayerView branch.
     */
    public final int kind;
    /**
     * firstArg, secondArg and thirdArg have no fixed type; what each one means depends on kind.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Always builds kind 7, so the kind-7 branch later reads first, second and third back as ds3,
     * dw3 and cw3.
     */
    public DashboardActions(ds3 first, dw3 second, cw3 third) {
        this.kind = 7;
        aw3 mode = aw3.q;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    /**
     * Nothing is checked here; the caller must pair kind with captures of the types that branch
     * casts to.
     */
    public DashboardActions(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch runs inside this try; kind 8 is the branch that builds a URL and can fail
        // with a checked exception.
        try {
            // Stays null on the duplicate-key path of kind 9 and on an unknown aspect ordinal in
            // the default branch.
            Object result = null;
            switch (this.kind) {
                case 0:
                    // Passes all three captures, plus the incoming r51, to
                    // DashboardScreen.disposableEffect and returns its result.
                    return DashboardScreen.disposableEffect((fr2) this.firstArg, (ne1) this.secondArg, (yo3) this.thirdArg, (r51) obj);
                case 1: {
                    LiveTvViewModel liveTvViewModel = (LiveTvViewModel) this.firstArg;
                    fb3 query = (fb3) this.secondArg;
                    y25 uiState = (fb3) this.thirdArg;
                    String newQuery = (String) obj;
                    // newQuery must not be null; getClass throws NullPointerException otherwise.
                    newQuery.getClass();
                    // The old query is read before the write so the favourites check below can
                    // compare old and new values.
                    String oldQuery = (String) query.getValue();
                    query.setValue(newQuery);
                    CategoryEntity categoryEntity = ((PlayerUiState) uiState.getValue()).selectedCategory;
                    // A selected category with id -998 suppresses both reloads, but the new query
                    // has still been stored.
                    boolean isSkippedCategory = categoryEntity != null && categoryEntity.getId() == -998L;
                    boolean isFavorites = ((PlayerUiState) uiState.getValue()).contentType == ContentType.FAVORITES;
                    if (!isSkippedCategory) {
                        // Favourites reload only on the change where p45.R holds for the new query
                        // but not for the old one. Every other change, including a repeat of the
                        // same query, goes to search.
                        if (isFavorites && p45.R(newQuery) && !p45.R(oldQuery)) {
                            liveTvViewModel.loadFavorites();
                        } else {
                            // Reads the value just stored, so search receives newQuery.
                            liveTvViewModel.search((String) query.getValue());
                        }
                    }
                    return oj5.a;
                }
                case 2: {
                    in1 nextFocus = (in1) this.firstArg;
                    in1 previousFocus = (in1) this.secondArg;
                    in1 otherFocus = (in1) this.thirdArg;
                    dn1 focusProperties = (dn1) obj;
                    // The three captured requesters go to the receiver through f, g and c, in that
                    // order.
                    focusProperties.getClass();
                    focusProperties.f(nextFocus);
                    focusProperties.g(previousFocus);
                    focusProperties.c(otherFocus);
                    return oj5.a;
                }
                case 3: {
                    ExoPlayerController exoPlayerController = (ExoPlayerController) this.firstArg;
                    PendingSession pendingSession = (PendingSession) this.secondArg;
                    PendingSource pendingSource = (PendingSource) this.thirdArg;
                    LocalP2PProxy localP2PProxy = (LocalP2PProxy) obj;
                    // only attach if the proxy belongs to the source that is still current
                    if (exoPlayerController.activeSource == pendingSource) {
                        // The new playback is stored on the controller before the proxy is set up.
                        // start() comes only after the session id, manifest and callback are in
                        // place on the proxy and, if present, its rewriter.
                        PendingPlayback pendingPlayback = new PendingPlayback(localP2PProxy, exoPlayerController.playbackOwner,
                                exoPlayerController.playbackConfig);
                        exoPlayerController.pendingPlayback = pendingPlayback;
                        String sessionId = pendingSession.sessionId;
                        // With no pollControl rewriter, only the proxy's own references receive
                        // the session id and manifest.
                        localP2PProxy.startedRef.set(sessionId);
                        HlsPlaylistRewriter hlsPlaylistRewriter = localP2PProxy.pollControl;
                        if (hlsPlaylistRewriter != null) {
                            hlsPlaylistRewriter.sessionId = sessionId;
                        }
                        String manifestUrl = pendingSession.manifestUrl;
                        String manifestBody = pendingSession.manifestBody;
                        // The proxy and the rewriter get the same manifest URL and body from the
                        // pending session.
                        localP2PProxy.errorRef.set(new ManifestSource(manifestUrl, manifestBody));
                        HlsPlaylistRewriter hlsPlaylistRewriter2 = localP2PProxy.pollControl;
                        if (hlsPlaylistRewriter2 != null) {
                            hlsPlaylistRewriter2.initialManifest.set(new InitialManifest(manifestUrl, manifestBody));
                        }
                        // One SetCallback, tied to this controller and this source, is shared by
                        // the proxy's cachedHandler and the rewriter.
                        SetCallback setCallback = localP2PProxy.cachedHandler = new SetCallback(exoPlayerController, pendingSource, 0);
                        HlsPlaylistRewriter hlsPlaylistRewriter3 = localP2PProxy.pollControl;
                        if (hlsPlaylistRewriter3 != null) {
                            hlsPlaylistRewriter3.setCallback = setCallback;
                        }
                        // Listeners are attached before start() is called; with no monitor,
                        // playback starts without them.
                        StreamMonitor streamMonitor = exoPlayerController.streamMonitor;
                        if (streamMonitor != null) {
                            streamMonitor.attachListeners(pendingPlayback);
                        }
                        pendingPlayback.start();
                    }
                    return oj5.a;
                }
                case 4: {
                    Object items = this.firstArg;
                    ArrayList extras = (ArrayList) this.secondArg;
                    String label = (String) this.thirdArg;
                    ElementStyle elementStyle = (ElementStyle) obj;
                    elementStyle.getClass();
                    // Returns a new ElementStyle built from elementStyle with items, extras and
                    // label replaced; the other literals go to copy as they stand.
                    return ElementStyle.copy(elementStyle, false, false, (List) items, null, extras, label, 0.0F, 151);
                }
                case 5:
                    // Passes the captured context, log level and configuration together with the
                    // incoming KoinApplication.
                    return KoinApplication_androidKt.a((Context) this.firstArg, (Level) this.secondArg, (KoinConfiguration) this.thirdArg,
                            (KoinApplication) obj);
                case 6: {
                    Long profileId = (Long) this.firstArg;
                    in1 focusRequester = (in1) this.secondArg;
                    i05 requesters = (i05) this.thirdArg;
                    CategoryEntity categoryEntity = (CategoryEntity) obj;
                    categoryEntity.getClass();
                    // Only the category id is passed on; the entity itself must not be null.
                    return ProfileUtils.selectCategory(profileId, focusRequester, requesters, categoryEntity.getId());
                }
                case 7: {
                    ds3 first = (ds3) this.firstArg;
                    dw3 second = (dw3) this.secondArg;
                    cw3 third = (cw3) this.thirdArg;
                    aw3 mode = aw3.q;
                    xr3 receiver = (xr3) obj;
                    receiver.getClass();
                    // A new e40 is built from second and third on each call and passed, together
                    // with first, to receiver.l.
                    receiver.l(first, new e40(second, third, null));
                    return oj5.a;
                }
                case 8: {
                    String fromName = (String) this.firstArg;
                    String toName = (String) this.secondArg;
                    Function1 loader = (Function1) this.thirdArg;
                    URL url = (URL) obj;
                    url.getClass();
                    // The rebuilt URL takes protocol, host and port from the original (port stays
                    // -1 when none was given) plus the new path; nothing else of the original is
                    // carried over.
                    String path = url.getPath();
                    path.getClass();
                    String separator = File.separator;
                    separator.getClass();
                    // replace the trailing file name of the path with the other one
                    String quoted = Pattern.quote(p45.m0(fromName, separator, fromName));
                    quoted.getClass();
                    // Quoting makes every character of the name literal. The appended $ anchors
                    // the match to the end of the path, so a match anywhere else in the path is
                    // left alone.
                    Pattern pattern = Pattern.compile(quoted.concat("$"));
                    pattern.getClass();
                    // quoteReplacement stops a $ or backslash in the new name from being read as a
                    // group reference.
                    String replacement = Matcher.quoteReplacement(p45.m0(toName, separator, toName));
                    String newPath = pattern.matcher(path).replaceAll(replacement);
                    newPath.getClass();
                    // The loader's result is cast to MediaType; a MalformedURLException from new
                    // URL leaves through the catch below.
                    return (MediaType) loader.invoke(new URL(url.getProtocol(), url.getHost(), url.getPort(), newPath));
                }
                case 9: {
                    rj4 holder = (rj4) this.firstArg;
                    Object key = this.secondArg;
                    wj4 entry = (wj4) this.thirdArg;
                    r51 scope = (r51) obj;
                    // Both holder.r and holder.q are keyed by key; on first registration the key
                    // is removed from q and the entry is added to r.
                    za3 registered = holder.r;
                    if (!registered.b(key)) {
                        holder.q.remove(key);
                        registered.m(key, entry);
                        result = new gf(holder, key, entry, 1);
                    } else {
                        // A key already present in r is not registered again. It goes to h14.o
                        // with a message, and if that call returns, this branch yields null.
                        h14.o(key, "Key ", " was used multiple times ");
                    }
                    return result;
                }
                default: {
                    y25 player = (fb3) this.firstArg;
                    y25 aspectMode = (fb3) this.secondArg;
                    y25 keepScreenOn = (fb3) this.thirdArg;
                    PlayerView view = (PlayerView) obj;
                    view.getClass();
                    // setPlayer is called only when the view holds a different player, so an
                    // unchanged player is not bound again.
                    if (view.getPlayer() != (ExoPlayer) player.getValue()) {
                        view.setPlayer((ExoPlayer) player.getValue());
                    }
                    // Maps the AspectRatioMode ordinal to PlayerView resize modes: 0 and 3 give 0
                    // (fit), 1 gives 4 (zoom), 2 gives 3 (fill). Any other ordinal calls g.b() and
                    // returns null before the view is changed further.
                    int ordinal = ((AspectRatioMode) aspectMode.getValue()).ordinal();
                    int resizeMode;
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            resizeMode = 4;
                        } else {
                            resizeMode = 3;
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    g.b();
                                    return result;
                                }
                                resizeMode = 0;
                            }
                        }
                    } else {
                        resizeMode = 0;
                    }
                    view.setResizeMode(resizeMode);
                    View subtitleView = view.getSubtitleView();
                    if (subtitleView != null) {
                        // 0 is View.VISIBLE, so the subtitle view is made visible on every update.
                        subtitleView.setVisibility(0);
                    }
                    // Unboxing throws NullPointerException if the state holds null.
                    view.setKeepScreenOn((Boolean) keepScreenOn.getValue());
                    result = oj5.a;
                    return result;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as MalformedURLException without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
