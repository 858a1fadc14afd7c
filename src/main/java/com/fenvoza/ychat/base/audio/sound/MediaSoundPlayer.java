/*
 * Plays sounds from a fixed table of 20 resource ids with MediaPlayer. One player per id is
 * created lazily and kept in a static array for reuse. playSound passes a null listener to
 * playSoundWithListener. initPlayers only allocates the array, which the play method also does on
 * demand.
 */
package com.fenvoza.ychat.base.audio.sound;

import android.media.MediaPlayer;

import com.fenvoza.ychat.app.resource.ResourceIds;
import com.fenvoza.ychat.base.log.context.AppContextHolder;
import com.fenvoza.ychat.base.log.YLog;

public class MediaSoundPlayer
{
    private static MediaPlayer[] players = null;

    public static void initPlayers() {
        if (players == null) {
            players = new MediaPlayer[20];
        }
    }

    public static boolean playSound(int playerId, boolean loop) {
        return playSoundWithListener(playerId, loop, null);
    }



    /**
     * Returns true only when the player exists, was idle and has now been started; a sound that is
     * already playing is left alone and false is returned. An id outside 0 to 19 throws inside the
     * try and yields false.
     */
    public static boolean playSoundWithListener(final int playerId, boolean loop, MediaPlayer.OnCompletionListener completionListener)
    {
        boolean ret = false;
        try
        {
            YLog.info("MediaAsSoundPlayer-->startSound-begin");
            if (players == null) {
                players = new MediaPlayer[20];
            }
            YLog.info("MediaAsSoundPlayer-->startSound");
            if (players[playerId] == null) {
                // A null from create is handled by the else branch below.
                players[playerId] = MediaPlayer.create(AppContextHolder.getContext(), ResourceIds.soundIds[playerId]);
            }
            YLog.info("MediaAsSoundPlayer-->startSound() playerId=" + playerId);
            if (players[playerId] != null) {
                if (!players[playerId].isPlaying()) {
                    players[playerId].start();
                    // Looping and the listener are set again after start on every successful call.
                    players[playerId].setLooping(loop);
                    players[playerId].setOnCompletionListener(completionListener);
                    ret = true;
                }

            } else {
                YLog.warn("MediaAsSoundPlayer-->startSound() playerId=" + playerId + "create failed!");
            }
        }
        catch (Exception exNative)
        {
            YLog.error("MediaAsSoundPlayer--> Exception startSound Error =" + exNative.toString());
        }

        return ret;
    }


}
