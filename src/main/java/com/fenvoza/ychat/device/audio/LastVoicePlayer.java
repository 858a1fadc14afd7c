/*
 * Replays the most recently buffered voice. addData appends frames and updates duration.
 * startOrQueue starts the track and a worker thread that writes every buffered frame once.
 * pausePlayback, stop and reset halt playback. Played frames are not removed, so a later start
 * replays the same list until stop or reset clears it. pausePlayback clears initialized, so the
 * next start builds a new AudioTrack after releasing the old one. playingObservable emits true on
 * each start and false when a playing track is stopped.
 */
package com.fenvoza.ychat.device.audio;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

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
 * 使用AudioTrack进行最近一次语音播放
 */
public class LastVoicePlayer implements Runnable {
    public static String TAG = "VoicePlayer";
    private static LastVoicePlayer instance = null;
    /**
     * AudioTrack音频实例
     */
    public AudioTrack track = null;
    /**
     * 需要播放的数据
     */
    private List<byte[]> dataList = null;
    /**
     * 是否正在播放
     */
    private volatile boolean playing = false;
    /**
     * 是否正在运行
     */
    private volatile boolean running = false;
    /**
     * 是否初始化完成
     */
    private boolean initialized = false;
    /**
     * 最近一次讲话的成员名
     */
    public String lastTalker = "--";
    /**
     * 当前数据累积时长
     */
    public int duration = 0;
    private Subject<Boolean> playingObservable;

    private LastVoicePlayer() {
        dataList = Collections.synchronizedList(new LinkedList<byte[]>());
        playingObservable = PublishSubject.create();
    }

    public static LastVoicePlayer getInstance() {
        if (null == instance) {
            instance = new LastVoicePlayer();
        }
        return instance;
    }

    /**
     * 清空语音数据列表
     */
    private void clearData() {
        synchronized (LastVoicePlayer.class) {
            dataList.clear();
        }
    }

    /**
     * 更新当前数据包时间
     *
     * @param size 数据包数量
     */
    public void updateDuration(int size) {
        // Example: 1 frame gives (1+3)/5=0, 2 frames give 1, 7 give 2 and 10 give 2. A remainder
        // of 2 or more rounds up.
        duration = (size + 3) / 5;// 每5个数据包折算为1个时长单位
    }

    /**
     * 设置最近一次讲话的成员名
     *
     * @param lastTalker 成员名
     */
    public void setLastTalker(String lastTalker) {
        this.lastTalker = lastTalker;
    }

    /**
     * 添加一条语音数据进列表
     *
     * @param data 添加的数据
     */
    public void addData(byte[] data) {
        // The list size is read under the same lock that clearData uses. clearData does not touch
        // duration; only reset zeroes it.
        synchronized (LastVoicePlayer.class) {
            dataList.add(data);
            updateDuration(dataList.size());
        }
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
            //缓冲区字节大小
            int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
            if (bufferSize < 0) {
                return -1;
            }
            // Raises small minimum buffers to 6400 bytes, which is 3200 16-bit samples, or 0.4 s
            // of mono audio at 8000 Hz.
            bufferSize = bufferSize < 6400 ? 6400 : bufferSize;
            // The track of an earlier start is released before it is replaced.
            if (track != null) {
                track.release();
            }
            //创建AudioTrack
            track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
            //设置音频通道
            track.setStereoVolume(1.0f, 1.0f);
            initialized = true;
        }
        return 1;
    }

    /**
     * 开始播放
     *
     * @return 0，开始播放成功；-1，开始播放失败
     */
    public int startPlayback() {
        if (1 == initTrack()) {
            try {
                track.play();
                playing = true;
                if (null != playingObservable) {
                    // Emits true only after play() succeeded. An IllegalStateException skips the
                    // emission and the method returns -1.
                    playingObservable.onNext(true);
                }
                return 0;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 停止播放
     *
     * @return 0，停止播放成功；-1，停止播放失败
     */
    public int stopPlayback() {
        // Only a playing track is stopped, flushed and reported as false. The playing flag is
        // cleared in every case.
        if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            try {
                track.stop();
                track.flush();
                if (null != playingObservable) {
                    playingObservable.onNext(false);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return -1;
            }
        }
        playing = false;
        return 0;
    }

    /**
     * 开始播放；已有播放线程在运行或无法启动播放时暂停播放
     */
    public void startOrQueue() {
        // 如果未在播放，启动播放
        if ((playing || startPlayback() == 0)) {
            // 如果还未开启播放线程，开启播放线程
            if (!running) {
                // On a first call the thread is launched. A call while the thread runs goes to the
                // else branch and pauses instead, so repeated calls toggle playback off.
                running = true;
                new Thread(this).start();
            } else {
                pausePlayback();
            }
        } else {
            // Reached when startPlayback fails. pausePlayback does nothing if initialized is
            // already false.
            pausePlayback();
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        // Clearing initialized first makes a second pause a no-op. It also makes the next
        // initTrack release this track and create a new one.
        if (initialized) {
            initialized = false;
            stopPlayback();
        }
    }

    /**
     * 获取最近一次讲话的成员名
     *
     * @return 成员名
     */
    public String getLastTalker() {
        return lastTalker;
    }

    /**
     * 获取当前报文累积时长
     *
     * @return 时长
     */
    public int getDuration() {
        return duration;
    }

    public void stop() {
        pausePlayback();
        // Unlike reset below, stop keeps lastTalker and duration, so the last talker's name and
        // length remain readable.
        clearData();
    }

    public void reset() {
        pausePlayback();
        clearData();
        this.lastTalker = "--";
        this.duration = 0;
    }

    public Subject<Boolean> getPlayingObservable() {
        return playingObservable;
    }

    @Override
    public void run() {
        if (null != dataList && !dataList.isEmpty()) {
            YLog.info("LastVoicePlayer-->run-->dataList.size()=" + dataList.size() + "\t时长=" + duration);
            // Walks the live list by index without removing anything. size() is re-read each pass,
            // so frames added during playback are also played.
            for (int i = 0; i < dataList.size(); i++) {
                byte[] data = dataList.get(i);
                // After a pause clears playing, the remaining frames are skipped instead of
                // written.
                if (playing) {
                    track.write(data, 0, data.length);
                }
            }
            if (playing) {
                // The 100 ms wait runs only if playback was not paused. It comes before
                // stopPlayback stops and flushes the track.
                SystemClock.sleep(100);
            }
        }
        stopPlayback();
        // Cleared after stopping, so the next startOrQueue launches a new thread instead of
        // pausing.
        running = false;
    }
}
