/*
 * Function2 closure that draws the player controls: invoke passes every one of its 34 captured
 * values, in declaration order, to EpgUtils.PlayerControls together with the supplied Composer.
 * The instance holds no mutable state, so each invocation draws from the same position, duration,
 * flags and callbacks taken at construction. The second invoke argument is ignored and the result
 * is always Unit.
 */
package app.core;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
   public final PlayerState playerState;
   public final boolean isPlaying;
   public final boolean showControls;
   public final long position;
   public final long duration;
   public final int selectedIndex;
   /**
    * The Action and Function1 fields are only forwarded; this class never calls them itself.
    */
   public final Action onPlayPause;
   public final Function1 onSeek;
   public final Action onBack;
   public final Action onSettings;
   public final Action onFullscreen;
   public final PlaybackOverlayInfo overlayInfo;
   /**
    * Both focus requesters are passed on as is; this class never requests focus itself.
    */
   public final FocusRequester primaryRequester;
   public final FocusRequester secondaryRequester;
   public final String title;
   public final Function1 onTitleChange;
   public final Action onAction1;
   public final Action onAction2;
   public final boolean isEnabled;
   public final Action onAction3;
   public final boolean showChannel;
   public final Action onAction4;
   public final Action onAction5;
   public final Action onAction6;
   public final boolean showAudio;
   public final Action onAction7;
   public final PlaybackProgress progress;
   public final Action onAction8;
   public final String subtitle;
   public final boolean showSubtitles;
   public final boolean showTimeline;
   public final boolean showBadge;
   public final Action onAction9;
   public final Action onAction10;

   public ScreenContent(PlayerState playerState, boolean isPlaying, boolean showControls, long position, long duration, int selectedIndex, Action onPlayPause, Function1 onSeek, Action onBack, Action onSettings, Action onFullscreen, PlaybackOverlayInfo overlayInfo, FocusRequester primaryRequester, FocusRequester secondaryRequester, String title, Function1 onTitleChange, Action onAction1, Action onAction2, boolean isEnabled, Action onAction3, boolean showChannel, Action onAction4, Action onAction5, Action onAction6, boolean showAudio, Action onAction7, PlaybackProgress progress, Action onAction8, String subtitle, boolean showSubtitles, boolean showTimeline, boolean showBadge, Action onAction9, Action onAction10, int changed) {
      super();
      this.playerState = playerState;
      this.isPlaying = isPlaying;
      this.showControls = showControls;
      this.position = position;
      this.duration = duration;
      this.selectedIndex = selectedIndex;
      this.onPlayPause = onPlayPause;
      this.onSeek = onSeek;
      this.onBack = onBack;
      this.onSettings = onSettings;
      this.onFullscreen = onFullscreen;
      this.overlayInfo = overlayInfo;
      this.primaryRequester = primaryRequester;
      this.secondaryRequester = secondaryRequester;
      this.title = title;
      this.onTitleChange = onTitleChange;
      this.onAction1 = onAction1;
      this.onAction2 = onAction2;
      this.isEnabled = isEnabled;
      this.onAction3 = onAction3;
      this.showChannel = showChannel;
      this.onAction4 = onAction4;
      this.onAction5 = onAction5;
      this.onAction6 = onAction6;
      this.showAudio = showAudio;
      this.onAction7 = onAction7;
      this.progress = progress;
      this.onAction8 = onAction8;
      this.subtitle = subtitle;
      this.showSubtitles = showSubtitles;
      this.showTimeline = showTimeline;
      this.showBadge = showBadge;
      this.onAction9 = onAction9;
      this.onAction10 = onAction10;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The first argument must be the Composer; any other type fails the cast with
      // ClassCastException.
      Composer composer = (Composer) p1;
      // Flags are computed on each call by ChangedBits.updateFlags(1), not stored on the instance.
      int changedFlags = ChangedBits.updateFlags(1);
      // Argument order must match PlayerControls' parameter list exactly, since many neighbours
      // share a type: swapping two Action or boolean arguments would still compile but bind
      // callbacks or flags to the wrong controls.
      EpgUtils.PlayerControls(this.playerState, this.isPlaying, this.showControls, this.position, this.duration, this.selectedIndex, this.onPlayPause, this.onSeek, this.onBack, this.onSettings, this.onFullscreen, this.overlayInfo, this.primaryRequester, this.secondaryRequester, this.title, this.onTitleChange, this.onAction1, this.onAction2, this.isEnabled, this.onAction3, this.showChannel, this.onAction4, this.onAction5, this.onAction6, this.showAudio, this.onAction7, this.progress, this.onAction8, this.subtitle, this.showSubtitles, this.showTimeline, this.showBadge, this.onAction9, this.onAction10, composer, changedFlags);
      // Unit.INSTANCE is the Kotlin return value for a function with no result.
      return Unit.INSTANCE;
   }
}
