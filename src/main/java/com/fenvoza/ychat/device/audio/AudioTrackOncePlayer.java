/*
 * Streams PCM voice frames through one AudioTrack. playData queues a frame in a synchronized list
 * and, if playback is running or can be started, launches at most one worker thread. The worker
 * drains the queue into the track and sleeps 100 ms whenever the queue is empty. After about 10 s
 * with no data it stops playback and clears scheduled, so the next frame starts a fresh thread.
 * The track is built once and reused, because initialized is never reset.
 */
package com.fenvoza.ychat.device.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.SystemClock;

import com.fenvoza.ychat.base.log.YLog;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 使用AudioTrack播放解码数据
 */
public class AudioTrackOncePlayer implements Runnable {

    /**
     * Stays null until the first startPlayback runs initTrack. stopPlayback and run dereference
     * it, so they rely on a successful start first.
     */
    public AudioTrack track = null;
    /**
     * 是否已启动线程
     */
    private boolean scheduled = false;
    /**
     * 是否正在播放
     */
    private boolean playing = false;
    /**
     * 是否初始化完成
     */
    private boolean initialized = false;
    /**
     * 语音数据列表
     */
    private List<byte[]> dataList = Collections.synchronizedList(new LinkedList<byte[]>());

    /**
     * 开始播放
     *
     * @return 0，开始播放成功；-1，开始播放失败
     */
    private int startPlayback() {
        // initTrack returns -1 only when the minimum buffer size query fails. In that case play is
        // never called and -1 is returned.
        if (1 == initTrack()) {
            try {
                track.play();
                playing = true;
                return 0;
            } catch (IllegalStateException e) {
                YLog.error("AudioTrackOncePlayer-->" + e.getMessage());
            }
        }
        return -1;
    }

    /**
     * 停止播放
     *
     * @return 0，停止播放成功；-1，停止播放失败
     */
    private int stopPlayback() {
        // Only a track that is actually playing is stopped and flushed. Otherwise only the playing
        // flag is cleared, so the next startIfNeeded calls startPlayback again.
        if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            try {
                track.stop();
                track.flush();
            } catch (IllegalStateException e) {
                YLog.error("AudioTrackOncePlayer-->" + e.getMessage());
                return -1;
            }
        }
        playing = false;
        return 0;
    }

    /**
     * 获取语音数据列表集合，供其他封装使用
     */
    public List<byte[]> getDataList() {
        // The class object is the lock that run also holds while removing frames.
        synchronized (AudioTrackOncePlayer.class) {
            return dataList;
        }
    }

    /**
     * 添加一条语音数据进列表
     */
    public void addData(byte[] data) {
        getDataList().add(data);
    }

    /**
     * 初始化并设置AudioTrack
     *
     * @return 1，初始化完成；-1，初始化错误
     */
    public int initTrack() {
        if (!initialized) {
            //推荐推荐8kHz
            int sampleRate = 8000;
            //音频通道，默认配置
            int channel = AudioFormat.CHANNEL_OUT_DEFAULT;
            //缓冲区字节大小
            int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
            if (bufferSize < 0) {
                return -1;
            }
            // Buffer floor of 6400 bytes. For example, a reported minimum of 1280 becomes 6400,
            // while 8000 is kept.
            bufferSize = bufferSize < 6400 ? 6400 : bufferSize;
            //创建AudioTrack
            track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
            //设置音频通道
            track.setStereoVolume(1.0f, 1.0f);
            initialized = true;
        }
        return 1;
    }

    /**
     * 暴露给外部的播放接口，使用列表缓存语音帧，当前还有别的播放线程在执行时不会开启新的线程播放
     *
     * @param data 语音帧数据
     */
    public void playData(byte[] data) {
        addData(data);
        startIfNeeded();
    }

    /**
     * 播放语音帧
     */
    public void startIfNeeded() {
        // 如果未在播放，启动播放
        if (playing || startPlayback() == 0) {
            // 如果还未开启播放线程，开启播放线程
            if (!scheduled) {
                // scheduled is set before the thread starts, so a frame arriving during thread
                // startup does not launch a second worker. If startPlayback fails, the frame stays
                // queued until a later call succeeds.
                scheduled = true;//线程开启播放
                new Thread(this).start();
            }
        }
    }

    @Override
    public void run() {
        // 一直播放，直到10秒没有数据则退出线程
        byte[] data = null;
        // Counts consecutive 100 ms idle sleeps. Any written frame resets it, and reaching 100
        // (about 10 s with an empty queue) ends the thread.
        int silence = 0;
        while (silence < 100) {
            while (true) {
                synchronized (AudioTrackOncePlayer.class) {
                    // Frames are taken one at a time in arrival order. A null result means the
                    // queue is empty and ends the inner drain loop.
                    data = dataList.isEmpty() ? null : dataList.remove(0);
                }
                if (data != null) {
                    track.write(data, 0, data.length);
                    silence = 0;
                } else {
                    break;
                }
            }
            SystemClock.sleep(100);
            silence++;
        }
        // Stops the same track that later starts reuse. scheduled is cleared only after stopping,
        // so a new worker cannot start while this one still owns the track.
        stopPlayback();
        scheduled = false;//线程未开启
    }
}
