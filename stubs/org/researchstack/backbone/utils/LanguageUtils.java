// Stand-in for ResearchStack's LanguageUtils, which no registry here serves: only what this app uses.
package org.researchstack.backbone.utils;

import java.util.Locale;

public class LanguageUtils {

    /**
     * @param culture a language with an optional country, such as "de", "de-DE" or "de_DE".
     */
    public static Locale getLocaleFromSelectedLanguage(String culture) {
        return Locale.forLanguageTag(culture.replace('_', '-'));
    }
}
