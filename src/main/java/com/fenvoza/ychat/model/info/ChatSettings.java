/*
 * Holds the default group and speak time copied from boxed constructor arguments, where a null
 * becomes 0; a null cfg_ptt_timeout, for example, leaves speakTime at 0.
 */
package com.fenvoza.ychat.model.info;

/**
 * 登录时服务器下发的设置：默认组和单次讲话的时长上限（秒）
 */
public class ChatSettings {
    public int defaultGroup;
    public int speakTime;

    public ChatSettings(Integer default_group, Integer loc_report_period, Boolean audio_enabled,
                        Integer cfg_ptt_timeout, Integer heart_inter) {
        this.defaultGroup = default_group == null ? 0 : default_group;
        this.speakTime = cfg_ptt_timeout == null ? 0 : cfg_ptt_timeout;
    }
}
