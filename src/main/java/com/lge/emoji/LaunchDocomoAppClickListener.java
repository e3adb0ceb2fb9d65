/*
 * Launches an external app from the download screen. It asks the package manager for a launch
 * intent for the first package, tries a second package if that fails, and shows an error toast if
 * neither resolves. Before starting, the intent gets a product id extra.
 */
package com.lge.emoji;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * DECOMATENEMOJIダウンロードActivityのリスナー
 * 
 *
 */
class LaunchDocomoAppClickListener implements OnClickListener {
	final DecomeDownLoaderActivity activity;

	LaunchDocomoAppClickListener(final DecomeDownLoaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Context context = activity.getApplicationContext();
			PackageManager pm = activity.getPackageManager();
			Intent intent = pm.getLaunchIntentForPackage("com.lge.apps.jp.phone");
			if (intent == null) {
				// 見つからない場合は別のパッケージを試す
				intent = pm.getLaunchIntentForPackage("com.lge.apps.jp.p2");
				if (intent == null) {
					Toast toast = Toast.makeText(
							activity.getApplicationContext(),
							context.getResources().getString(
									R.string.error_message_cannot_connect_lgsw),
							Toast.LENGTH_SHORT);
					toast.show();
					return;
				}
			}

			intent.putExtra("pruductID",
					"280");
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
