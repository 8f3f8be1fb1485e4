/*
 * Wraps a Locale so that equality, hashing and the text form all go through its BCP 47 language
 * tag. Two wrappers are equal whenever their locales produce the same tag, even if the Locale
 * objects differ.
 */
package app.core;

import java.util.Locale;

public final class LanguageTagLocale {
    public final Locale locale;

    public LanguageTagLocale(Locale locale) {
        this.locale = locale;
    }

    public final boolean equals(Object obj) {
        // Null and objects of other types are rejected before the identity check, so equals never
        // throws on them.
        if (obj == null || !(obj instanceof LanguageTagLocale)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        LanguageTagLocale languageTagLocale = (LanguageTagLocale) obj;
        String languageTag = this.locale.toLanguageTag();
        String languageTag2 = languageTagLocale.locale.toLanguageTag();
        return Checks.areEqual(languageTag, languageTag2);
    }

    public final int hashCode() {
        String languageTag = this.locale.toLanguageTag();
        // Hashing the same tag that equals compares keeps equal wrappers in the same hash bucket.
        return languageTag.hashCode();
    }

    public final String toString() {
        String languageTag = this.locale.toLanguageTag();
        return languageTag;
    }
}
