/*
 * Records 16-bit PCM microphone audio at 8000 Hz on a background thread and passes each chunk it
 * reads to a callback. initRecorder builds the AudioRecord and a 3200-byte read buffer once.
 * startRecording initializes on demand, starts capture and spawns a thread that runs run(). run()
 * keeps reading until release clears the recording flag, then stops the recorder. The recording
 * flag, the recorder and the buffer are shared between the caller's thread and the capture thread.
 */
package com.fenvoza.ychat.base.audio.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.fenvoza.ychat.base.log.bytes.array.PacketSlicer;
import com.fenvoza.ychat.base.log.YLog;

public class AudioRecorder implements Runnable{
    private AudioRecord recorder = null;
    private boolean recording = false, initialized = false;
    private byte[] buffer = null;

    public interface Callback{
        void onAudioData(byte[] data);
    }
    private Callback callback;

    /**
     * Stops only a recorder that is both recording and initialized; returns 0 in every other case
     * or on success, and -1 if stop throws.
     */
    private int stopRecording(){
        if( recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING){
            try{
                if (recorder.getState() == AudioRecord.STATE_INITIALIZED){
                    recorder.stop();
                }
            }
            catch(IllegalStateException e){
                e.printStackTrace();
                YLog.error("AudioRecorder-->stopRecording-->错误:" + e.getMessage());
                return -1;
            }
        }
        return 0;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean initRecorder(){
        try {
            if(initialized)
                return true;
            // Minimum buffer size for 8000 Hz, default channel and 16-bit samples; ERROR_BAD_VALUE
            // means these settings are not supported, and initialization fails.
            int audioBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
            if(audioBufferSize == AudioRecord.ERROR_BAD_VALUE)
                return false;
            // Raises the recorder's internal buffer to at least 6400 bytes, which holds at least
            // two 3200-byte reads.
            audioBufferSize = audioBufferSize < 6400 ? 6400 : audioBufferSize;
            if(recorder == null)
                recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, audioBufferSize);
            else{
                // An existing recorder that failed to initialize is stopped, released and rebuilt;
                // an initialized one is reused as it is.
                if(recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                    stopRecording();
                    recorder.release();
                    recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, audioBufferSize);
                }
            }
            // Each read fills at most 3200 bytes of this buffer, and run() reuses it for every
            // read.
            buffer = new byte[3200];
            initialized = true;
            return  true;
        }
        catch(Exception e){
            YLog.error("AudioRecorder-->startApp error:" + e.getMessage());
            return  false;
        }
    }

    /**
     * Clearing recording lets the loop in run() exit after its current read, and the capture
     * thread then stops the recorder.
     */
    public void release(){
        if(initialized){
            recording = false;
            initialized = false;
            stopRecording();
        }
    }

    /**
     * Returns 0 on success or when already recording, -2 if initialization fails, and -3 if
     * starting capture throws.
     */
    public int startRecording(){
        if(!initialized){
            if(!initRecorder())
                return -2;
        }
        try{
            if(!recording){
                // Capture starts before the thread, and recording is set before start(), so the
                // loop neither reads an idle source nor exits at once.
                recorder.startRecording();
                recording = true;
                Thread audioThread = new Thread(this);
                audioThread.start();
            }
        }
        catch(IllegalStateException e){
            // When starting fails, the recorder is stopped and released before the error is
            // reported.
            stopRecording();
            recorder.release();
            e.printStackTrace();
            YLog.error("AudioRecorder-->startRecord-->错误:" + e.getMessage());
            return -3;
        }
        return 0;
    }

    @Override
    public void run(){
        while( recording ){
            // Blocking read of up to 3200 bytes; zero or a negative error code skips the chunk,
            // and the loop tries again.
            int read = recorder.read(buffer, 0, buffer.length);
            if(read <= 0) continue;
            YLog.debug("AudioRecorder-->run-->录制语音，语音长度=" + read);
            // The callback gets a slice of only the bytes read, not the whole buffer.
            byte[] audioData = PacketSlicer.slice(buffer, 0, read);
            if(callback != null)
                callback.onAudioData(audioData);
        }
        // Runs on the capture thread once the flag has been cleared.
        stopRecording();
    }
}
