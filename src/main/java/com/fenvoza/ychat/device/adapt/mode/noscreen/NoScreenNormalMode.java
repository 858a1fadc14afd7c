/*
 * Lazily created singleton, with creation guarded by the class lock so that concurrent first calls
 * share one instance. All of its behaviour comes from BaseNoScreenMode.
 */
package com.fenvoza.ychat.device.adapt.mode.noscreen;

/**
 * 无屏普通模式：无屏的语音、按键和电量处理，登录顺序为会话、缓存、默认账号
 */
public class NoScreenNormalMode extends BaseNoScreenMode {
    private static NoScreenNormalMode instance = null;

    public static NoScreenNormalMode getInstance() {
        synchronized (NoScreenNormalMode.class) {
            if (instance == null) {
                instance = new NoScreenNormalMode();
            }
        }

        return instance;
    }
}
