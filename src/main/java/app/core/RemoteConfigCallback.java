/*
 * Gathers several small callbacks in one class, with the step field choosing what onComplete does.
 * Step 9 runs when the defaults task ends: it starts fetchAndActivate with a step-10 instance as
 * listener and registers a RemoteConfigUpdateListener. Step 10 logs the fetch outcome along with
 * the current config values, and any other step only checks, on success, that proxy_url is
 * non-null. Each access re-reads the shared RemoteConfigHolder.remoteConfig, which must be set
 * before these callbacks fire. The other interface methods ignore step, and the static helpers
 * build a message and always throw.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.PsExtractor;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.DependencyException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;
import java.util.NoSuchElementException;

public final class RemoteConfigCallback implements ExtractorsFactory, DoubleOperator, OnCompleteListener, ListenerSet.Event, TransferFunction {
    /**
     * Only onComplete reads this value: 9 and 10 pick their own branches and any other number
     * takes the default branch.
     */
    public final int step;

    public RemoteConfigCallback(int i) {
        this.step = i;
    }

    // Shared throw helpers that keep the calling code small.
    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    /**
     * The int is appended as a single char. For example, (')', 5, "bad: ") throws
     * IllegalArgumentException with the message "bad: 5)".
     */
    public static void throwIllegalArgumentWithSuffix(int suffix, Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).append((char) suffix).toString());
    }

    public static void throwIllegalStateWithNumber(int number, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(number).toString());
    }

    public static void throwUnsupported(Object first, Object second) {
        // Concatenating onto "" turns each argument into its string form, so a null argument
        // appears as "null" and does not fail.
        throw new UnsupportedOperationException("" + first + second);
    }

    public static void throwIllegalStateWithCause(Object first, Object second, Object third, Throwable cause) {
        throw new IllegalStateException("" + first + second + third, cause);
    }

    public static void throwIllegalArgumentWithValue(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void throwDependencyException(Object first, String message, Object second) {
        throw new DependencyException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwUnsupportedOperation(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwIllegalArgumentWithFloats(String message, float first, Object separator, float second, Object suffix) {
        // Pieces are appended in the order message, first, separator, second, suffix. For example,
        // ("range ", 1.0f, " > ", 0.5f, "") gives "range 1.0 > 0.5".
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(separator).append(second).append(suffix).toString());
    }

    public static void throwIllegalStateWithValues(String message, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    public static void throwRuntimeException(String message, Object value, Throwable cause) {
        throw new RuntimeException(new StringBuilder(message).append(value).toString(), cause);
    }

    public static void throwIllegalStateWithCount(int count, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(count).toString());
    }

    public static void throwIllegalStateWithValue(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalArgumentWithValues(Object first, String message, Object second) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static void throwFormatException(String message, Object first, Object second, Object third) {
        // A closing ')' is always appended after the three values, so callers supply only the
        // opening part.
        throw new FormatException(new StringBuilder(message).append(first).append(second).append(third).append(')').toString());
    }

    /**
     * Rebuilds a Timeline.Window from a Bundle. Any other argument type fails with
     * ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        return Timeline.Window.fromBundle((Bundle) obj);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        return PsExtractor.a();
    }

    /**
     * Each configuration setter ignores its argument and returns the same instance, so chained
     * calls leave the factory unchanged.
     */
    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies_2(int i) {
        return this;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return this;
    }

    /**
     * Invoked for each registered listener and forwards a first-frame notification to it. The
     * listener must be a Player.Listener.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // Steps are chained: step 9 creates the step-10 listener for the fetch, so step 10 only
        // ever runs after defaults were applied.
        switch (this.step) {
            case 9:
                task.getClass();
                // A failure to set defaults is only logged, and the fetch still goes ahead.
                if (!task.isSuccessful()) {
                    Log.w("RemoteConfigManager", "Failed to set default configs", task.getException());
                }
                FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfigHolder.remoteConfig;
                // If Checks.requireInitialized returns normally, the following throw null still
                // stops the callback with NullPointerException. This guard repeats before every
                // access to remoteConfig.
                if (firebaseRemoteConfig == null) {
                    Checks.requireInitialized("remoteConfig");
                    throw null;
                }
                // Registered before the update listener, so the first fetch result arrives through
                // the step-10 branch of this same method.
                firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigCallback(10));
                FirebaseRemoteConfig listenerConfig = RemoteConfigHolder.remoteConfig;
                if (listenerConfig == null) {
                    Checks.requireInitialized("remoteConfig");
                    throw null;
                }
                listenerConfig.addOnConfigUpdateListener(new RemoteConfigUpdateListener());
                return;
            case 10:
                task.getClass();
                FirebaseRemoteConfig statusConfig = RemoteConfigHolder.remoteConfig;
                if (statusConfig == null) {
                    Checks.requireInitialized("remoteConfig");
                    throw null;
                }
                // The last fetch status is read before checking the task, so both the success and
                // the failure log report it.
                int lastFetchStatus = statusConfig.getInfo().getLastFetchStatus();
                if (task.isSuccessful()) {
                    // For fetchAndActivate the task result is a Boolean that tells whether fetched
                    // values were activated. A successful fetch can still log false here.
                    Boolean activated = (Boolean) task.getResult();
                    FirebaseRemoteConfig proxyConfig = RemoteConfigHolder.remoteConfig;
                    if (proxyConfig == null) {
                        Checks.requireInitialized("remoteConfig");
                        throw null;
                    }
                    // The getClass calls make a null proxy_url or base_url fail with
                    // NullPointerException before anything is logged.
                    String proxyUrl = proxyConfig.getString("proxy_url");
                    proxyUrl.getClass();
                    FirebaseRemoteConfig baseConfig = RemoteConfigHolder.remoteConfig;
                    if (baseConfig == null) {
                        Checks.requireInitialized("remoteConfig");
                        throw null;
                    }
                    String baseUrl = baseConfig.getString("base_url");
                    baseUrl.getClass();
                    String trackerUrl = RemoteConfigHolder.trackerUrl();
                    String minimumVersion = RemoteConfigHolder.minimumVersion();
                    String latestVersion = RemoteConfigHolder.latestVersion();
                    String updateUrl = RemoteConfigHolder.updateUrl();
                    FirebaseRemoteConfig playerConfigSource = RemoteConfigHolder.remoteConfig;
                    if (playerConfigSource == null) {
                        Checks.requireInitialized("remoteConfig");
                        throw null;
                    }
                    // player_config is read only on the success path and is left out of the
                    // failure message.
                    String playerConfig = playerConfigSource.getString("player_config");
                    StringBuilder sb = new StringBuilder("Remote config fetch SUCCESS. Activated: ");
                    sb.append(activated);
                    sb.append(", Status: ");
                    sb.append(lastFetchStatus);
                    sb.append(", proxy_url=");
                    sb.append(proxyUrl);
                    sb.append(", base_url=");
                    sb.append(baseUrl);
                    sb.append(", tracker_url=");
                    sb.append(trackerUrl);
                    sb.append(", minimum_version=");
                    sb.append(minimumVersion);
                    sb.append(", latest_version=");
                    sb.append(latestVersion);
                    sb.append(", update_url=");
                    sb.append(updateUrl);
                    sb.append(", player_config=");
                    sb.append(playerConfig);
                    // Success is logged at warning level as well, so both outcomes appear under
                    // the same tag and level.
                    Log.w("RemoteConfigManager", sb.toString());
                } else {
                    FirebaseRemoteConfig proxyConfig = RemoteConfigHolder.remoteConfig;
                    if (proxyConfig == null) {
                        Checks.requireInitialized("remoteConfig");
                        throw null;
                    }
                    String proxyUrl = proxyConfig.getString("proxy_url");
                    proxyUrl.getClass();
                    FirebaseRemoteConfig baseConfig = RemoteConfigHolder.remoteConfig;
                    if (baseConfig == null) {
                        Checks.requireInitialized("remoteConfig");
                        throw null;
                    }
                    String baseUrl = baseConfig.getString("base_url");
                    baseUrl.getClass();
                    String trackerUrl = RemoteConfigHolder.trackerUrl();
                    String minimumVersion = RemoteConfigHolder.minimumVersion();
                    String latestVersion = RemoteConfigHolder.latestVersion();
                    String updateUrl = RemoteConfigHolder.updateUrl();
                    // Values read here are whatever remoteConfig currently holds, which after a
                    // failed fetch are the defaults or the last activated values.
                    Log.w("RemoteConfigManager", "Remote config fetch FAILED. using defaults. Status: " + lastFetchStatus + ", proxy_url=" + proxyUrl + ", base_url=" + baseUrl + ", tracker_url=" + trackerUrl + ", minimum_version=" + minimumVersion + ", latest_version=" + latestVersion + ", update_url=" + updateUrl);
                }
                return;
            // Any step other than 9 or 10 only null-checks proxy_url on success and discards it. A
            // failed task is ignored silently.
            default:
                task.getClass();
                if (task.isSuccessful()) {
                    FirebaseRemoteConfig fetchedConfig = RemoteConfigHolder.remoteConfig;
                    if (fetchedConfig == null) {
                        Checks.requireInitialized("remoteConfig");
                        throw null;
                    }
                    fetchedConfig.getString("proxy_url").getClass();
                }
                return;
        }
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory_2(SubtitleParser.Factory factory) {
        return this;
    }

    /**
     * Identity transform: every input is returned unchanged, including NaN and infinities.
     */
    @Override
    public double transformDouble(double d) {
        return d;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return PsExtractor.a();
    }

    public void requireNonNullValue(Object obj) {
        // getClass serves as a null check, throwing NullPointerException for null and doing
        // nothing otherwise.
        obj.getClass();
    }
}
