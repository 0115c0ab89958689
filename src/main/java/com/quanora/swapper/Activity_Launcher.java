package com.quanora.swapper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class Activity_Launcher extends Activity {
	Activity activity = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		activity = this;
		// The delays run on a worker thread so the UI thread never blocks; screen changes go back
		// through runOnUiThread.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(200); // Short delay before opening the next screen
					// the code below is executed on the UI thread
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							SharedPreferences preferences;
							preferences = getSharedPreferences("Config", MODE_PRIVATE);
							// A missing "PrimeiraVez" counts as true, so a fresh install shows the
							// slide pager. PageFragment clears the flag.
							if (preferences.getBoolean("PrimeiraVez", true) == true) {
								startActivity(new Intent(Activity_Launcher.this, ScreenSlidePagerActivity.class));
							} else {
								startActivity(new Intent(activity, Activity_Main.class));
							}
						}
					});
					Thread.sleep(1000); // Wait before closing the launcher
					// the code below is executed on the UI thread
					 runOnUiThread(new Runnable() {
						 @Override
						 public void run() {
							 finish();
						 }
					});
				} catch (Exception e) {
				}
			}
		}).start();
	}
}
