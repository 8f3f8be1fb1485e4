package app.core

/**
 * A player engine's state (FlowSource.playbackState): IdleState with no source, ActiveState while
 * one is loaded, ErrorState when it failed. IdleState and ErrorState are the same objects the
 * login screen uses (LoginState.kt).
 */
interface PlayerState

/**
 * A loaded source: whether it is buffering or being prepared (a stream on its way to the
 * player), the subtitle and audio tracks by label with the selected one (null: off, "": automatic)
 * and the playback speed. The engines change it through the with… copies.
 */
data class ActiveState(
    @JvmField val isBuffering: Boolean = false,
    @JvmField val isPreparing: Boolean = false,
    @JvmField val subtitleTracks: List<String> = emptyList(),
    @JvmField val subtitleLabel: String? = null,
    @JvmField val audioTracks: List<String> = emptyList(),
    @JvmField val audioLabel: String? = null,
    @JvmField val speed: Float = 1f,
) : PlayerState {
    fun withBuffering(buffering: Boolean) = copy(isBuffering = buffering)

    fun withPreparing(preparing: Boolean) = copy(isPreparing = preparing)

    fun withSubtitleLabel(label: String?) = copy(subtitleLabel = label)

    fun withAudioLabel(label: String?) = copy(audioLabel = label)

    fun withSpeed(playbackSpeed: Float) = copy(speed = playbackSpeed)

    fun withTracks(subtitles: List<String>, audios: List<String>, selectedAudio: String?) =
        copy(subtitleTracks = subtitles, audioTracks = audios, audioLabel = selectedAudio)
}

/** The display modes of the VLC engine's picture; FIT (the default) is the one the tree names. */
enum class ScaleMode {
    FIT,
}
