// Plain stand-in for the Baidu TTS SDK (com.baidu.tts), which no registry serves. The real SDK
// checks the app's keys with Baidu's licence server in auth(); that server can't be reached here,
// so auth() always refuses, and the engine is never started. It speaks nothing: speak() and the
// other calls only answer that the engine is not ready (-1), as the SDK does before a good auth.
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.auth.AuthInfo;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE = "HIGH_SPEED_SYNTHESIZE";
    private static final SpeechSynthesizer instance = new SpeechSynthesizer();

    public static SpeechSynthesizer getInstance() {
        return instance;
    }

    public void setContext(Context context) {
    }

    /**
     * The listener is dropped, so none of its callbacks ever runs here; the SDK keeps it and
     * reports synthesis progress and errors through it.
     */
    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(new TtsError("the licence server can't be reached; the keys are not accepted"));
    }

    public int initTts(TtsMode mode) {
        return -1;
    }

    public int loadModel(String speechModelPath, String textModelPath) {
        return -1;
    }

    public int speak(String text) {
        return -1;
    }
}
