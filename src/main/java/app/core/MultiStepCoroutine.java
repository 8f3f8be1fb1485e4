/*
 * Implements five coroutine bodies in one class, chosen by stage: launching two screen jobs,
 * resetting player state when the content id changes, verifying and moving a downloaded update
 * APK, focusing the episode that just finished, and marking a VOD item as watched. create builds a
 * new instance with the same stage and arguments bound to a fresh continuation. invoke calls
 * create and then invokeSuspend, which reads receiver and arg1 to arg4 under the casts that match
 * the stage. No stage body has a suspension point, so each runs to completion in one invokeSuspend
 * call.
 */
package app.core;

import android.content.pm.PackageInfo;

import com.ixrotra.iptv.domain.entity.video.SeriesEntity;
import com.ixrotra.iptv.presentation.screens.player.VideoPlayerScreen;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class MultiStepCoroutine extends z65 implements Function2 {
    /**
     * Selects the body that create, invoke and invokeSuspend run; 0 to 3 have their own cases, and
     * any other value runs the VOD-watched case.
     */
    public final int stage;
    /**
     * For stage 0 this is the coroutine scope, assigned by create; for the other stages it is the
     * first constructor argument.
     */
    public Object receiver;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Stage 0 constructor; receiver stays unset until create assigns the scope.
     */
    public MultiStepCoroutine(ScreenController controller, LayoutAnchor layoutAnchor, EventSink eventSink, ScreenListener listener, Continuation continuation) {
        super(2, continuation);
        this.stage = 0;
        this.arg1 = controller;
        this.arg2 = layoutAnchor;
        this.arg3 = eventSink;
        this.arg4 = listener;
    }

    /**
     * General constructor for stages 1 to 4, with the stage passed as i.
     */
    public MultiStepCoroutine(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Continuation continuation, int i) {
        super(2, continuation);
        this.stage = i;
        this.receiver = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.arg4 = obj5;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.stage) {
            case 0:
                MultiStepCoroutine coroutine = new MultiStepCoroutine((ScreenController) this.arg1, (LayoutAnchor) this.arg2, (EventSink) this.arg3, (ScreenListener) this.arg4, continuation);
                // Only stage 0 binds the object passed to create as its receiver; the other stages
                // carry their receiver over from this instance.
                coroutine.receiver = obj;
                return coroutine;
            case 1:
                return new MultiStepCoroutine((fb3) this.receiver,
                        (ScreenState2) this.arg1,
                        (fb3) this.arg2,
                        (fb3) this.arg3,
                        (fb3) this.arg4,
                        continuation,
                        1);
            case 2:
                return new MultiStepCoroutine((File) this.receiver, (File) this.arg1, (OkHttpFactory) this.arg2, (SelfUpdateRequest) this.arg3, (File) this.arg4, continuation, 2);
            case 3:
                return new MultiStepCoroutine((fb3) this.receiver,
                        (fb3) this.arg1,
                        (fb3) this.arg2,
                        (ListStateHolder) this.arg3,
                        (fb3) this.arg4,
                        continuation,
                        3);
            default:
                return new MultiStepCoroutine((VideoPlayerScreen) this.receiver,
                        (ContinueWatchingRepo) this.arg1,
                        (fb3) this.arg2,
                        (DashboardState) this.arg3,
                        (DashboardState) this.arg4,
                        continuation,
                        4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.stage;
        wq0 coroutineScope = (wq0) obj;
        Continuation continuation = (Continuation) obj2;
        // Stages 0 and 2 return what the body returns, the launched job or the verification
        // outcome; stages 1, 3 and 4 return oj5.a.
        switch (i) {
            case 0:
                return ((MultiStepCoroutine) create(coroutineScope, continuation)).invokeSuspend(oj5.a);
            case 1:
                ((MultiStepCoroutine) create(coroutineScope, continuation)).invokeSuspend(oj5.a);
                return oj5.a;
            case 2:
                return ((MultiStepCoroutine) create(coroutineScope, continuation)).invokeSuspend(oj5.a);
            case 3:
                ((MultiStepCoroutine) create(coroutineScope, continuation)).invokeSuspend(oj5.a);
                return oj5.a;
            default:
                ((MultiStepCoroutine) create(coroutineScope, continuation)).invokeSuspend(oj5.a);
                return oj5.a;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.stage;
        // Stays null unless stage 2 computes a SHA-256 hash, which is then stored in the
        // VerifiedApk.
        String str = null;
        oj5 unit = oj5.a;
        Object obj = this.arg1;
        Object obj2 = this.arg2;
        Object obj3 = this.arg3;
        Object obj4 = this.arg4;
        switch (i) {
            case 0:
                CoroutineUtils.checkResult(result);
                wq0 scope = (wq0) this.receiver;
                ScreenController controller = (ScreenController) obj;
                // Launches two children in the same scope, the first with the anchor and event
                // sink and the second with the listener, and returns the handle of the second.
                Launcher.launch(scope, null, null, new LaunchedTask(controller, (LayoutAnchor) obj2, (EventSink) obj3, null, 4), 3);
                return Launcher.launch(scope, null, null, new LaunchedJob(controller, (ScreenListener) obj4, null, 10), 3);
            case 1:
                fb3 mutableState = (fb3) obj4;
                CoroutineUtils.checkResult(result);
                DashboardState uiStateHolder = (fb3) this.receiver;
                SimpleDateFormat simpleDateFormat = ChannelGuide.timeFormat;
                // arg1 holds the last content id seen. When the player state's contentId differs,
                // the new id is stored, arg2 is set to false, arg3 is cleared, and the job held in
                // arg4 is cancelled and dropped.
                long id = ((PlayerUiState) uiStateHolder.getValue()).contentId;
                LongStateValue longState = (LongStateValue) (ScreenState2) obj;
                // A changed content id resets the dependent states
                if (id != longState.getLong()) {
                    longState.setLong(id);
                    ((fb3) obj2).setValue(Boolean.FALSE);
                    ((fb3) obj3).setValue(null);
                    ContextJob contextJob = (ContextJob) mutableState.getValue();
                    if (contextJob != null) {
                        contextJob.cancel(null);
                    }
                    mutableState.setValue(null);
                }
                return unit;
            case 2:
                File file = (File) obj4;
                OkHttpFactory inspector = (OkHttpFactory) obj2;
                SelfUpdateRequest request = (SelfUpdateRequest) obj3;
                CoroutineUtils.checkResult(result);
                File from = (File) this.receiver;
                // The downloaded file in receiver must lie inside the directory in arg1 and be a
                // regular file; otherwise the result is PATH_CONTAINMENT_VIOLATION.
                boolean contained = SharedUtils.isInside(from, (File) obj);
                oj pathError = oj.PATH_CONTAINMENT_VIOLATION;
                Object outcome;
                if (contained && from.isFile()) {
                    String absolutePath = from.getAbsolutePath();
                    // Checks run in order and the first failure decides the result: archive not
                    // readable, package name not this app's, version name not
                    // request.latestVersion, signature mismatch, then SHA-256 mismatch.
                    PackageInfo info = OkHttpFactory.readArchiveInfo(inspector, absolutePath);
                    if (info == null) {
                        outcome = new VerifyFailure(oj.NOT_PARSEABLE);
                    } else {
                        String packageName = info.packageName;
                        if (!packageName.equals(inspector.context.getPackageName())) {
                            outcome = new VerifyFailure(oj.WRONG_PACKAGE);
                        } else {
                            long versionCode = OkHttpFactory.readVersionCode(inspector, info);
                            String versionName = info.versionName;
                            // The version check is skipped when the archive has no version name or
                            // the request's latestVersion is blank.
                            if (versionName != null && !StringChecks.isBlank(request.latestVersion)
                                    && !versionName.equals(request.latestVersion)) {
                                outcome = new VerifyFailure(oj.WRONG_VERSION_NAME);
                            } else if (!OkHttpFactory.hasMatchingSignature(inspector, info, from)) {
                                outcome = new VerifyFailure(oj.SIGNING_MISMATCH);
                            } else {
                                // The hash is computed only when the request carries an expected
                                // value; on a mismatch the method returns at once and the file is
                                // not moved.
                                if (request.expectedSha256 != null) {
                                    str = FileHashing.sha256Hex(from);
                                    if (!str.equals(request.expectedSha256)) {
                                        return new VerifyFailure(oj.SHA256_MISMATCH);
                                    }
                                }
                                // arg4 is the destination directory, created here if it is
                                // missing.
                                file.mkdirs();
                                String version = request.latestVersion;
                                // Keep only characters that are safe in a file name
                                Pattern pattern = Pattern.compile("[^a-zA-Z0-9._-]");
                                // Example: latestVersion "1.2 beta/3" becomes "1.2_beta_3", giving
                                // the target "update-1.2_beta_3.apk".
                                String safeVersion = pattern.matcher(version).replaceAll("_");
                                File target = new File(file, StringConcat.concat("update-", safeVersion, ".apk"));
                                if (!SharedUtils.isInside(target, file)) {
                                    outcome = new VerifyFailure(pathError);
                                } else {
                                    // An existing file with the same name is deleted so the rename
                                    // can take its place.
                                    if (target.exists()) {
                                        target.delete();
                                    }
                                    boolean moved;
                                    if (from.renameTo(target)) {
                                        // A rename counts only when the target exists, is not
                                        // empty, and the source is gone.
                                        moved = target.exists() && target.length() > 0L && !from.exists();
                                    } else {
                                        // Rename failed: copy, then delete the source
                                        try {
                                            FileCopy.copy(from, target);
                                            // The copy counts only when the lengths match, and
                                            // only then is the source deleted; any exception from
                                            // the copy leaves moved false and the source in place.
                                            moved = target.exists() && target.length() == from.length();
                                            if (moved) {
                                                from.delete();
                                            }
                                        } catch (Exception e) {
                                            moved = false;
                                        }
                                    }
                                    // On success the record holds the target file, package and
                                    // version data, size, modification time, the computed hash
                                    // (null when none was expected) and
                                    // request.sourceUrlFingerprint.
                                    outcome = !moved ? new VerifyFailure(oj.MOVE_FAILED)
                                            : new VerifySuccess(new VerifiedApk(target, packageName, versionName, versionCode,
                                            target.length(), target.lastModified(), str, request.sourceUrlFingerprint));
                                }
                            }
                        }
                    }
                } else {
                    outcome = new VerifyFailure(pathError);
                }
                return outcome;
            case 3:
                fb3 mutableState2 = (fb3) obj;
                CoroutineUtils.checkResult(result);
                DashboardState seriesHolder = (fb3) this.receiver;
                // Acts only when the series state holds a completion whose seriesId matches the
                // loaded series. It then selects the finished episode in arg1, writing only if the
                // value changed, sets arg2 true, resets the list state in arg3 to 0, and posts a
                // PLAYBACK_COMPLETED focus request with the season and episode labels.
                PlaybackCompletion completion = ((SeriesState) seriesHolder.getValue()).completion;
                if (completion != null) {
                    String episodeId = completion.episodeId;
                    SeriesEntity series = ((SeriesState) seriesHolder.getValue()).series;
                    if (series != null) {
                        String seriesId = series.getSeriesId();
                        if (seriesId != null && completion.seriesId.equals(seriesId)) {
                            if (!Checks.areEqual((String) mutableState2.getValue(), episodeId)) {
                                mutableState2.setValue(episodeId);
                            }
                            ((fb3) obj2).setValue(Boolean.TRUE);
                            StateUpdates.setInt((ListStateHolder) obj3, 0);
                            ((fb3) obj4).setValue(new FocusRequest(completion.seasonLabel, completion.episodeLabel, episodeId, FocusKind.PLAYBACK_COMPLETED));
                        }
                    }
                }
                return unit;
            default:
                DashboardState dashboardState = (DashboardState) obj4;
                DashboardState dashboardState2 = (DashboardState) obj3;
                VideoPlayerScreen playerScreen = (VideoPlayerScreen) this.receiver;
                CoroutineUtils.checkResult(result);
                // arg2 is tested by the first condition below and is also set to true when the
                // item is marked.
                fb3 mutableState4 = (fb3) obj2;
                // Mark a VOD item as watched once 95% of it has been played
                if (!VideoPlayerScreen.Content$lambda$18(mutableState4) &&
                        !playerScreen.isStreaming() &&
                        playerScreen.getContentType() == StreamType.VOD &&
                        VideoPlayerScreen.Content$lambda$1(dashboardState2) > 0L &&
                        VideoPlayerScreen.Content$lambda$0(dashboardState) > 0L &&
                        (float) VideoPlayerScreen.Content$lambda$0(dashboardState) / VideoPlayerScreen.Content$lambda$1(dashboardState2) >= 0.95F) {
                    // Example: 5700 read from arg4 over 6000 read from arg3 gives 0.95, which
                    // qualifies; 5600 gives about 0.933 and does not. Both values must be
                    // positive, which also rules out dividing by zero.
                    VideoPlayerScreen.Content$lambda$19(mutableState4, true);
                    ((ContinueWatchingRepo) obj).markWatched(playerScreen.getContentCategory(), playerScreen.getStreamId(), playerScreen.getVideoURL());
                }

                return unit;
        }
    }
}
