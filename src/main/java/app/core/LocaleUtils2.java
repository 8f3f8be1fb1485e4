/*
 * Thin wrappers that parse a comma-separated language-tag string into a LocaleList and apply such
 * a list to a TextView.
 */
package app.core;

import android.os.LocaleList;
import android.widget.TextView;

public abstract class LocaleUtils2 {
    public static LocaleList parseLocaleList(String languageTagsString) {
        return LocaleList.forLanguageTags(languageTagsString);
    }

    public static void applyLocales(TextView textView, LocaleList locales) {
        textView.setTextLocales(locales);
    }
}
