/*
 * Static glue between Android Configuration objects and the jw2 locale wrapper, with all
 * locale-list work routed through LocaleHelper.
 */
package app.core;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleUtils {
    public static void applyLocales(final Configuration conf, final jw2 res) {
        LocaleHelper.o(conf, LocaleHelper.f(res.a.a()));
    }
    
    public static void setLocales(final jw2 res) {
        LocaleHelper.p(LocaleHelper.f(res.a.a()));
    }
    
    /**
     * Copies executor's locale list and its legacy locale field into builtLocales only when
     * LocaleHelper.C returns false for the executor and configuration lists; otherwise
     * builtLocales is left as it is.
     */
    public static void syncLocale(final Configuration configuration, final Configuration executor, final Configuration builtLocales) {
        final LocaleList current = LocaleHelper.e(configuration);
        final LocaleList locales = LocaleHelper.e(executor);
        if (!LocaleHelper.C(locales, current)) {
            LocaleHelper.o(builtLocales, locales);
            builtLocales.locale = executor.locale;
        }
    }
    
    public static jw2 wrapLocales(final Configuration configuration) {
        return jw2.b(LocaleHelper.l(LocaleHelper.e(configuration)));
    }
}
