/*
 * Maps a possibly negative or out-of-range index onto the cached group list by wrapping around.
 */
package com.fenvoza.ychat.user.operate;

import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.info.GroupItem;

import java.util.List;

public class GroupFinder {

    public static GroupItem getGroupByIndex(int sequence) {

        // Uses the cache only: when no groups are cached, getGroups triggers a query and this
        // method returns null.
        List<GroupItem> groups = DataManager.getInstance().getGroups(false);
        if (groups != null) {
            int size = groups.size();
            if (size > 0) {
                YLog.debug("UserOperate-->getGroupName()-->size=" + size);

                // 环形取余
                int real = sequence % size;
                // Java's % operator keeps the sign of the dividend, so a negative remainder is
                // shifted up by the size. With 3 groups, -1 gives 2 and 7 gives 1.
                if (real < 0) {
                    real += size;
                }
                YLog.debug("UserOperate-->getGroupName()-->real=" + real);

                if (real < size) {
                    GroupItem group = groups.get(real);
                    if (group != null) {
                        return group;
                    }
                }
            }
        }

        return null;
    }

}
