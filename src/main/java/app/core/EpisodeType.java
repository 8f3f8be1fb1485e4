/*
 * Distinguishes the two kinds of playable item, a movie or an episode.
 */
package app.core;

public enum EpisodeType {

    MOVIE, EPISODE;

    EpisodeType() {}
}
