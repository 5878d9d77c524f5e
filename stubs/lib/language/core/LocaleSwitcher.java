// Stand-in for lib.language.core.LocaleSwitcher (language switching, same library as com.hjq.language.MultiLanguages), handing on to MultiLanguages.
package lib.language.core;

import android.content.Context;

import com.hjq.language.MultiLanguages;

import java.util.Locale;

public class LocaleSwitcher {

    /** Goes back to the system language; true when a restart is needed. */
    public static boolean useSystemLanguage(Context context) {
        return MultiLanguages.clearAppLanguage(context);
    }

    /** Saves and applies the language; true when a restart is needed. */
    public static boolean setAppLanguage(Context context, Locale locale) {
        return MultiLanguages.setAppLanguage(context, locale);
    }
}
