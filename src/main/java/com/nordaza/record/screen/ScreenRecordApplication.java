/*
 * Sets up the app process in two phases. attachBaseContext first hands the raw base context to
 * LanguageHelper, then passes super a context wrapped by MultiLanguages. onCreate then configures
 * the utility, logging, language, dialog and player libraries in a fixed order. Configuration
 * changes are passed on to LanguageHelper with the application context, and onTerminate calls
 * BaseDialog.unload.
 */
package com.nordaza.record.screen;

import android.content.Context;
import android.content.res.Configuration;

import b.c.a.a.a;
import com.hjq.language.MultiLanguages;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.nordaza.record.screen.utils.LanguageHelper;
import com.jess.arms.base.BaseApplication;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class ScreenRecordApplication extends BaseApplication {
    public static boolean initialized;

    private void initSdks() {
        // Runs before the LogUtils calls below, which come from the same utility library that
        // Utils.init gives the application to.
        Utils.init(this);

        LogUtils.Config utilsConfig = LogUtils.getConfig();
        // All three switches are off, so LogUtils writes neither to the console nor to a file, and
        // the config dump just below is not printed either.
        utilsConfig.setLogSwitch(false);
        utilsConfig.setConsoleSwitch(false);
        utilsConfig.setLog2FileSwitch(false);
        LogUtils.i(utilsConfig.toString());

        // Initialised and registered only here, although attachBaseContext already passed it the
        // raw base context earlier in startup.
        LanguageHelper.getInstance().init(this);
        LanguageHelper.getInstance().register(this);
        MultiLanguages.init(this);

        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;

        // Set before PlayerLibrary.init so the default network event producer is selected when the
        // library starts.
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        PlayerLibrary.init(this);

        initLibraries();
    }

    private void initLibraries() {
        b.c.a.a.d.a();
        a.a(this);
    }


    @Override
    protected void attachBaseContext(Context base) {
        // The language helper is attached to the raw base context first. The context handed to
        // super is MultiLanguages.attach(base), not base itself.
        LanguageHelper.getInstance().attach(base);
        super.attachBaseContext(MultiLanguages.attach(base));

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d("ScreenRecordApplication -> onConfigurationChanged");
        LanguageHelper.getInstance().onConfigurationChanged(getApplicationContext(), newConfig);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initSdks();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        BaseDialog.unload();
    }

}
