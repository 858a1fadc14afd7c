/*
 * Shared main-screen base that drives a push-to-talk progress bar, a status line, the local user's
 * name and replay of the last talk. initData subscribes to three streams on the main thread. A
 * one-second timer calls onProgressTick, the replay player's playing flag animates the replay
 * button, and SessionCenter's ErrorInfo events set the status text and start or stop the progress.
 * startProgress and resetProgress set the speaking state that each tick reads, and syncProgressBar
 * clamps the value into the bar. Pressing and releasing the bar are forwarded to
 * PttReceiverManager.
 */
package com.fenvoza.ychat.ui.activity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.audio.sound.VibrationUtil;
import com.fenvoza.ychat.base.ui.BaseActivity;
import com.fenvoza.ychat.base.ui.anim.RePlayButton;
import com.fenvoza.ychat.base.ui.view.MyProgress;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.rx.TimerUtil;
import com.fenvoza.ychat.core.center.SessionCenter;
import com.fenvoza.ychat.device.ptt.PttReceiverManager;
import com.fenvoza.ychat.device.audio.LastVoicePlayer;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.info.ChatSettings;
import com.fenvoza.ychat.model.status.ErrorInfo;

import java.util.concurrent.TimeUnit;

/**
 * 主界面基类：显示发言进度条、状态信息和最近一次发言
 */
public class Main_Base_Activity extends BaseActivity implements MyProgress.OnPressedListener {

    @BindView(R.id.status_text)
    TextView status_text;
    @BindView(R.id.status_image_left)
    ImageView status_image_left;
    @BindView(R.id.status_text_left)
    TextView status_text_left;
    @BindView(R.id.text_last_talker)
    TextView text_last_talker;
    @BindView(R.id.text_last_length)
    TextView text_last_length;
    @BindView(R.id.btn_replay)
    RePlayButton btn_replay;
    @BindView(R.id.myprogress)
    MyProgress myprogress;

    //记录进度（其实就是时间)
    int progressValue = 0;
    //进度条是否有效
    boolean speaking = false;
    //进度条是增还是减
    boolean fromServer = false;
    //用于记录本次发言的时间
    int speakSeconds = 0;
    /**
     * The timer ticks every second for the activity's whole life; a tick does nothing unless
     * speaking is true.
     */
    Disposable timerSubscription;
    Disposable micSubscription;
    Disposable infoSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_activity_basemain;
    }

    /**
     * Called from the ErrorInfo handler, with true for code 55050 and false for 50060.
     * speakSeconds restarts at 0 so the limit check measures only this talk.
     */
    public void startProgress(boolean status) {
        fromServer = status;
        speaking = true;
        // Counting up starts at 0 and counting down starts at 50. If speakTime made the maximum
        // smaller, syncProgressBar caps the value, so 50 shows as 30 when the maximum is 30.
        progressValue = fromServer ? 0 : 50;
        speakSeconds = 0;
        syncProgressBar();
    }

    /**
     * 配置activity是否需要订阅事件
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        showLastTalkInfo();
        showLocalUserName();
        // 50 is the default maximum; a positive speakTime from chatSettings replaces it.
        myprogress.setMaxProgress(50);
        ChatSettings settings = DataManager.chatSettings;
        if (settings != null) {
            int speakTime = settings.speakTime;
            if (speakTime > 0) {
                myprogress.setMaxProgress(speakTime);
            }
        }
        myprogress.setProgress(0);
        // This hint is cleared in pressed and restored in release.
        myprogress.setmTxtHint1("按住说话");
        String welcome = SessionCenter.getInstance().getWelcomeMessage();
        // An empty welcome or the fixed default greeting shows a plain login message instead.
        if (TextUtils.isEmpty(welcome) || "欢迎使用示例应用".equals(welcome)) {
            status_text.setText("登录成功");
        } else {
            status_text.setText(welcome);
        }

        myprogress.setOnPressedListener(this);
        btn_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback starts 500 ms after the click, followed by a short vibration. With no
                // observeOn, the delayed callback runs on RxJava's computation scheduler.
                Observable.just(1L).delay(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        LastVoicePlayer.getInstance().startOrQueue();
                        VibrationUtil.vibrateShort(BaseApplication.getInstance());//设备振动
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Observed on the main thread because onProgressTick updates the progress bar.
        timerSubscription = TimerUtil.getOneSecondTimer().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                onProgressTick();
            }
        });
        micSubscription = LastVoicePlayer.getInstance().getPlayingObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean playing) {
                //控制录音播放图标
                if (playing) {
                    btn_replay.startPlayAnim();
                } else {
                    btn_replay.stopPlayAnim();
                }
            }
        });
        btn_replay.initState();
        infoSubscription = SessionCenter.getInstance().getEventSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ErrorInfo>() {
            @Override
            public void accept(ErrorInfo rxInfo) {
                if (rxInfo != null) {
                    YLog.debug(TAG + "InfoSubject-->rxInfo=" + rxInfo.toString());
                    // Every event, whatever its code, first sets the bar status and the status
                    // text before the switch below.
                    myprogress.setStatus(rxInfo.code);
                    status_text.setText(rxInfo.text);
                    switch (rxInfo.code) {
                        // 50060 starts a countdown from 50 and 55050 a count-up from 0. 55052
                        // shows the event text as the left name with the online icon, and 55060
                        // also refreshes the last-talk info. Any other code stops the progress and
                        // restores the local name.
                        case 50060:
                            startProgress(false);
                            showLocalUserName();
                            break;
                        case 55050:
                            startProgress(true);
                            break;
                        case 55052:
                            status_text_left.setText(rxInfo.text);
                            status_image_left.setImageResource(R.drawable.head_single_online);
                            break;
                        case 55060:
                            showLastTalkInfo();
                            resetProgress();
                            showLocalUserName();
                            break;
                        default:
                            resetProgress();
                            showLocalUserName();
                            break;
                    }
                }

            }
        });
    }

    /**
     * Called on every tick once speakSeconds reaches 50, so it repeats each second until the
     * progress is reset; here it only logs.
     */
    protected void onSpeakLimitReached() {
        YLog.debug(TAG + "onSpeakLengthChangedTo50");
    }

    public void showLocalUserName() {
        // Falls back to an empty string when the self user or its name is null, so the left label
        // is cleared rather than left stale.
        String name = "";
        if (DataManager.selfUser != null && DataManager.selfUser.getName() != null) {
            name = DataManager.selfUser.getName();
        }
        status_image_left.setImageResource(R.drawable.head_me2);
        status_text_left.setText(name);
    }

    public void showLastTalkInfo() {
        // The duration gets an "s" suffix, so 12 becomes "12s".
        text_last_talker.setText(LastVoicePlayer.getInstance().getLastTalker());
        text_last_length.setText(LastVoicePlayer.getInstance().getDuration() + "s");
    }

    /**
     * 秒级动作处理
     */
    public void onProgressTick() {
        //本机发言时，进度条减
        if (speaking && !fromServer) {
            // During a local talk, 3 ticks from 50 show 47; the value can go below 0, and
            // syncProgressBar then pins the bar at 0.
            progressValue--;
            syncProgressBar();
            speakSeconds++;
            if (speakSeconds >= 50) {
                onSpeakLimitReached();
            }
        } else if (speaking) {
            // An incoming talk counts up and stays pinned at the maximum once it passes it;
            // speakSeconds does not advance on this path.
            progressValue++;
            syncProgressBar();
        }

    }

    /**
     * 同步进度条
     */
    public void syncProgressBar() {
        int maxProgress = myprogress.getMaxProgress();
        // Out-of-range values are clamped: -2 shows as 0, and 65 with a maximum of 60 shows as 60.
        if (progressValue >= 0 && progressValue <= maxProgress) {
            myprogress.setProgress(progressValue);
        } else if (progressValue > maxProgress) {
            myprogress.setProgress(maxProgress);
        } else {
            myprogress.setProgress(0);
        }
    }

    /**
     * 恢复进度条到初始状态
     */
    public void resetProgress() {
        // Clearing speaking stops the tick handler from moving the bar until startProgress runs
        // again.
        speaking = false;
        progressValue = 0;
        speakSeconds = 0;
        syncProgressBar();//初始值，0
    }

    @Override
    protected void onDestroy() {
        dispose(timerSubscription);
        dispose(micSubscription);
        dispose(infoSubscription);
        super.onDestroy();
    }

    @Override
    public void pressed(View v) {
        YLog.debug(TAG + "pressed");
        // The talk itself starts and stops through PttReceiverManager; the view only changes its
        // hint text.
        myprogress.setmTxtHint1("");
        PttReceiverManager.getInstance().onPttDown();
    }

    @Override
    public void release(View v) {
        YLog.debug(TAG + "release");
        myprogress.setmTxtHint1("按住说话");
        PttReceiverManager.getInstance().onPttUp();
    }


}
