package app.core;

/**
 * Where playback of a video starts.
 */
public enum StartPosition {

  /**
   * Reordering these constants changes their ordinal values.
   */
  DEFAULT,
  RESUME,
  FROM_BEGINNING;
  
}
