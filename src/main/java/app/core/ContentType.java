package app.core;

/**
 * Kinds of content on the dashboard and in Continue Watching (stored by name). The code switches
 * on ordinals: 0 MOVIES, 1 SERIES, 2 TV, 4 FAVORITES; none names ordinal 3.
 */
public enum ContentType {
    MOVIES,
    SERIES,
    TV,
    EPISODE,
    FAVORITES,
    PROFILE
}
