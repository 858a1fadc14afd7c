/*
 * Switches the device between loudspeaker call mode and normal mode, and reports the audio mode
 * that results. setSpeakerMode keeps the voice-call volume in the shared static savedVolume when
 * the speaker is turned on, and restores it when the speaker is turned off, so the on and off
 * calls work as a pair. getMode reads the current mode and is reused to build the return value.
 * Failures are logged and reported as -1.
 */
package com.fenvoza.ychat.base.audio.mode;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.fenvoza.ychat.base.log.YLog;

public class AudioModeUtil {
    /**
     * -1 means no volume has been saved yet; the off branch then sets the maximum voice-call
     * volume instead.
     */
    public static int savedVolume = -1;

    /**
     * Returns the AudioManager mode, or -1 if looking up the service or reading the mode throws.
     */
    public static int getMode(Context context){
        int mode = -1;
        try{
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mode = audioManager.getMode();
        } catch(Exception e){
            mode = -1;
            YLog.error("AudioModeUtil-->setSpeakerMode-->" + e.getMessage());
        }
        return  mode;
    }

    public static int setSpeakerMode(Context context, boolean speakerOn) {
        int mode = -1;
        try{
            AudioManager audioManager = (AudioManager)context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            if(speakerOn){
                boolean wasSpeakerOn = audioManager.isSpeakerphoneOn();
                // On API 21 and above communication mode is used; below that, call mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                }
                audioManager.setSpeakerphoneOn(true);
                //最大音量
                // Saved only when the speaker was off, so switching on twice keeps the first value.
                if (!wasSpeakerOn) {
                    savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                }
                // Flag 0 sets the volume without showing UI or playing a sound. For example, with
                // 4 saved and a maximum of 7, turning the speaker on sets 7 and turning it off
                // sets 4 again.
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
            else{
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(false);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, -1 == savedVolume ? audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL): savedVolume, 0);
            }
            // The mode comes from a fresh read, so it shows what the system accepted; it stays -1
            // if anything above threw.
            mode = getMode(context);
        } catch (Exception e){
            YLog.error("AudioModeUtil-->setSpeakerMode-->" + e.getMessage());
        }
        return  mode;
    }
}
