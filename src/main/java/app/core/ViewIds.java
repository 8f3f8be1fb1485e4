/*
 * Holds four static view id ints, public and not final.
 */
package app.core;

public abstract class ViewIds {
  public static int player_remote = 2131558456;
  public static int surface_view = 2131558461;
  public static int texture_view = 2131558462;
  public static int vlc_video_layout = 2131558463;
}
