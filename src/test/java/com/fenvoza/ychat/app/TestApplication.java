/*
 * Runs the app's start-up inside Robolectric without the signature check. onCreate first points
 * BaseApplication's static instance at this object, then puts in a microphone source that paces
 * reads, and then calls the managers' start steps one after another. The later steps may read
 * BaseApplication's instance, so it must be set first.
 */
package com.fenvoza.ychat.app;

import com.fenvoza.ychat.base.function.keepalive.KeepAliveManager;
import com.fenvoza.ychat.core.center.MessageCenter;
import com.fenvoza.ychat.core.center.SessionCenter;
import com.fenvoza.ychat.core.session.ConnectionManager;
import com.fenvoza.ychat.db.ConfigManager;
import com.fenvoza.ychat.db.DBManager;
import com.fenvoza.ychat.device.adapt.mode.AppModeManager;
import com.fenvoza.ychat.device.audio.DeviceSpeakerManager;
import com.fenvoza.ychat.device.audio.VoiceDataSender;
import com.fenvoza.ychat.manager.ActivityStackManager;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.manager.SystemFeatureManager;

import org.litepal.LitePal;
import org.robolectric.shadows.ShadowAudioRecord;

import java.lang.reflect.Field;

/**
 * The Application of the tests and of the start: a build signed here can't pass
 * SignatureChecker, so this begins behind the check. It sets BaseApplication's instance and runs
 * the steps AppInitializer.init runs after the check, in the same order.
 */
public class TestApplication extends BaseApplication {

    /**
     * Runs before any test body, so every test in the JVM starts from the state these steps leave.
     */
    @Override
    public void onCreate() {
        try {
            // The field is looked up on BaseApplication itself rather than on this subclass,
            // because getDeclaredField does not see inherited fields.
            Field instance = BaseApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // The null target works because the field is static; any other object passed here
            // would be ignored.
            instance.set(null, this);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field stops start-up at once instead of leaving instance
            // unset for later steps.
            throw new IllegalStateException(e);
        }
        // the host's microphone: Robolectric's answers every read at once (and its SystemClock.sleep
        // only moves the test clock); a real one gives 16000 bytes a second
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // Sixteen bytes take one millisecond at 16000 bytes a second, so a 3200-byte
                    // read sleeps 200 ms.
                    Thread.sleep(sizeInBytes / 16);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the thread reading audio can still see that
                    // it was interrupted.
                    Thread.currentThread().interrupt();
                }
                // Reports the whole request as read, without writing into audioData.
                return sizeInBytes;
            }
        });
        DeviceSpeakerManager.getInstance().configure(this);
        VoiceDataSender.getInstance().init();
        SystemFeatureManager.getInstance().isSupported();
        DataManager.getInstance().isReady();
        MessageCenter.getInstance().startApp();
        ConnectionManager.getInstance().start();
        AppModeManager.getInstance().initMode();
        ConfigManager.getInstance().initStore();
        // LitePal is initialized before DBManager.initDatabase, the same order DBManagerTest's
        // setUp uses.
        LitePal.initialize(this);
        DBManager.getInstance().initDatabase();
        ActivityStackManager.getInstance().reset();
        SessionCenter.getInstance().isReady();
        KeepAliveManager.getInstance().start();
    }
}
