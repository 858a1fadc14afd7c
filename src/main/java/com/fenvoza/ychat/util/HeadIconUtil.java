/*
 * Maps a contact or call entry's type and state to a head-icon drawable resource.
 */
package com.fenvoza.ychat.util;

import com.fenvoza.ychat.R;

public class HeadIconUtil {

    /**
     * Type 4 uses both online and playing; type 3 ignores online; type 5 ignores playing. Types 1
     * and 2 depend only on userCount, so a count of 2 gives the group icon and 1 gives the single
     * icon. Any other type gives the single online icon.
     */
    public static int getHeadIconRes(int type,int userCount,boolean isOnline,boolean isPlaying){
        int res;
        switch (type){
            case 4: //单人
                res = isOnline ?
                        (isPlaying?R.drawable.head_single_online_p : R.drawable.head_single_online)
                        : R.drawable.head_single_offline;
                break;
            case 3: //分组
                res = isPlaying ? R.drawable.head_group_online_p : R.drawable.head_group_online;
                break;
            case 5: //星标
                res = isOnline ? R.drawable.head_star_online : R.drawable.head_star_offline;
                break;
            case 2: //呼入
                res = userCount>1 ? R.drawable.head_group_call_in : R.drawable.head_single_call_in;
                break;
            case 1: //呼出
                res = userCount>1 ? R.drawable.head_group_call_out : R.drawable.head_single_call_out;
                break;
            default:res = R.drawable.head_single_online;
                break;
        }
        return res;
    }

}
