/*
 * Writes an intent's toString, its action and, when an action is set, every key and value of its
 * extras bundle to the debug log, one line per extra.
 */
package com.fenvoza.ychat.base.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvoza.ychat.base.log.YLog;

import java.util.Iterator;
import java.util.Set;

public class IntentLogger {
	public static void logBroadcastDetail(Context context, Intent intent){
		YLog.debug("BroadcastReceiverTest-->getBroadcastDetail-->intent=" + (intent == null ? "NULL" : intent.toString()));
		// A null context stops logging here even though the intent line above was already written.
		if(intent == null || context == null){
			return ;
		}
		String action = intent.getAction();
		YLog.debug("BroadcastReceiverTest-->getBroadcastDetail-->action=" + (action == null ? "NULL" : action));
		// Extras are logged only when an action is set, so an intent carrying extras but no action
		// logs nothing past the action line.
		if(action != null){
			Bundle extras = intent.getExtras();
			if(extras != null){
				Set<String> ks = extras.keySet();
				if(ks != null){
					Iterator<String> iterator = ks.iterator();
					while (iterator.hasNext()){
						String key = iterator.next();
						Object value = extras.get(key);
						String typeDetail = String.format("BroadcastReceiverTest-->getBroadcastDetail-->extras：Bundle：key=%s\t\tvalue=%s",
								key, value == null ? "NULL" : value.toString());
						YLog.debug(typeDetail);
					}
				}
			}
		}
	}
}
