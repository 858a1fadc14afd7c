/*
 * Sends TCP and UDP heartbeat packets from a repeating alarm, as a singleton. startAlarm installs
 * an alarm listener with a fixed id and starts the alarm every 20000 ms. Each alarm fired runs
 * onAlarmReceived and then re-arms the alarm. A heartbeat for a channel is sent only when logged
 * in and the time since that channel's last recorded package has reached its interval (18 s for
 * UDP, 38 s for TCP). Callers report those times through the setters. Packets are built lazily and
 * cached; the UDP one needs a positive self uid and is dropped by clearUdpHeartBeatData.
 */
package com.fenvoza.ychat.service2;

import android.content.Intent;

import com.fenvoza.ychat.core.session.ConnectionManager;
import com.fenvoza.ychat.core.session.LoginManager;
import com.fenvoza.ychat.api.MessageCodec;
import com.fenvoza.ychat.api.PacketBuilder;
import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.log.Clock;
import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.system.time.AlarmListener;
import com.fenvoza.ychat.base.system.time.MarsAlarm;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.protobuf.Pong;

/**
 * 心跳包管理器
 */
public class HeartBeatWatcher {
    // 唯一实例
    private static HeartBeatWatcher instance = new HeartBeatWatcher();

    // 唯一实例
    public static HeartBeatWatcher getInstance() {
        // The instance is created at class load, so the constructor's TCP packet build runs then.
        return instance;
    }

    //判断alarm是否开启
    private boolean alarmOn = false;

    //定义alarm的ID
    private static final long ALARM_ID = 321456978;

    // TCP 心跳时间
    private int tcpIntervalMs = 0;

    // UDP 心跳时间
    private int udpIntervalMs = 0;

    //alarm的时间
    private static int alarmInterval = 20000;

    //UDP心跳包数据
    private byte[] udpHeartBeatData = null;

    //TCP心跳包数据
    private byte[] tcpHeartBeatData = null;

    //最后一次收到发送数据的时间
    private long lastUdpPackageTime = 0;
    /**
     * Both times start at 0, so until a setter runs, elapsed equals the full clock reading.
     * Sending a heartbeat does not update these times; only the setters do.
     */
    private long lastTcpPackageTime = 0;

    // 构造方法
    private HeartBeatWatcher() {

        alarmOn = false;

        // TCP心跳38s
        tcpIntervalMs = 38 * 1000;
        // UDP心跳18s
        udpIntervalMs = 18 * 1000;

        // The TCP packet is first built here. If that yields null, sendTcpHeartBeat tries again on
        // each send.
        initTcpHeartBeatData();

    }

    // 是否需要发送UDP心跳
    private boolean needsUdpHeartBeat() {

        long currentTime = Clock.elapsedMillis();
        long elapsed = currentTime - lastUdpPackageTime;

        boolean isLoggedIn = LoginManager.getInstance().isLoggedIn();

        // Example: last UDP time 100000 and clock 117000 give elapsed 17000, which is below 18000,
        // so nothing is sent. At 118000 the values are equal and a heartbeat is due.
        boolean heartBeatEnabled = elapsed >= udpIntervalMs;

        boolean needUdpHeartBeat = isLoggedIn && heartBeatEnabled;

        YLog.debug("HeartBeatWatcher-->checkNeedUDPHeartBeat()-->result=" + needUdpHeartBeat + "\telapsed=" + elapsed);
        return needUdpHeartBeat;
    }

    // 是否需要发送TCP心跳
    private boolean needsTcpHeartBeat() {

        long currentTime = Clock.elapsedMillis();
        long elapsed = currentTime - lastTcpPackageTime;


        boolean isLoggedIn = LoginManager.getInstance().isLoggedIn();

        // Same rule as UDP with a 38000 ms threshold. Last 100000 and clock 138000 give elapsed
        // 38000, which is due.
        boolean heartBeatEnabled = elapsed >= tcpIntervalMs;

        boolean needTcpHeartBeat = isLoggedIn && heartBeatEnabled;
        YLog.debug("HeartBeatWatcher-->checkNeedTCPHeartBeat()-->result=" + needTcpHeartBeat + "\telapsed=" + elapsed);

        return needTcpHeartBeat;
    }

    /**
     * 发送tcp心跳包
     */
    private void sendTcpHeartBeat() {

        YLog.debug("HeartBeatWatcher-->sendHeartBeat_TCP()");

        // The send is skipped while the packet cannot be built.
        if (initTcpHeartBeatData()) {

            ConnectionManager.getInstance().sendTcp(tcpHeartBeatData);
        }
    }


    /**
     * 设置最后一次数据接收时间
     *
     * @param time
     */
    public void setLastTcpPackageTime(long time) {
        // Setters take the class lock while writing. The needs* checks read these fields on the
        // alarm path.
        synchronized (HeartBeatWatcher.class) {

            lastTcpPackageTime = time;

            YLog.debug("HeartBeatWatcher-->setLastPackageTime_TCP()=" + time);
        }
    }

    /**
     * 设置最后一次数据接收时间
     *
     * @param time
     */
    public void setLastUdpPackageTime(long time) {
        synchronized (HeartBeatWatcher.class) {

            lastUdpPackageTime = time;

            YLog.debug("HeartBeatWatcher-->setLastPackageTime_UDP()=" + time);
        }
    }


    /**
     * 开始Alarm
     *
     * @return alarm是否开启
     */
    public boolean startAlarm() {

        // When the alarm is already on, no new listener is installed and the current state is just
        // returned.
        if (!this.alarmOn) {
            // 启动AlarmManager
            MarsAlarm.setListener(new AlarmListener() {

                @Override
                public long getAlarmId() {
                    YLog.debug("HeartBeatWatcher-->startAlarm-->setAlarmID=" + ALARM_ID);

                    return ALARM_ID;
                }

                @Override
                public void onStop(long id) {
                    // Only callbacks for this alarm's id change the flag; other ids are just
                    // logged.
                    if (ALARM_ID == id) {
                        alarmOn = false;
                    }

                    YLog.debug("HeartBeatWatcher-->startAlarm-->onStop，id=" + id);
                }

                @Override
                public void onStart(long id, int intervalSeconds) {
                    if (ALARM_ID == id) {
                        alarmOn = true;
                    }

                    YLog.debug("HeartBeatWatcher-->startAlarm-->onStart，id=" + id + "\t\tafter=" + intervalSeconds);
                }

                @Override
                public void onReceive(Intent intent) {
                    // The heartbeat check runs before re-arming. The start result then overwrites
                    // alarmOn, so a failed re-arm leaves it false and the next startAlarm installs
                    // a listener again.
                    onAlarmReceived();

                    alarmOn = MarsAlarm.start(ALARM_ID, alarmInterval, BaseApplication.getInstance());

                    YLog.debug("HeartBeatWatcher-->startAlarm-->onReceive=" + (intent == null ? "NULL" : intent.toString()));

                }
            });

            // Holds MarsAlarm.start's return value. onStart may also set the flag when it fires
            // for this id.
            this.alarmOn = MarsAlarm.start(ALARM_ID, alarmInterval, BaseApplication.getInstance());
        }

        YLog.debug("HeartBeatWatcher-->startAlarm-->方法结束：isAlarmOn=" + alarmOn);


        return this.alarmOn;
    }

    /**
     * 停止Alarm
     *
     * @return 始终为true
     */
    public boolean stopAlarm() {

        // 停止AlarmManager
        MarsAlarm.stop(ALARM_ID, BaseApplication.getInstance());

        // Cleared whatever MarsAlarm.stop does, so a later startAlarm always reinstalls the
        // listener and starts again.
        this.alarmOn = false;

        return true;
    }

    /**
     * 心跳包执行时间
     */
    public void onAlarmReceived() {
        YLog.debug("HeartBeatWatcher-->onAlarmReceived()");

        // UDP
        if (needsUdpHeartBeat()) {
            // UDP is checked first. The two checks are independent, so one alarm can send both
            // heartbeats, one of them, or neither.
            sendUdpHeartBeat();
        }

        //TCP
        if (needsTcpHeartBeat()) {
            sendTcpHeartBeat();
        }
    }


    /**
     * 初始化TCP心跳包数据
     */
    public boolean initTcpHeartBeatData() {


        if (tcpHeartBeatData == null) {
            // Built once and then reused for every TCP heartbeat.
            tcpHeartBeatData = MessageCodec.getInstance().buildPacket(new Pong.Builder().build(), "41");
        }

        return !(tcpHeartBeatData == null);
    }

    /**
     * 初始化UDP心跳包数据
     */
    public boolean initUdpHeartBeatData() {


        // Requires a positive self uid. With uid 0 or less the packet stays null and UDP
        // heartbeats are skipped. Once built, it keeps the uid it was built with until
        // clearUdpHeartBeatData.
        if (udpHeartBeatData == null && DataManager.getInstance().getSelfUid() > 0) {
            udpHeartBeatData = PacketBuilder.buildPong(DataManager.getInstance().getSelfUid());
        }

        YLog.debug("HeartBeatWatcher-->initHeatBeatData_UDP(), uid=" + DataManager.getInstance().getSelfUid());

        return !(udpHeartBeatData == null);
    }

    /**
     * 清空心跳包数据
     */
    public void clearUdpHeartBeatData() {

        // The next send rebuilds the packet from the current self uid.
        udpHeartBeatData = null;
    }

    /**
     * 发送udp心跳包
     */
    public void sendUdpHeartBeat() {

        YLog.debug("HeartBeatWatcher-->sendHeartBeat_UDP()");

        if (initUdpHeartBeatData()) {

            // Sent only when the cached packet exists, or can be built now.
            ConnectionManager.getInstance().sendUdp(udpHeartBeatData);
        }
    }

}
