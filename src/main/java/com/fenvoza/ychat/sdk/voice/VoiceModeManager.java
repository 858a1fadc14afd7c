/*
 * Front for the voice module that starts the Baidu synthesizer and prepares its offline models.
 * init records that it ran and initializes BaiduVoiceManager with the app credentials. It then
 * starts copying two model files from the app's assets into a BaiduTTS folder on external storage.
 * Each copy reports on the main thread, adds to copiedModelCount on success and retries loading,
 * so offline models load only once both copies succeed. speak forwards text only after a
 * successful init.
 */
package com.fenvoza.ychat.sdk.voice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.file.AssetFileCopyHelper;

import java.io.File;

/**
 * 语音模块管理器
 */
public class VoiceModeManager {

    private static VoiceModeManager instance = new VoiceModeManager();
    private boolean initialized = false;
    private boolean initSuccess = false;

    /**
     * Resolved once when the class loads, so both model paths are fixed from then on.
     */
    private static final String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final String baiduTtsDir = sdcardPath + File.separator
            + "BaiduTTS";

    private static final String femaleModelPath = baiduTtsDir + File.separator + "bd_etts_speech_female.dat";
    private static final String textModelPath = baiduTtsDir + File.separator + "bd_etts_text.dat";

    private int copiedModelCount = 0;

    private VoiceModeManager(){
        copiedModelCount = 0;
    }

    public static VoiceModeManager getInstance() {
        return instance;
    }

    private void loadOfflineEngine(){
        YLog.debug("VoiceModeManager-->test-->initBaiduVoiceOffLine-->success ="+copiedModelCount);
        // Example: the first success brings the count to 1 and nothing loads; the second brings it
        // to 2 and the models load. If either copy fails, the count stays below 2 and the models
        // are not loaded.
        if (copiedModelCount>=2) {
            BaiduVoiceManager.getInstance().loadOfflineModel(textModelPath, femaleModelPath);
        }
    }

    private void copyOfflineFiles(Context context){
        // Reset before both copies start; both callbacks run on the main thread, so their
        // increments don't interleave.
        copiedModelCount = 0;
        AssetFileCopyHelper.copyAssetFile(context,false,
                "4b091f2a3d064a7ee85e0be8058f41e4","bd_etts_speech_female.dat",femaleModelPath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                YLog.debug("VoiceModeManager-->test-->copyBaiduVoiceOffLineFile-->bd_etts_speech_female="+success);
                copiedModelCount += success?1:0;
                loadOfflineEngine();
            }
        });
        AssetFileCopyHelper.copyAssetFile(context,false,
                "12eb5c4a7385b8c3c230c7787a66a5a3","bd_etts_text.dat",textModelPath)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                YLog.debug("VoiceModeManager-->test-->copyBaiduVoiceOffLineFile-->bd_etts_text="+success);
                copiedModelCount += success?1:0;
                loadOfflineEngine();
            }
        });
    }

    public void speak(String content){
        if (!initialized||!initSuccess||TextUtils.isEmpty(content)){
            return;
        }
        BaiduVoiceManager.getInstance().speak(content);
    }

    public boolean init(Context context){
        initialized = true;
        initSuccess = BaiduVoiceManager.getInstance().init(context,"YOUR_BAIDU_APP_ID","YOUR_BAIDU_API_KEY","YOUR_BAIDU_SECRET_KEY");
        // Started even when auth failed, since initSuccess is not checked.
        copyOfflineFiles(context);
        YLog.debug("VoiceModeManager-->test-->initBaiduVoice-->isInitSuccess ="+initSuccess);
        return initSuccess;
    }

}
