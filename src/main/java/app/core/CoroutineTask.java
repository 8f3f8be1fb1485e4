/*
 * Packs nine unrelated coroutine bodies into one Function2 class. kind selects the body, and each
 * body's inputs live in the slots first, second and third. Calling invoke with a scope and a
 * continuation goes through create, which copies kind and the slots into a new instance tied to
 * that continuation, and then runs invokeSuspend on it at once. Depending on kind, invokeSuspend
 * does one of these: sets a dashboard boolean, stops a P2P session, runs gated callbacks, picks a
 * default category, launches two sync jobs, fetches a manifest, loads image bitmaps, or routes the
 * splash screen. Only kinds 5 and 6 hand invokeSuspend's value back from invoke; the others return
 * oj5.a.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import cafe.adriel.voyager.navigator.Navigator;

import com.ixrotra.iptv.domain.entity.video.CategoryEntity;
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen;
import com.ixrotra.iptv.presentation.screens.login.LoginScreen;
import com.ixrotra.iptv.presentation.screens.onboarding.OnBoardingScreen;
import com.ixrotra.iptv.presentation.screens.splash.SplashScreen;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoroutineTask extends z65 implements Function2 {
	/**
	 * Fixed at construction. Values 0 to 7 have their own branches, and every other value falls to
	 * the default branch, which is the splash-navigation body.
	 */
	public final int kind;
	/**
	 * Not final, because kind 5 sets this slot to the coroutine scope after construction inside
	 * create.
	 */
	public Object first;
	public final Object second;
	public final Object third;

    /**
     * Builds a fresh task with the same kind and slots, bound to the given continuation. The obj
     * argument is dropped for every kind except 5, which keeps it as the scope it launches into.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new CoroutineTask((FlowHandler) this.first, (DashboardState) this.second, (fb3) this.third, continuation, 0);
            case 1:
                return new CoroutineTask((ExoPlayerController) this.first, (PendingSource) this.second, (Set) this.third, continuation, 1);
            case 2:
                return new CoroutineTask((Action) this.first, (Action) this.second, (fb3) this.third, continuation, 2);
            case 3:
                return new CoroutineTask((List) this.first, (SyncRequest) this.second, (LiveTvViewModel) this.third, continuation, 3);
            case 4:
                return new CoroutineTask((Function1) this.first, (in1) this.second, (fb3) this.third, continuation, 4);
            case 5:
                // The three-argument constructor leaves first null. The scope passed to create is
                // stored there afterwards so invokeSuspend can launch into it.
                CoroutineTask task = new CoroutineTask((SyncCoordinator) this.second, (ChannelSource) this.third, continuation);
                task.first = obj;
                return task;
            case 6:
                return new CoroutineTask((String) this.first, (ManifestSource) this.second, (Config) this.third, continuation, 6);
            case 7:
                return new CoroutineTask((ResultValue) this.first, (Context) this.second, (String) this.third, continuation, 7);
            default:
                return new CoroutineTask((Navigator) this.first, (DashboardState) this.second, (DashboardState) this.third, continuation, 8);
        }
    }

    /**
     * Each call creates a new instance before running, so captured slots are never mutated by a
     * run. Kinds 5 and 6 return the body's value; the rest discard it.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((CoroutineTask) create((wq0) obj, (Continuation) obj2)).invokeSuspend(oj5.a);
                return oj5.a;
            case 1:
                ((CoroutineTask) create((wq0) obj, (Continuation) obj2)).invokeSuspend(oj5.a);
                return oj5.a;
            case 2:
                ((CoroutineTask) create((wq0) obj, (Continuation) obj2)).invokeSuspend(oj5.a);
                return oj5.a;
            case 3:
                ((CoroutineTask) create((wq0) obj, (Continuation) obj2)).invokeSuspend(oj5.a);
                return oj5.a;
            case 4:
                ((CoroutineTask) create((wq0) obj, (Continuation) obj2)).invokeSuspend(oj5.a);
                return oj5.a;
            case 5:
                return ((CoroutineTask) create((wq0) obj, (Continuation) obj2)).invokeSuspend(oj5.a);
            case 6:
                return ((CoroutineTask) create((wq0) obj, (Continuation) obj2)).invokeSuspend(oj5.a);
            case 7:
                ((CoroutineTask) create((wq0) obj, (Continuation) obj2)).invokeSuspend(oj5.a);
                return oj5.a;
            default:
                ((CoroutineTask) create((wq0) obj, (Continuation) obj2)).invokeSuspend(oj5.a);
                return oj5.a;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                // Every branch hands the resume value to CoroutineUtils.throwOnFailure before
                // touching its slots.
                CoroutineUtils.throwOnFailure(result);
                fb3 mutableState = (fb3) this.third;
                DashboardState dashboardState = (DashboardState) this.second;
                // z is true on the TV content type. z2 is true when favorites are shown and the
                // selected category's id maps to LIVE_TV. A missing category passes null to
                // CategoryTypes.fromId.
                boolean z = DashboardScreen.Content$lambda$1(dashboardState).contentType == ContentType.TV;
                boolean z2 = false;
                if (!z && DashboardScreen.Content$lambda$1(dashboardState).contentType == ContentType.FAVORITES) {
                    CategoryEntity category = DashboardScreen.Content$lambda$1(dashboardState).selectedCategory;
                    Long categoryId = category != null ? Long.valueOf(category.getId()) : null;
                    z2 = CategoryTypes.fromId(categoryId) == CategoryType.LIVE_TV;
                }
                boolean z3 = DashboardScreen.Content$lambda$1(dashboardState).contentType == ContentType.TV && DashboardScreen.Content$lambda$1(dashboardState).homeTab == HomeTab.CHANNEL_BROWSER && DashboardScreen.Content$lambda$1(dashboardState).browser.type == ChannelType.CHANNEL_GRID;
                // The TV channel grid (z3) overrides the other two conditions. Example: favorites
                // with a live-TV category and no grid gives false. The grid under TV, or any other
                // content, hides the controller's FlowSource if one exists and then sets true.
                if ((z || z2) && !z3) {
                    DashboardScreen.Content$lambda$10(mutableState, false);
                    break;
                }
                FlowSource flowSource = (FlowSource) ((FlowHandler) this.first).controller.getValue();
                if (flowSource != null) {
                    flowSource.hide();
                }
                DashboardScreen.Content$lambda$10(mutableState, true);
                break;
            case 1:
                CoroutineUtils.throwOnFailure(result);
                ExoPlayerController controller = (ExoPlayerController) this.first;
                PendingSource source = (PendingSource) this.second;
                Set set = (Set) this.third;
                // Proceeds only while this source is still the controller's pending one and the
                // key set is non-empty. A stale source is ignored.
                if (controller.pendingSource == source && !set.isEmpty()) {
                    PendingSession session = controller.pendingSession;
                    // Needs a pending session whose key is not the set's only element. For
                    // example, set {A, B} with key A passes, while {A} does not. compareAndSet on
                    // claimed lets just one task claim a source. The identity checks before and
                    // after it drop work once the controller has switched sources.
                    if (session != null && !set.equals(ComposeHelpers.singletonSet(session.key)) && controller.pendingSource == source && source.claimed.compareAndSet(false, true) && controller.pendingSource == source) {
                        PendingPlayback playback = controller.pendingPlayback;
                        if (playback != null) {
                            LocalP2PProxy p2PProxy = (LocalP2PProxy) playback.value;
                            ((AtomicBoolean) p2PProxy.lockState.value).set(true);
                            AppScope2 appScope = p2PProxy.sessionSync;
                            if (appScope != null) {
                                FlowSharing.launch(appScope, null, null, new ProxyTask(p2PProxy, null, 0), 3);
                            }
                        }
                        controller.stopP2pSession();
                        break;
                    }
                }
                break;
            case 2:
                CoroutineUtils.throwOnFailure(result);
                // Both actions run, first then second, only when the state holds TRUE. Otherwise
                // nothing happens.
                if (((Boolean) ((fb3) this.third).getValue()).booleanValue()) {
                    ((Action) this.first).invoke();
                    ((Action) this.second).invoke();
                    break;
                }
                break;
            case 3:
                CoroutineUtils.throwOnFailure(result);
                List list = (List) this.first;
                // An empty list leaves the selection unchanged. If the current selectedCategoryId
                // is in the list, the body returns early; otherwise the first category is opened.
                // Example: ids [5, 9] with selection 9 does nothing, while selection 7 or null
                // opens 5.
                CategoryEntity categoryEntity = (CategoryEntity) ListUtils.firstOrNull(list);
                if (categoryEntity != null) {
                    Long l = ((SyncRequest) this.second).selectedCategoryId;
                    if (l != null && !list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            if (((CategoryEntity) iterator.next()).getId() == l.longValue()) {
                                return oj5.a;
                            }
                        }
                    }
                    ((LiveTvViewModel) this.third).openCategory(categoryEntity.getId());
                    break;
                }
                break;
            case 4:
                CoroutineUtils.throwOnFailure(result);
                // Passes the second slot to the callback only when the state holds TRUE.
                if (((Boolean) ((fb3) this.third).getValue()).booleanValue()) {
                    ((Function1) this.first).invoke((in1) this.second);
                    break;
                }
                break;
            case 5:
                CoroutineUtils.throwOnFailure(result);
                wq0 coroutineScope = (wq0) this.first;
                SyncCoordinator coordinator = (SyncCoordinator) this.second;
                ChannelSource channelSource = (ChannelSource) this.third;
                // Starts two SyncLauncher jobs, variants 1 and 2, on the stored scope, both with
                // start mode UNDISPATCHED. Only the second launch's result is returned and passed
                // back out of invoke.
                FlowSharing.launch(coroutineScope, null, zq0.UNDISPATCHED, new SyncLauncher(coordinator, channelSource, null, 1), 1);
                return FlowSharing.launch(coroutineScope, null, zq0.UNDISPATCHED, new SyncLauncher(coordinator, channelSource, null, 2), 1);
            case 6:
                CoroutineUtils.throwOnFailure(result);
                // Builds a request for the URL in first, copies the Config's headers onto it, and
                // executes it synchronously through the ManifestSource client.
                xe builder = new xe(9);
                builder.y((String) this.first);
                AppUtils2.copyHeaders((Config) this.third, builder);
                id4 request = new id4(builder);
                DefaultCallAdapter call = (DefaultCallAdapter) ((ManifestSource) this.second).client;
                ke4 response = new JsonDescriptorHolder(call, request).execute();
                ManifestResult manifest;
                try {
                    // An unsuccessful response throws with its status. A missing body or null text
                    // throws too. Otherwise the body text and response.q.a.i form the
                    // ManifestResult.
                    if (!response.G) {
                        throw new IllegalStateException("Failed to fetch manifest: HTTP " + response.t);
                    }
                    ne4 body = response.w;
                    String g = body != null ? body.g() : null;
                    if (g == null) {
                        throw new IllegalStateException("Empty manifest response body");
                    }
                    String str = response.q.a.i;
                    manifest = new ManifestResult(g, str);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        Checks.closeFinally(response, e);
                    }
                }
                response.close();
                return manifest;
            case 7:
                CoroutineUtils.throwOnFailure(result);
                ResultValue resultValue = (ResultValue) this.first;
                Context context = (Context) this.second;
                String str2 = (String) this.third;
                // For each image that has no bitmap yet, an inline data URL is tried first, then a
                // file under the asset folder prefix in third.
                for (g03 asset : (Collection<g03>) ((HashMap) resultValue.getImages()).values()) {
                    asset.getClass();
                    String string = asset.d;
                    // Needs a "data:" prefix and "base64," after index 0. Everything after the
                    // first comma is decoded. For example, "data:image/png;base64,<payload>"
                    // decodes just <payload>.
                    if (asset.f == null && LongParser.startsWith(string, "data:", false) && StringSearch.indexOfString(string, "base64,", 0, false, 6) > 0) {
                        try {
                            byte[] decode = Base64.decode(string.substring(StringSearch.indexOfChar(string, ',', 0, 6) + 1), 0);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inScaled = true;
                            // Setting inDensity to 160, the Android baseline density, together
                            // with inScaled makes BitmapFactory scale the decoded image to the
                            // target density.
                            options.inDensity = 160;
                            asset.f = BitmapFactory.decodeByteArray(decode, 0, decode.length, options);
                        } catch (IllegalArgumentException e) {
                            // Bad base64 is logged and leaves f null, so the asset-file path below
                            // can still fill it.
                            qx2.b("data URL did not have correct base64 format.", e);
                        }
                    }
                    // The asset lookup runs only with a non-null folder prefix, which is joined
                    // directly to the image's string. An open failure is logged and the image is
                    // skipped.
                    if (asset.f == null && str2 != null) {
                        InputStream inputStream = null;
                        try {
                            inputStream = context.getAssets().open(str2 + string);
                        } catch (IOException e2) {
                            qx2.b("Unable to open asset.", e2);
                        }
                        if (inputStream != null) {
                            inputStream.getClass();
                            Bitmap bitmap = null;
                            try {
                                BitmapFactory.Options options2 = new BitmapFactory.Options();
                                options2.inScaled = true;
                                options2.inDensity = 160;
                                bitmap = BitmapFactory.decodeStream(inputStream, null, options2);
                            } catch (IllegalArgumentException e3) {
                                qx2.b("Unable to decode image.", e3);
                            } finally {
                                // The stream is closed whether or not decoding succeeded. Errors
                                // from close are swallowed.
                                try {
                                    inputStream.close();
                                } catch (IOException e4) {
                                }
                            }
                            if (bitmap != null) {
                                // Unlike the data-URL path, a bitmap read from a file goes through
                                // dm5.d with the image's a and b before it is stored.
                                asset.f = dm5.d(bitmap, asset.a, asset.b);
                            }
                        }
                    }
                }
                return oj5.a;
            default:
                // Routing depends on both auth and cache state. Auth failure goes to login. Auth
                // success with cache Success goes to the dashboard when cache exists, otherwise to
                // onboarding. Auth success with cache Error goes to onboarding. Every other
                // combination only logs "splash_waiting" and stays put.
                Navigator navigator = (Navigator) this.first;
                DashboardState dashboardState2 = (DashboardState) this.third;
                CoroutineUtils.throwOnFailure(result);
                JsonOutcome authState = SplashScreen.Content$lambda$1((DashboardState) this.second);
                if (authState instanceof AuthFailure) {
                    Analytics.logEvent("splash_nav_login", new Credentials("reason", "auth_failure"), new Credentials("cache_status", SplashScreen.Content$lambda$0(dashboardState2).cacheStatus.name()));
                    navigator.replace(new LoginScreen());
                } else if (authState instanceof AuthSuccess) {
                    if (SplashScreen.Content$lambda$0(dashboardState2).cacheStatus == LoadState.Success) {
                        if (SplashScreen.Content$lambda$0(dashboardState2).hasCache) {
                            Analytics.logEvent("splash_nav_dashboard");
                            navigator.replace(new DashboardScreen());
                        } else {
                            Analytics.logEvent("splash_nav_onboarding", new Credentials("reason", "no_cache"));
                            navigator.replace(new OnBoardingScreen());
                        }
                    } else if (SplashScreen.Content$lambda$0(dashboardState2).cacheStatus == LoadState.Error) {
                        Analytics.logEvent("splash_nav_onboarding", new Credentials("reason", "cache_error"));
                        navigator.replace(new OnBoardingScreen());
                    } else {
                        Analytics.logEvent("splash_waiting", new Credentials("auth", "success"), new Credentials("cache_status", SplashScreen.Content$lambda$0(dashboardState2).cacheStatus.name()));
                    }
                } else {
                    // A missing simple class name is logged as an empty string.
                    String h = TypeQualifiers.factory.getOrCreateKotlinClass(SplashScreen.Content$lambda$1((DashboardState) this.second).getClass()).getSimpleName();
                    if (h == null) {
                        h = "";
                    }
                    Analytics.logEvent("splash_waiting", new Credentials("auth_state", h), new Credentials("cache_status", SplashScreen.Content$lambda$0(dashboardState2).cacheStatus.name()));
                }
                return oj5.a;
        }
        return oj5.a;
    }

    /**
     * Fills all three slots. Used for every kind except 5.
     */
    public CoroutineTask(Object obj, Object obj2, Object obj3, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Kind 5 constructor. It leaves first unset for create to fill with the scope.
     */
    public CoroutineTask(SyncCoordinator coordinator, ChannelSource channelSource, Continuation continuation) {
        super(2, continuation);
        this.kind = 5;
        this.second = coordinator;
        this.third = channelSource;
    }
}
