/*
 * Eagerly created singleton. Its start method has ChannelManager load the channel, using whatever
 * context AppContextHolder holds at that moment.
 */
package com.fenvoza.ychat.core.center;

import com.fenvoza.ychat.base.log.context.AppContextHolder;
import com.fenvoza.ychat.manager.ChannelManager;

/**
 * 定制版本（应用名不是内置名称）的功能：读取 APK 中的渠道并设置对应平台
 */
public class FlavorFeatureManager {
    private static FlavorFeatureManager instance = new FlavorFeatureManager();

    public static FlavorFeatureManager getInstance() {
        return instance;
    }

    public void start() {
        ChannelManager.getInstance().loadChannel(AppContextHolder.getContext());
    }
}
