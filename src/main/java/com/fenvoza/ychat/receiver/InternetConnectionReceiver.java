/*
 * Handles connectivity-change broadcasts by scanning every network the ConnectivityManager
 * reports. It tells the listener whether at least one of them is connected.
 */
package com.fenvoza.ychat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvoza.ychat.base.log.YLog;

public class InternetConnectionReceiver extends BroadcastReceiver {
    /**
     * This value persists across broadcasts and starts as true.
     */
    boolean hasNet = true;
    NetworkStateListener listener;
    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        YLog.debug("InternetConnectionReceiver-->action="+intent.getAction());
        // Broadcasts with any other action are only logged.
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[]networkInfos = manager.getAllNetworkInfo();
            int netType = -1;
            // The loop stops at the first connected network. For [mobile not connected, wifi
            // connected], the first entry sets hasNet to false and the second sets it to true and
            // breaks, so true is reported. An empty array leaves hasNet at its previous value.
            for (NetworkInfo ni: networkInfos) {
                if(ni == null || !ni.isConnected()){
                    hasNet = false;
                    netType = 1;
                }else{
                    hasNet = true;
                    netType = ni.getType();
                    break;
                }
            }
            // netType is only logged and never passed on.
            YLog.debug("InternetConnectionReceiver-->netType="+netType+"\thasNet="+hasNet);
            if(listener!=null){
                listener.onNetworkChanged(hasNet);
            }
        }
    }
    public interface NetworkStateListener{
        void onNetworkChanged(boolean hasNet);
    }
}
