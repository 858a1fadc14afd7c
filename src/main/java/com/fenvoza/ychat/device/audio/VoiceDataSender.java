/*
 * Bridges the recorder to the network. AudioRecorder hands each captured frame to onAudioData.
 * That method EVRC-encodes the frame, wraps it with this user's uid from DataManager, and sends it
 * over UDP through ConnectionManager. init, startRecording and release pass straight through to
 * the single recorder.
 */
package com.fenvoza.ychat.device.audio;

import com.fenvoza.ychat.base.audio.record.AudioRecorder;
import com.fenvoza.ychat.codec.evrc.EvrcCodec;
import com.fenvoza.ychat.api.PacketBuilder;
import com.fenvoza.ychat.core.session.ConnectionManager;
import com.fenvoza.ychat.manager.DataManager;

/**
 * 发送语音数据
 */
public class VoiceDataSender implements AudioRecorder.Callback {

    private static VoiceDataSender instance = new VoiceDataSender();
    private AudioRecorder recorder = new AudioRecorder();

    private VoiceDataSender() {
        // Registering itself as the callback here means every frame from this recorder goes
        // through onAudioData for as long as the singleton exists.
        recorder.setCallback(this);
    }

    public static VoiceDataSender getInstance() {
        return instance;
    }

    @Override
    public void onAudioData(byte[] data) {
        // Null or empty frames are dropped before encoding, so no empty packet is sent.
        if (data != null && data.length > 0) {
            data = EvrcCodec.encode(data);
            byte[] packet = PacketBuilder.buildPacket(data, DataManager.getInstance().getSelfUid());
            ConnectionManager.getInstance().sendUdp(packet);
        }
    }

    public void init() {
        recorder.initRecorder();
    }

    public void startRecording() {
        recorder.startRecording();
    }

    public void release() {
        recorder.release();
    }
}
