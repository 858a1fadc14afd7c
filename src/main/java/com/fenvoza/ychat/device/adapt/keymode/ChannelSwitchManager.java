/*
 * Keeps a selected channel index for simulated walkie-talkie channel switching and turns index
 * changes into a pending group. selectChannel, selectNext and selectPrevious store the index and
 * push it into switchSubject. About 800 ms later the single subscriber set up in the constructor
 * looks the group up, announces its name through AppModeManager and stores it as the pending
 * channel, which raises sosActive in KeyPressedManager. confirmChannel then enters that group and
 * clearChannel drops it; both clear that flag.
 */
package com.fenvoza.ychat.device.adapt.keymode;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import android.text.TextUtils;

import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.user.operate.GroupFinder;
import com.fenvoza.ychat.api.ApiRequests;
import com.fenvoza.ychat.device.adapt.mode.AppModeManager;
import com.fenvoza.ychat.model.info.GroupItem;

import java.util.concurrent.TimeUnit;

/**
 * 模拟对讲机切换群
 */
public class ChannelSwitchManager {

    private int channelIndex = 0;
    private GroupItem channel = null;

    private static ChannelSwitchManager instance = new ChannelSwitchManager();

    public static ChannelSwitchManager getInstance() {
        return instance;
    }


    private PublishSubject<Integer> switchSubject = PublishSubject.create();

    private ChannelSwitchManager() {
        listenOnChannelSwitchReceiver();
    }

    private void setChannel(GroupItem group) {
        synchronized (ChannelSwitchManager.class) {
            channel = group;
            if (group != null) {
                KeyPressedManager.getInstance().setSosActive(true);
            }
        }
    }

    private void emitChannelIndex(final Integer index) {
        if (switchSubject != null) {
            switchSubject.onNext(index);
        }
    }

    private void setChannelIndex(int channelIndex) {
        synchronized (ChannelSwitchManager.class) {
            this.channelIndex = channelIndex;
        }
    }

    private void listenOnChannelSwitchReceiver() {
        YLog.debug("ChannelSwitchManager-->listenOnChannelSwitchReceiver()");
        // The delay lets a burst of selections settle before one of them is announced and takes
        // effect.
        switchSubject.delay(800L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer val) {
                        // Reads the channelIndex field at delivery time rather than the emitted
                        // value, so several presses within 800 ms all resolve to the latest index.
                        GroupItem group = GroupFinder.getGroupByIndex(channelIndex);
                        if (group != null) {
                            String groupName = group.name;
                            if (!TextUtils.isEmpty(groupName)) {
                                AppModeManager.getInstance().handleMessage(groupName);
                            }
                        }
                        // Runs even when no group matches, so an unmatched index leaves channel
                        // null and sosActive as it was.
                        setChannel(group);
                    }
                });
    }

    public void selectChannel(int index) {
        setChannelIndex(index);
        emitChannelIndex(channelIndex);
    }

    public void selectNext() {
        // There is no bounds check or wrapping here, so negative or too-large indexes go unchanged
        // to GroupFinder.getGroupByIndex.
        setChannelIndex(channelIndex + 1);
        emitChannelIndex(channelIndex);
    }

    public void selectPrevious() {
        setChannelIndex(channelIndex - 1);
        emitChannelIndex(channelIndex);
    }

    /**
     * Enters the group only for a positive gid. The flag is cleared even with no pending channel,
     * and channel itself is kept.
     */
    public void confirmChannel() {
        if (channel != null) {
            if (channel.gid > 0) {
                ApiRequests.enterGroup(channel.gid);
            }
        }
        KeyPressedManager.getInstance().setSosActive(false);
    }

    public void clearChannel() {
        KeyPressedManager.getInstance().setSosActive(false);
        setChannel(null);
    }
}
