/*
 * Drives MainActivity under Robolectric against a real NLService instance. With listener access
 * granted, the activity clears notifications and finishes at once. Without access, it shows a
 * dialog whose positive button opens the listener settings screen. Once access is granted,
 * returning to the activity clears and finishes.
 */
package com.evmerix.clearall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.app.Notification;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MainActivity's jobs through the real NLService. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final NLService service = Robolectric.setupService(NLService.class);

	/**
	 * Posts one active notification so clearing is observable, and lists this component in the
	 * enabled-listeners secure setting.
	 */
	private void grant() {
		shadowOf(service).addActiveNotification("a", 1, new Notification());
		Settings.Secure.putString(service.getContentResolver(), "enabled_notification_listeners",
				"com.evmerix.clearall/.NLService");
	}

	@Test
	public void startWithAccessClearsAll() {
		grant();
		var c = Robolectric.buildActivity(MainActivity.class).setup();
		// Zero left shows the broadcast reached the receiver.
		assertEquals(0, service.getActiveNotifications().length);
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void okayOpensSettingsAndReturnClearsAll() {
		var c = Robolectric.buildActivity(MainActivity.class).setup();
		var d = getLatestAlertDialog();
		c.stop().restart();
		// Restarting while still without access must keep the same dialog rather than show
		// another.
		assertSame(d, getLatestAlertDialog());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs queued main-thread work so the click's effects are settled before asserting.
		idleMainLooper();
		assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(c.get()).getNextStartedActivity().getAction());
		assertFalse(c.get().isFinishing());
		grant();
		c.stop().restart();
		// Lets the broadcast sent on restart be delivered before checking the count.
		idleMainLooper();
		assertEquals(0, service.getActiveNotifications().length);
		assertTrue(c.get().isFinishing());
	}
}
