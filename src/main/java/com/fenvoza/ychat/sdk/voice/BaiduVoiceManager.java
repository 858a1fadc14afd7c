/*
 * Wraps the Baidu SpeechSynthesizer for text-to-speech. init configures the shared synthesizer,
 * registers this object as its listener and authenticates in MIX mode. It starts the engine only
 * when authentication succeeds, and the initialized and authSuccess flags it sets gate speak.
 * loadOfflineModel swaps in offline model files, and the listener callbacks only write debug logs.
 * The instance is created lazily under a class lock.
 */
package com.fenvoza.ychat.sdk.voice;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.fenvoza.ychat.base.log.YLog;

/**
 * 百度语音合成管理类
 */
public class BaiduVoiceManager implements SpeechSynthesizerListener{

    public static String TAG = "BaiduVoiceManager-->";

    private static BaiduVoiceManager instance = null;

    private SpeechSynthesizer synthesizer = null;

    /**
     * Set by init whatever the auth result is; speak needs both this and authSuccess to be true.
     */
    private boolean initialized = false;
    private boolean authSuccess = false;

    private BaiduVoiceManager() {
    }

    public static BaiduVoiceManager getInstance() {
        synchronized (BaiduVoiceManager.class){
            if (instance==null){
                instance = new BaiduVoiceManager();
            }
            return instance;
        }
    }

    private void log(String log){
        YLog.debug(TAG+log);
    }

    /**
     * Returns silently before init, after failed auth, or for null or empty text. Text of 1024 or
     * more characters is cut to its first 1024, so a 1500-character message speaks only 1024.
     */
    public void speak(String content){
        if (!initialized||!authSuccess||TextUtils.isEmpty(content)){
            return;
        }
        if (content.length()>=1024){
            content = content.substring(0,1024);
        }
        synthesizer.speak(""+content);
    }

    /**
     * Has no guard of its own: synthesizer is assigned only in init, so call this afterwards. The
     * two paths reach loadModel in reversed order, female model first.
     */
    public void loadOfflineModel(String textModelPath,String femaleModelPath){
        synthesizer.loadModel(femaleModelPath, textModelPath);//切换模型的调用位置
        System.out.println("-------------------BaiduVoiceManager: setOffLine -------------------");
    }

    public boolean init(Context context,String appId,String appKey,String secretKey){
        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context);
        synthesizer.setSpeechSynthesizerListener(this);
        synthesizer.setApiKey(appKey, secretKey);
        synthesizer.setAppId(appId);
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0"); // 设置发音人
        synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE);
        // initTts is reached only on successful auth; on failure the error detail is printed and
        // the engine is left uninitialized.
        AuthInfo authInfo = synthesizer.auth(TtsMode.MIX);
        if (authInfo.isSuccess()) {
            authSuccess = true;
            System.out.println("-------------------BaiduVoiceManager:auth success-------------------");
            synthesizer.initTts(TtsMode.MIX);
        } else {
            authSuccess = false;
            String errorMsg = authInfo.getTtsError().getDetailMessage();
            System.out.println("-------------------BaiduVoiceManager:auth failed errorMsg=" + errorMsg
                    + "-------------------");
        }
        initialized = true;
        return authSuccess;
    }

    @Override
    public void onError(String s, SpeechError speechError) {
        log("onError error=("+speechError.code+")"+speechError.description+"--utteranceId="+s);
    }

    @Override
    public void onSpeechFinish(String s) {
        log("onSpeechFinish utteranceId="+s);
    }

    @Override
    public void onSpeechProgressChanged(String s, int i) {
        log("onSpeechProgressChanged");
    }

    @Override
    public void onSpeechStart(String s) {
        log("onSpeechStart utteranceId="+s);
    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {
        log("onSynthesizeDataArrived");
    }

    @Override
    public void onSynthesizeFinish(String s) {
        log("onSynthesizeFinish utteranceId="+s);
    }

    @Override
    public void onSynthesizeStart(String s) {
        log("onSynthesizeStart utteranceId="+s);
    }
}
