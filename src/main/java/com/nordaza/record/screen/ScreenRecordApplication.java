package com.nordaza.record.screen;

import android.content.Context;
import android.content.res.Configuration;

import b.c.a.a.a_2;
import b.e.a.e_2;

import com.blankj.utilcode.util.a0;
import com.blankj.utilcode.util.o;
import com.nordaza.record.screen.utils.LanguageHelper;
import com.jess.arms.a.d_2;
import com.kk.taurus.playerbase.b.b_2;
import com.kk.taurus.playerbase.b.c_2;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class ScreenRecordApplication extends d_2 {
    public static boolean initialized;

    private void initSdks() {
        a0.a(this);

        o.d_2 utilsConfig = o.e();
        utilsConfig.c(false);
        utilsConfig.a(false);
        utilsConfig.b(false);
        o.c(utilsConfig.toString());

        LanguageHelper.getInstance().init(this);
        LanguageHelper.getInstance().register(this);
        e_2.a(this);

        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;

        b_2.a(true);
        c_2.a(this);

        initLibraries();
    }

    private void initLibraries() {
        b.c.a.a.d_2.a();
        a_2.a(this);
    }


    @Override
    protected void attachBaseContext(Context base) {
        // The language helper is attached to the raw base context first. The context handed to
        // super is e_2.a(base), not base itself.
        LanguageHelper.getInstance().attach(base);
        super.attachBaseContext(e_2.a(base));

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        o.a("ScreenRecordApplication -> onConfigurationChanged");
        LanguageHelper.getInstance().onConfigurationChanged(getApplicationContext(), newConfig);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // SDK setup runs only after the base class onCreate has finished its own setup.
        initSdks();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on production devices, so this unload cannot be relied
        // on to run.
        BaseDialog.unload();
    }

}
