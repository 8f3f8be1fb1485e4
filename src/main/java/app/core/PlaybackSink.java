/*
 * Adds renderer binding and millisecond seeking to the p01 contract.
 */
package app.core;

public interface PlaybackSink extends p01 {
    void bindRenderer(vk2 target);

    void seekTo(long positionMs);
}
