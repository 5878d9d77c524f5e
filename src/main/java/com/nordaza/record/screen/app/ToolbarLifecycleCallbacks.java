/*
 * Sets up a shared toolbar layout for each activity the first time it starts. When the layout has
 * the toolbar, title or back view, the toolbar becomes the action bar with its built-in title
 * hidden. The title view then shows the activity title, and the back view triggers back
 * navigation. A boolean intent extra marks the setup as done so later starts skip it, and
 * onActivityDestroyed removes the extra. The other callbacks only log.
 */
package com.nordaza.record.screen.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nordaza.record.screen.R;

import timber.log.Timber;

import java.util.Objects;

/**
 * 统一设置标题栏样式
 * 1. tool_bar_view   工具条
 * 2. tool_bar_title  工具条标题
 * 3. tool_bar_back   工具条返回键
 */
public class ToolbarLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Timber.i("%s - onActivityCreated", activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.i("%s - onActivityStarted", activity);
        // By onStarted the activity's onCreate has returned, so the views from its setContentView
        // can be found.
        if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
            activity.getIntent().putExtra("isInitToolbar", true);

            // toolbar
            if (activity.findViewById(R.id.tool_bar_view) != null) {
                // AppCompat activities use the support action bar. Others use the platform action
                // bar, which takes a Toolbar only from API 21, so below that the toolbar stays a
                // plain view.
                if (activity instanceof AppCompatActivity) {

                    ((AppCompatActivity) activity).setSupportActionBar(activity.findViewById(R.id.tool_bar_view));
                    // requireNonNull throws right here if no action bar was installed, instead of
                    // failing later with a vaguer error.
                    Objects.requireNonNull(((AppCompatActivity) activity).getSupportActionBar()).setDisplayShowTitleEnabled(false);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        activity.setActionBar(activity.findViewById(R.id.tool_bar_view));
                        Objects.requireNonNull(activity.getActionBar()).setDisplayShowTitleEnabled(false);
                    }
                }
            }

            // getTitle returns the manifest label unless the title was set in code earlier.
            if (activity.findViewById(R.id.tool_bar_title) != null) {
                ((TextView) activity.findViewById(R.id.tool_bar_title)).setText(activity.getTitle());
            }

            // toolbar back button
            if (activity.findViewById(R.id.tool_bar_back) != null) {
                activity.findViewById(R.id.tool_bar_back).setOnClickListener(view -> {
                    // A tap behaves the same as the system back key.
                    activity.onBackPressed();
                });
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.i("%s - onActivityResumed", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.i("%s - onActivityPaused", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.i("%s - onActivityStopped", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Timber.i("%s - onActivitySaveInstanceState", activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.i("%s - onActivityDestroyed", activity);
        // Clearing the flag means an activity recreated with the same intent runs the setup again
        // on its new views.
        activity.getIntent().removeExtra("isInitToolbar");
    }
}
