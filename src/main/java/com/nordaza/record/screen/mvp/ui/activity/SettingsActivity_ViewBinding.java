/*
 * Connects SettingsActivity's annotated view fields and its onClick handler to the views under a
 * given layout root. The constructor looks up each required view by id and casts it where a field
 * needs a specific type. It keeps each of the twelve clickable views and gives each one a
 * debouncing listener that forwards to SettingsActivity.onClick. unbind undoes this by clearing
 * the activity's fields and each listener; a second call throws.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaza.record.screen.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null marks that the bindings have been cleared.
     */
    private SettingsActivity target;

    /**
     * These views are kept only so that unbind can detach their listeners.
     */
    private View viewAudioSwitch;
    private View viewFloatMenu;
    private View viewLanguage;
    private View viewLogin;
    private View viewBubbleSize;
    private View viewFeedback;
    private View viewClearStorage;
    private View viewImageStorage;
    private View viewVideoStorage;
    private View viewLogout;
    private View viewAudioConfig;
    private View viewVideoConfig;

    public SettingsActivity_ViewBinding(SettingsActivity targetParam, View source) {
        this.target = targetParam;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type; the quoted text names the field in that error.
        targetParam.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language_value, "field 'tvLanguage'", TextView.class);
        // The audio switch is both a field and a click source, so it is looked up once and then
        // cast for the field. The same is done for the float menu below.
        view = Utils.findRequiredView(source, R.id.audio_switch, "field 'audioSwitch' and method 'onClick'");
        targetParam.audioSwitch = Utils.castView(view, R.id.audio_switch, "field 'audioSwitch'", Switch.class);
        this.viewAudioSwitch = view;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach the activity,
        // then forwards the view so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetParam.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.float_menu, "field 'floatMenu' and method 'onClick'");
        targetParam.floatMenu = Utils.castView(view, R.id.float_menu, "field 'floatMenu'", Switch.class);
        this.viewFloatMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetParam.onClick(v);
            }
        });
        // These four labels are display-only, so they are assigned without a click listener.
        targetParam.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.clear_storage_value, "field 'tvCacheSize'", TextView.class);
        targetParam.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        targetParam.tvImagePath = Utils.findRequiredViewAsType(source, R.id.tv_image_path_value, "field 'tvImagePath'", TextView.class);
        targetParam.tvVideoPath = Utils.findRequiredViewAsType(source, R.id.tv_video_path_value, "field 'tvVideoPath'", TextView.class);
        // From here on, the views only deliver clicks and are not stored in the activity's fields.
        view = Utils.findRequiredView(source, R.id.tv_language, "method 'onClick'");
        this.viewLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetParam.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemLogin, "method 'onClick'");
        this.viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetParam.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bubble_size, "method 'onClick'");
        this.viewBubbleSize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetParam.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemFeedback, "method 'onClick'");
        this.viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetParam.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_storage, "method 'onClick'");
        this.viewClearStorage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetParam.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.path_image_storage, "method 'onClick'");
        this.viewImageStorage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetParam.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.path_video_storage, "method 'onClick'");
        this.viewVideoStorage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetParam.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
        this.viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetParam.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemAudioConfig, "method 'onClick'");
        this.viewAudioConfig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetParam.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemVideoConfig, "method 'onClick'");
        this.viewVideoConfig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetParam.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity targetParam = this.target;
        if (targetParam != null) {
            this.target = null;
            targetParam.tvLanguage = null;
            targetParam.audioSwitch = null;
            targetParam.floatMenu = null;
            targetParam.tvCacheSize = null;
            targetParam.tvLogin = null;
            targetParam.tvImagePath = null;
            targetParam.tvVideoPath = null;

            // Detaching each listener drops its reference to the activity that the anonymous
            // listener captured.
            this.viewAudioSwitch.setOnClickListener(null);
            this.viewAudioSwitch = null;
            this.viewFloatMenu.setOnClickListener(null);
            this.viewFloatMenu = null;
            this.viewLanguage.setOnClickListener(null);
            this.viewLanguage = null;
            this.viewLogin.setOnClickListener(null);
            this.viewLogin = null;
            this.viewBubbleSize.setOnClickListener(null);
            this.viewBubbleSize = null;
            this.viewFeedback.setOnClickListener(null);
            this.viewFeedback = null;
            this.viewClearStorage.setOnClickListener(null);
            this.viewClearStorage = null;
            this.viewImageStorage.setOnClickListener(null);
            this.viewImageStorage = null;
            this.viewVideoStorage.setOnClickListener(null);
            this.viewVideoStorage = null;
            this.viewLogout.setOnClickListener(null);
            this.viewLogout = null;
            this.viewAudioConfig.setOnClickListener(null);
            this.viewAudioConfig = null;
            this.viewVideoConfig.setOnClickListener(null);
            this.viewVideoConfig = null;
            return;
        }
        // Reached only when target is already null, meaning unbind has been called before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
