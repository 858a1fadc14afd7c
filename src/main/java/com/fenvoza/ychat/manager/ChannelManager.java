/*
 * Holds the distribution channel read from the APK file and passes it on to PlatformManager,
 * loading it again whenever it is still empty.
 */
package com.fenvoza.ychat.manager;

import android.content.Context;
import android.text.TextUtils;

import com.channel.apk.reader.ChannelReader;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.log.context.AppContextHolder;

/**
 * 渠道号管理（单例）
 */
public class ChannelManager {
    private static ChannelManager instance = new ChannelManager();
    private String channel = "";

    public static ChannelManager getInstance() {
        return instance;
    }

    private ChannelManager() {

    }

    public boolean loadChannel(Context context) {
        boolean bLoaded = false;

        // 从apk文件读取渠道号
        String channelByFile = ChannelReader.getChannel(context.getApplicationContext());

        YLog.debug("ChannelManager-->从apk文件获取到的渠道号=" + channelByFile);
        // An empty read keeps the previous channel and passes that to setPlatform. With the
        // initial empty channel, setPlatform changes nothing. The method returns true only when a
        // channel was read.
        if (!TextUtils.isEmpty(channelByFile)) {
            this.channel = channelByFile;

            PlatformManager.getInstance().setPlatform(channel);

            bLoaded = true;
        } else {
            PlatformManager.getInstance().setPlatform(this.channel);
        }

        return bLoaded;
    }

    public String getChannel() {
        // Retries on each call while no channel has been read, so getChannel can still return the
        // empty string.
        if (TextUtils.isEmpty(channel)) {
            loadChannel(AppContextHolder.getInstance());
        }
        return this.channel;
    }

}
