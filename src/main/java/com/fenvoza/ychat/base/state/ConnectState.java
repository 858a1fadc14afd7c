package com.fenvoza.ychat.base.state;

/**
 * 设备连接状态
 */
public enum ConnectState {

    /** 未连接 */
    DIS_CONNECT,
    /** 正在连接 */
    CONNECTING,
    /** 已连接 */
    CONNECTED,
    /** 连接丢失 */
    CUT,
}
