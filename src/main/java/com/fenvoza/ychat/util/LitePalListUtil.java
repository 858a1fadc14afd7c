/*
 * Decodes a serialized LitePalList message into its uid list. Both methods return null for null
 * bytes, a null decode result, an empty or absent list, or a decode IOException. The IOException
 * is logged rather than thrown. The two methods differ only in which list object they return.
 */
package com.fenvoza.ychat.util;

import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.model.protobuf_other.LitePalList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LitePalListUtil {

    public static ArrayList<Integer> decodeUidArrayList(byte[] bytes){
        ArrayList<Integer> uidList = null;
        try {
            if (bytes==null){
                YLog.error("LitePalListUtil-->decodeLitePalList-->uidList=NULL");
                return  null;
            }
            LitePalList proList = LitePalList.ADAPTER.decode(bytes);
            if (proList==null){
                return null;
            }
            List<Integer> uids = proList.uidList;
            if (uids!=null&&uids.size()>0) {
                // Copied into a new ArrayList, so callers may change it without affecting the
                // decoded message.
                uidList = new ArrayList<>(uids);
            }else {
                YLog.error("LitePalListUtil-->uidList=NULL");
            }
        } catch (IOException e) {
            YLog.error("LitePalListUtil-->LitePalList解析失败："+e.getMessage());
        }
        return uidList;
    }

    public static List<Integer> decodeUidList(byte[] bytes){
        List<Integer> uids = null;
        try {
            if (bytes==null){
                YLog.error("LitePalListUtil-->decodeLitePalList-->uidList=NULL");
                return  null;
            }
            LitePalList proList = LitePalList.ADAPTER.decode(bytes);
            if (proList==null){
                return null;
            }
            // Returns the message's own list, not a copy; use decodeUidArrayList when an ArrayList
            // is needed.
            uids = proList.uidList;
            if (uids==null||uids.size()<=0) {
                uids = null;
                YLog.error("LitePalListUtil-->uidList=NULL");
            }
        } catch (IOException e) {
            YLog.error("LitePalListUtil-->LitePalList解析失败："+e.getMessage());
        }
        return uids;
    }

}
