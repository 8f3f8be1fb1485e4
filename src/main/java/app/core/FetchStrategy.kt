package app.core

/**
 * How a live stream is fetched: DEFAULT goes through the P2P proxy URL, P2P_DIRECT (Remote Config
 * p2p_playback_mode "p2p_direct_mode") lets the player read the provider's URL directly.
 */
enum class FetchStrategy { DEFAULT, P2P_DIRECT }
