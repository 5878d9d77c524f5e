package com.nordaza.record.screen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nordaza.record.screen.mvp.ui.activity.MainActivity;
import com.nordaza.record.screen.services.ScreenRecorderService;
import com.nordaza.record.screen.ui.fragment.RecordFragment;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * Starts the app as Android starts it: the stand-in back-end, the Application named in the
 * manifest, then the launcher activity; prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void opensOnTheRecordTab() {
        serveRecorder();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(screen(activity));
        assertTrue(shownTab(activity) instanceof RecordFragment);
    }

    /**
     * Android creates the recorder service when the record tab binds to it; Robolectric only hands
     * over a binder registered beforehand, so the service is created here and its binder registered.
     */
    static void serveRecorder() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ScreenRecorderService.class);
        IBinder binder = Robolectric.buildService(ScreenRecorderService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }

    /** The fragment of the bottom tab that is on screen. */
    static Fragment shownTab(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }

    /** Application, activity, the tab on screen and the texts it shows. */
    static String screen(FragmentActivity activity) {
        StringBuilder out = new StringBuilder();
        out.append("Application: ").append(activity.getApplication().getClass().getSimpleName()).append('\n');
        out.append("Activity: ").append(activity.getClass().getSimpleName()).append('\n');
        Fragment tab = shownTab(activity);
        out.append("Tab shown: ").append(tab == null ? "none" : tab.getClass().getSimpleName()).append('\n');
        out.append("Texts:");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\nDialog:");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }
}
