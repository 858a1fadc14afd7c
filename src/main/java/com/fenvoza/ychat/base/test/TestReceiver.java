/*
 * Broadcast receiver that logs each incoming intent at info level, then passes it to IntentLogger
 * for a debug dump of its action and extras.
 */
package com.fenvoza.ychat.base.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvoza.ychat.base.log.YLog;

public class TestReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		YLog.info("TestReceiver-->onReceive-->intent.toString()=" + (intent == null ? "NULL" : intent.toString()));

		IntentLogger.logBroadcastDetail(context, intent);
	}
}
