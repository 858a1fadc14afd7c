/*
 * Picks the sound backend once, from the device model. configure sets useNoScreenMode and
 * initializes either SoundPoolPlayer or MediaSoundPlayer. playSound then sends every request to
 * the backend that was chosen. Until configure runs, the default false flag routes calls to
 * MediaSoundPlayer.
 */
package com.fenvoza.ychat.device.audio;

import android.content.Context;
import android.text.TextUtils;

import com.fenvoza.ychat.base.audio.sound.MediaSoundPlayer;
import com.fenvoza.ychat.base.audio.sound.SoundPoolPlayer;
import com.fenvoza.ychat.base.util.system.device.DeviceInfo;

/**
 * 设备扬声器管理
 */
public class DeviceSpeakerManager {
    private static DeviceSpeakerManager instance = new DeviceSpeakerManager();

    private boolean useNoScreenMode = false;

    public static DeviceSpeakerManager getInstance() {
        return instance;
    }

    private DeviceSpeakerManager() {
    }

    public void configure(Context context) {
        String brand = DeviceInfo.getBrand();
        String model = DeviceInfo.getModel();
        // Brand is only checked for being empty; the model decides. For example, model "SA2" or
        // "Quiswise Q908" uses MediaSoundPlayer, while model "X1" or an empty brand uses
        // SoundPoolPlayer.
        if (!TextUtils.isEmpty(brand) && !TextUtils.isEmpty(model)) {
            switch (model) {
                case "SA2":
                case "Quiswise Q908":
                    this.useNoScreenMode = false;
                    break;
                default:
                    this.useNoScreenMode = true;
                    break;
            }
        } else {
            this.useNoScreenMode = true;
        }

        if (useNoScreenMode) {
            SoundPoolPlayer.init(context);
        } else {
            MediaSoundPlayer.initPlayers();
        }
    }

    public boolean playSound(int sound, boolean loop) {
        // Returns whatever the chosen backend reports for the given sound and loop flag.
        return useNoScreenMode ? SoundPoolPlayer.play(sound, loop) : MediaSoundPlayer.playSound(sound, loop);
    }

}
