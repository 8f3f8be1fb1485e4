package common

/**
 * Asks the screen playback was started from to focus an item again. id (System.nanoTime) makes a
 * request for the same item a new value.
 */
data class ReturnFocusRequest(val id: Long, val itemId: String)
