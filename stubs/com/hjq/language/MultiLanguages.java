// Stand-in for MultiLanguages (com.hjq.language, github getActivity/MultiLanguages): app-chosen locale kept in SharedPreferences.
package com.hjq.language;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;

import java.util.Locale;

public final class MultiLanguages {

    private static final String PREFS_NAME = "multi_languages";
    private static final String KEY_LANGUAGE = "key_language";

    private static Application sApplication;

    private MultiLanguages() {
    }

    /** Applies the saved language to the application and to every activity created from now on. */
    public static void init(Application application) {
        sApplication = application;
        Locale saved = getSavedLanguage(application);
        if (saved != null) {
            applyLocale(application.getResources(), saved);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Locale locale = getSavedLanguage(activity);
                if (locale != null) {
                    applyLocale(activity.getResources(), locale);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // a system locale change must not replace the language the user chose in the app
                Locale locale = getSavedLanguage(application);
                if (locale != null) {
                    applyLocale(application.getResources(), locale);
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    /** Returns the context with the saved language applied, or the context itself when none is saved. */
    public static Context attach(Context context) {
        Locale locale = getSavedLanguage(context);
        if (locale == null) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        setConfigLocale(config, locale);
        return context.createConfigurationContext(config);
    }

    /** Saves and applies the language; true when it differs from the one in use (a restart is needed). */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Locale old = getAppLanguage(context);
        getPrefs(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        applyEverywhere(context, locale);
        return !old.equals(locale);
    }

    /** Forgets the saved language so the system one is used; true when that changes the language in use. */
    public static boolean clearAppLanguage(Context context) {
        Locale old = getAppLanguage(context);
        getPrefs(context).edit().remove(KEY_LANGUAGE).apply();
        Locale system = getSystemLanguage();
        applyEverywhere(context, system);
        return !old.equals(system);
    }

    public static Locale getAppLanguage(Context context) {
        Locale saved = getSavedLanguage(context);
        return saved != null ? saved : getSystemLanguage();
    }

    public static boolean isSystemLanguage(Context context) {
        return getSavedLanguage(context) == null;
    }

    public static Locale getSystemLanguage() {
        Configuration config = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }

    private static Locale getSavedLanguage(Context context) {
        String tag = getPrefs(context).getString(KEY_LANGUAGE, null);
        return tag != null ? Locale.forLanguageTag(tag) : null;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void applyEverywhere(Context context, Locale locale) {
        applyLocale(context.getResources(), locale);
        Context appContext = sApplication != null ? sApplication : context.getApplicationContext();
        if (appContext != null && appContext.getResources() != context.getResources()) {
            applyLocale(appContext.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        setConfigLocale(config, locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static void setConfigLocale(Configuration config, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(locale));
        } else {
            config.setLocale(locale);
        }
    }
}
