package app.core

/**
 * How a live stream is fetched: DEFAULT lets the player read the provider's URL directly,
 * P2P_DIRECT (Remote Config p2p_playback_mode "p2p_direct_mode") joins the P2P session and plays
 * the proxy URL (PlaybackCoroutine kind 20).
 */
enum class FetchStrategy { DEFAULT, P2P_DIRECT }
