/*
 * Forwards every broadcast it receives to a single optional listener, without reading the intent.
 */
package com.fenvoza.ychat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AudioModeReceiver extends BroadcastReceiver {
    public AudioModeListener listener;
    private static AudioModeReceiver instance =  new AudioModeReceiver();
    public int mode = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, the broadcast is dropped.
        if (listener != null){
            listener.onModeChanged();
        }
    }
    public interface AudioModeListener{
        void onModeChanged();
    }
}
