package app.core

/**
 * Where the details screen should put focus: the season and stream of an item, with a request id
 * (System.nanoTime) so that the same item asked twice is a new request.
 */
data class SeasonInfo(val seasonNumber: Int, val streamId: Long, val id: Long)
