/*
 * Sends an error report on a background thread. It returns at once when HttpClient finds no active
 * mobile or Wi-Fi network. Otherwise it reads the app version from the package manager and posts
 * five form fields through HttpClient.post to ReporterConfig.reportUrl.
 */
package com.drabero;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.util.HashMap;

public final class CrashReporter {
	private static String appVersionName = "";
	private static int appVersionCode = 0;

	public static void sendErrorReport(final Context context,
			final String androidVersion, final String device, final String type,
			final String error) {

		if (!HttpClient.isNetworkAvailable(context))
			return;

		// If the package lookup fails, the static version fields keep what an earlier call stored,
		// or "" and 0 on the first call.
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			appVersionName = pInfo.versionName;
			appVersionCode = pInfo.versionCode;
		} catch (Exception e) {
		}

		new Thread(new Runnable() {

			public void run() {
				HashMap<String, String> postData = new HashMap<String, String>();
				postData.put("Android", androidVersion);
				postData.put("Aparelho", device);
				// Example: versionName "1.2" and versionCode 7 give "1.2 (Build 7)".
				postData.put("VersaoApp", appVersionName + " (Build " + String.valueOf(appVersionCode) + ")");
				postData.put("Tipo", type);
				postData.put("Erro", error);

				try {
					HttpClient.post(ReporterConfig.reportUrl, postData);
				} catch (Exception e) {
					Log.d("Erro HTTP", e.getMessage());
				}

			}
		}).start();

	}
}
