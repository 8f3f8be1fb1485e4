package app.core

/** Tells adult category names: "Adult", "XXX" or "18+" anywhere in the name, in any case. */
object AdultContentFilter {
    private val keywords = Regex("adult|xxx|18\\+", RegexOption.IGNORE_CASE)

    @JvmStatic
    fun matches(name: String): Boolean = keywords.containsMatchIn(name)

    @JvmStatic
    fun containsAdultKeyword(name: String): Boolean = matches(name)
}
