/*
 * Supplies the locale configuration and maps a language tag to a Locale.
 */
package app.core;

import java.util.Locale;

public interface LocaleProvider {
    LocaleConfig getLocaleConfig();
    Locale resolveLocale(String languageTag);
}
