package app.core

object StringSearch {
    /** Keeps at most the first [maxLength] characters of [value]. */
    fun truncate(maxLength: Int, value: String): String = value.take(maxLength)
}
