// Stand-in for MVPArms (me.jessyan:arms) BaseApplication, which Maven Central does not serve.
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.AppComponentImpl;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the ConfigModules named in the manifest (meta-data whose value is "ConfigModule"), hands their
 * lifecycles on and builds the AppComponent from their options.
 */
public class BaseApplication extends Application implements App {
    private static final String MODULE_VALUE = "ConfigModule";

    private final List<ConfigModule> mModules = new ArrayList<>();
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final List<ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles = new ArrayList<>();
    private AppComponent mAppComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mModules.addAll(parseModules(base));
        for (ConfigModule module : mModules) {
            module.injectAppLifecycle(base, mAppLifecycles);
            module.injectActivityLifecycle(base, mActivityLifecycles);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : mModules) {
            module.applyOptions(this, builder);
            module.injectFragmentLifecycle(this, mFragmentLifecycles);
        }
        mAppComponent = new AppComponentImpl(this, builder.build());
        // Only this registrar and the modules' own callbacks are registered in this stub. MVPArms
        // also registers its own activity callbacks, which inject components and register
        // EventBus. Here BaseActivity does that work itself in onCreate.
        registerActivityLifecycleCallbacks(new FragmentLifecycleRegistrar());
        for (ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(this);
        }
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // In this stub this returns null if called before onCreate, despite @NonNull. MVPArms
        // checks the component and throws instead.
        return mAppComponent;
    }

    private static List<ConfigModule> parseModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                for (String key : appInfo.metaData.keySet()) {
                    if (MODULE_VALUE.equals(appInfo.metaData.get(key))) {
                        modules.add((ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new RuntimeException("Unable to parse ConfigModule", e);
        }
        return modules;
    }

    /** Registers the modules' fragment lifecycle callbacks on every FragmentActivity when it is created. */
    private final class FragmentLifecycleRegistrar implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            if (activity instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : mFragmentLifecycles) {
                    fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
