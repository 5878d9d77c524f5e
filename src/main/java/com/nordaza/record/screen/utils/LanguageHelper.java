package com.nordaza.record.screen.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.hjq.language.MultiLanguages;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.entity.LanguageType;

import java.util.Locale;

import lib.language.core.LocaleSwitcher;

/**
 * The app's UI language (LanguageType). The choice is kept by MultiLanguages alone, and
 * MultiLanguages also applies it: MultiLanguages.init and MultiLanguages.attach, which the
 * application calls beside register and attach, wrap the base context and every activity.
 */
public class LanguageHelper {

    private static final LanguageHelper INSTANCE = new LanguageHelper();

    private Application application;

    private LanguageHelper() {
    }

    public static LanguageHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application, the context setLanguage saves the choice with.
     */
    public void init(Application application) {
        this.application = application;
    }

    /**
     * Nothing to register here: MultiLanguages.init registers the callbacks that apply the saved
     * language to each activity.
     */
    public void register(Application application) {
    }

    /**
     * Nothing to do here: the application hands MultiLanguages.attach(base) to super.
     */
    public void attach(Context base) {
    }

    /**
     * Nothing to do here: MultiLanguages puts the saved language back when the system
     * configuration changes.
     */
    public void onConfigurationChanged(Context context, Configuration newConfig) {
    }

    /**
     * The settings label of the language in use, the same strings as the settings menu.
     */
    public String getLanguageName(Context context) {
        if (MultiLanguages.isSystemLanguage(context)) {
            return context.getString(R.string.string_language_auto);
        }
        Locale locale = MultiLanguages.getAppLanguage(context);
        if (Locale.CHINA.equals(locale)) {
            return context.getString(R.string.string_language_1);
        } else if (Locale.TAIWAN.equals(locale)) {
            return context.getString(R.string.string_language_2);
        } else if (Locale.ENGLISH.equals(locale)) {
            return context.getString(R.string.string_language_3);
        }
        return locale.getDisplayName(locale);
    }

    /**
     * Saves the language named by a LanguageType constant; AUTO follows the system, and null (no
     * choice) saves nothing.
     */
    public void setLanguage(String languageType) {
        if (languageType == null) {
            return;
        }
        switch (LanguageType.valueOf(languageType)) {
            case SC:
                LocaleSwitcher.setAppLanguage(application, Locale.CHINA);
                break;
            case TC:
                LocaleSwitcher.setAppLanguage(application, Locale.TAIWAN);
                break;
            case EN:
                LocaleSwitcher.setAppLanguage(application, Locale.ENGLISH);
                break;
            default:
                LocaleSwitcher.useSystemLanguage(application);
                break;
        }
    }
}
