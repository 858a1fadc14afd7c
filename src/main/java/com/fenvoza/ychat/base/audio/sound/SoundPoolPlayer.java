/*
 * Preloads 20 sound resources into a SoundPool on the music stream and plays them by index. init
 * must run first, because play uses the pool and the AudioManager it stores. Each index maps to a
 * slot that holds the loaded sound id and the last stream id.
 */
package com.fenvoza.ychat.base.audio.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.fenvoza.ychat.app.resource.ResourceIds;

import java.util.HashMap;
import java.util.Map;

//Use SoundPool to play sound
public class SoundPoolPlayer {
    /**
     * soundId comes from load; streamId holds the id from the latest play, and 0 when playback
     * failed.
     */
    static class SoundSlot {
        int soundId = -1;
        int streamId = 0;
    }

    private static Map<Integer, SoundSlot> sounds = new HashMap<>();
    private static float volume;
    private static SoundPool soundPool;
    private static AudioManager audioManager;

    public static void init(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);

        for (int i = 0; i < 20; i++) {
            SoundSlot slot = new SoundSlot();
            // Loads run asynchronously, so playing right after init may fail until loading
            // finishes.
            slot.soundId = soundPool.load(context, ResourceIds.soundIds[i], 10000);
            sounds.put(i, slot);
        }
    }

    public static boolean play(int sound, boolean loop) {
        boolean ret = false;
        // An index that init never filled gives null, and play returns false.
        SoundSlot slot = sounds.get(sound);
        if (slot != null) {
            volume = audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            // Full left and right volume, priority 0, rate 1; a loop value of -1 repeats forever
            // and 0 plays once.
            slot.streamId = soundPool.play(slot.soundId, 1, 1, 0, loop ? -1 : 0, 1f);
            ret = slot.streamId > 0;
        }
        return ret;
    }
}
