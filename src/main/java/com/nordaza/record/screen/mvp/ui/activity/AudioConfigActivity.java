/*
 * Lets the user choose the audio sample rate, bitrate and channel count, each stored as an int
 * under its own SPUtils key. initData handles each of the three groups in the same way. It reads
 * the stored value with a default, checks the matching toggle, then registers a listener that
 * writes any new choice back at once.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.nordaza.record.screen.R;
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;

public class AudioConfigActivity extends com.jess.arms.base.BaseActivity {


    private SingleSelectToggleGroup sampleRateGroup;
    private SingleSelectToggleGroup bitrateGroup;
    private SingleSelectToggleGroup channelGroup;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Defaults to 48000 when nothing is stored. A stored value outside the six listed rates
        // leaves no sample-rate button checked, and nothing is written until the user picks one.
        int sampleRate = SPUtils.getInstance().getInt("KEY_AUDIO_CONFIG_SIMPLE_RATE", 48000);
        sampleRateGroup = findViewById(R.id.toggle_group_sample_rate);
        switch (sampleRate){
            case 8000:sampleRateGroup.check(R.id.toggle_button_8000);break;
            case 16000:sampleRateGroup.check(R.id.toggle_button_16000);break;
            case 22000:sampleRateGroup.check(R.id.toggle_button_22000);break;
            case 32000:sampleRateGroup.check(R.id.toggle_button_32000);break;
            case 44000:sampleRateGroup.check(R.id.toggle_button_44000);break;
            case 48000:sampleRateGroup.check(R.id.toggle_button_48000);break;
            default:break;
        }
        // The listener is attached after check(), so the initial selection does not write the
        // value back. Choosing a button saves immediately, with no confirm step.
        sampleRateGroup.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                switch (checkedId){
                    // Each case maps a button id to the exact number stored, matching the values
                    // recognised when loading above. Adding a rate needs a case in both switches.
                    case R.id.toggle_button_8000:SPUtils.getInstance().put("KEY_AUDIO_CONFIG_SIMPLE_RATE",8000);
                        break;
                    case R.id.toggle_button_16000:SPUtils.getInstance().put("KEY_AUDIO_CONFIG_SIMPLE_RATE",16000);break;
                    case R.id.toggle_button_22000:SPUtils.getInstance().put("KEY_AUDIO_CONFIG_SIMPLE_RATE",22000);break;
                    case R.id.toggle_button_32000:SPUtils.getInstance().put("KEY_AUDIO_CONFIG_SIMPLE_RATE",32000);break;
                    case R.id.toggle_button_44000:SPUtils.getInstance().put("KEY_AUDIO_CONFIG_SIMPLE_RATE",44000);break;
                    case R.id.toggle_button_48000:SPUtils.getInstance().put("KEY_AUDIO_CONFIG_SIMPLE_RATE",48000);break;
                    default:break;
                }
            }
        });

        // Bitrate defaults to 256000; the 128k button, for example, writes 128000. Any other
        // stored value checks no button.
        int bitrate = SPUtils.getInstance().getInt("KEY_AUDIO_CONFIG_BITRATE", 256000);
        bitrateGroup = findViewById(R.id.toggle_group_bitrate);
        switch (bitrate){
            case 48000:bitrateGroup.check(R.id.toggle_button_bitrate_48k);break;
            case 96000:bitrateGroup.check(R.id.toggle_button_bitrate_96k);break;
            case 128000:bitrateGroup.check(R.id.toggle_button_bitrate_128k);break;
            case 192000:bitrateGroup.check(R.id.toggle_button_bitrate_192k);break;
            case 256000:bitrateGroup.check(R.id.toggle_button_bitrate_256k);break;
            default:break;
        }
        // Same pattern as the sample rate: registered after the initial check and writing on each
        // change.
        bitrateGroup.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.toggle_button_bitrate_48k:SPUtils.getInstance().put("KEY_AUDIO_CONFIG_BITRATE",48000);break;
                    case R.id.toggle_button_bitrate_96k:SPUtils.getInstance().put("KEY_AUDIO_CONFIG_BITRATE",96000);break;
                    case R.id.toggle_button_bitrate_128k:SPUtils.getInstance().put("KEY_AUDIO_CONFIG_BITRATE",128000);break;
                    case R.id.toggle_button_bitrate_192k:SPUtils.getInstance().put("KEY_AUDIO_CONFIG_BITRATE",192000);break;
                    case R.id.toggle_button_bitrate_256k:SPUtils.getInstance().put("KEY_AUDIO_CONFIG_BITRATE",256000);break;
                    default:
                        break;
                }
            }
        });

        // Channel count defaults to 1. Mono stores 1 and stereo stores 2, and any other stored
        // number leaves both unchecked.
        int channel = SPUtils.getInstance().getInt("KEY_AUDIO_CONFIG_CHANNEL", 1);
        channelGroup = findViewById(R.id.toggle_group_channel);
        switch (channel){
            case 1:channelGroup.check(R.id.toggle_button_mono);break;
            case 2:channelGroup.check(R.id.toggle_button_stereo);break;
            default:break;
        }
        channelGroup.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.toggle_button_mono:SPUtils.getInstance().put("KEY_AUDIO_CONFIG_CHANNEL",1);break;
                    case R.id.toggle_button_stereo:SPUtils.getInstance().put("KEY_AUDIO_CONFIG_CHANNEL",2);break;
                    default:break;
                }
            }
        });
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Only sets the title; no component is built here, so nothing is injected into this
        // activity.
        setTitle(getString(R.string.audio_config));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_audio_config;
    }
}
