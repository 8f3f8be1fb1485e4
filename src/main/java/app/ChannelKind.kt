package app

/**
 * The three fixed groups of My Fav's, by the id of their category entry (-101, -102, -103).
 */
enum class ChannelKind(val categoryId: Long) {
    LIVE_TV(-101L),
    MOVIES(-102L),
    SERIES(-103L);

    companion object {
        /** The group whose category id this is, or null for any other id or none. */
        @JvmStatic
        fun fromCategoryId(id: Long?): ChannelKind? = entries.firstOrNull { it.categoryId == id }
    }
}
