/*
 * Entry point reached from a shortcut that starts screen recording. It first requires storage
 * access, or media image access on API 33 and up; without it, it opens MainActivity and closes.
 * When the launch action matches the shortcut's action string, it asks the system for screen
 * capture consent. It then hands the consent result to ScreenRecorderService's start-recording
 * action.
 */
package com.nordaza.record.screen.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.nordaza.record.screen.mvp.ui.activity.MainActivity;
import com.nordaza.record.screen.services.ScreenRecorderService;

//ShortCut
public class ShortcutActionActivity extends AppCompatActivity {

    /**
     * Used only in onCreate to build the screen capture consent intent.
     */
    private MediaProjectionManager mediaProjectionManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The launch action decides whether this activity closes after the result.
        String action = getIntent().getAction();

        // Only a cancelled consent for request 1003 shows the toast and skips starting the
        // recorder.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 1003) {
            Toast.makeText(this, getString(2131820861), Toast.LENGTH_SHORT).show();
            if (action != null && action.equals(getString(2131820605))) {
                finish();
            }
            return;
        }

        Intent intent = new Intent(this, ScreenRecorderService.class);
        intent.setAction("com.nordaza.record.screen.services.action.startrecording");
        // The consent Intent and its result code go to the service as extras under these two keys.
        intent.putExtra("recorder_intent_data", data);
        intent.putExtra("recorder_intent_result", resultCode);
        startService(intent);

        // The activity finishes only when launched with the shortcut action; otherwise it stays
        // open.
        if (action != null && action.equals(getString(2131820605))) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 33, WRITE_EXTERNAL_STORAGE is checked; from API 33 on, READ_MEDIA_IMAGES is
        // checked. Either one missing means a toast, a switch to MainActivity and an early return.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(2131820915), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
        }else{
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(2131820915), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String theme = preferences.getString(getString(2131820827), "light_theme");

        mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        // Consent is requested, with request code 1003, only for the shortcut action;
        // onActivityResult handles the answer.
        if (getIntent().getAction() != null && getIntent().getAction().equals(getString(2131820605))) {
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 1003);
        }
    }
}
