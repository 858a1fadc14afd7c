/*
 * Lazily created singleton of AudioTrackOncePlayer. Both overrides only delegate, so it behaves
 * exactly like the base player, with one shared queue, track and worker thread.
 */
package com.fenvoza.ychat.device.audio;

public class SingleAudioTrackPlayer extends AudioTrackOncePlayer {

    private static SingleAudioTrackPlayer instance = null;

    public static SingleAudioTrackPlayer getInstance() {
        if (null == instance) {
            instance = new SingleAudioTrackPlayer();
        }
        return instance;
    }

    @Override
    public int initTrack() {
        return super.initTrack();
    }

    @Override
    public void playData(byte[] data) {
        super.playData(data);
    }
}
