/*
 * Registers a broadcast receiver for as long as this notification listener lives, and when a
 * broadcast with the filtered action carries a "command" extra of "clearall", cancels all
 * notifications the listener can see.
 */
package com.evmerix.clearall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.notification.NotificationListenerService;

/** Listener that clears all notifications on MainActivity's broadcast. */
public class NLService extends NotificationListenerService {
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Calling equals on the literal means a missing extra, which yields null, is simply
			// ignored.
			if ("clearall".equals(intent.getStringExtra("command")))
				cancelAllNotifications();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(receiver, new IntentFilter(
				"com.sampledev.nlsexamplez.NOTIFICATION_LISTENER_SERVICE_EXAMPLE"));
	}

	@Override
	public void onDestroy() {
		// Matches the registration in onCreate so the receiver does not outlive the service.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
