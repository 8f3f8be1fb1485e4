package app.core;

/**
 * Where an item stands for resuming (PlaybackProgressInfo.state): NOT_STARTED when nothing is
 * saved, RESUMABLE when its Continue Watching entry holds a position
 * (ContinueWatchingRepo.progressFor).
 */
public enum ResumeStatus {
    NOT_STARTED,
    RESUMABLE
}
