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
    private AudioRecorder encoder = new AudioRecorder();

    private VoiceDataSender() {
        encoder.setCallback(this);
    }

    public static VoiceDataSender getInstance() {
        return instance;
    }

    @Override
    public void onAudioData(byte[] data) {
        if (data != null && data.length > 0) {
            data = EvrcCodec.encode(data);
            byte[] packet = PacketBuilder.buildPacket(data, DataManager.getInstance().getSelfUid());
            ConnectionManager.getInstance().sendUdp(packet);
        }
    }

    public void start2() {
        encoder.initRecorder();
    }

    public void stop() {
        encoder.startRecording();
    }

    public void release() {
        encoder.release();
    }
}
