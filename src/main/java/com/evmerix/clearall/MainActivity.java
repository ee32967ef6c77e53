/*
 * Asks a notification listener to clear all notifications by broadcast whenever the activity is
 * created or restarted, then finishes. The broadcast is sent only once the secure setting shows
 * this package's listener enabled. Otherwise a non-cancelable dialog sends the user to the
 * listener settings, and the check repeats on return.
 */
package com.evmerix.clearall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;

public class MainActivity extends Activity {
	/**
	 * Kept so that a repeated check does not open a second dialog while one is still showing.
	 */
	private AlertDialog dialog;

	@Override
	protected void onRestart() {
		super.onRestart();
		int rr = 0;
		if (checksettings()) {
			Intent i = new Intent(
					"com.sampledev.nlsexamplez.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
			i.putExtra("command", "clearall");
			sendBroadcast(i);
			rr = 1;
		}
		if (rr == 1)
			finish();
		Log.i("hero", "**********  On restart");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int rr = 0;
		if (checksettings()) {
			Intent i = new Intent(
					"com.sampledev.nlsexamplez.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
			i.putExtra("command", "clearall");
			sendBroadcast(i);
			rr = 1;
		}
		if (rr == 1)
			finish();
	}

	public boolean checksettings() {
		boolean rr = false;
		String pkgName = getPackageName();
		final String flat = Settings.Secure.getString(getContentResolver(),
				"enabled_notification_listeners");
		// The setting holds all enabled listener components in one string, so a substring match on
		// the package name is used.
		if (flat != null && flat.contains(pkgName)) {
			rr = true;
		} else if (dialog == null || !dialog.isShowing()) {
			Log.i("hero", "**********  Settings page ravali");
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();

			builder.setCancelable(false);
			dialog = builder.setView(inflater.inflate(R.layout.check_settings, null))
					.setPositiveButton("Okay",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									// After the settings screen closes, onRestart runs this check
									// again.
									dialog.cancel();
									Intent intent = new Intent(
											Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
									startActivity(intent);
								}
							}).show();
		}
		// False whenever a dialog was shown or already showing, so callers keep the activity open.
		return rr;
	}
}
