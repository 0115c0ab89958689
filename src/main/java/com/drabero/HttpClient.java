/*
 * Posts URL-encoded form data over HTTP and returns the response body, and checks for an active
 * mobile or Wi-Fi connection. post opens an HttpURLConnection with the ReporterConfig timeouts and
 * writes the body from buildQuery as UTF-8. It reads the reply only on HTTP 200. Any exception
 * returns the text collected so far, and the finally block disconnects whenever a connection was
 * opened.
 */
package com.drabero;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HttpClient {

	public static String post(String url, HashMap<String, String> postData) {
		String response = "";
		HttpURLConnection connection = null;
		BufferedWriter writer = null;
		OutputStream outputStream = null;
		BufferedReader bufferedReader = null;

		try {

			URL u = new URL(url);
			connection = (HttpURLConnection) u.openConnection();
			connection.setConnectTimeout(ReporterConfig.connectTimeout);
			connection.setReadTimeout(ReporterConfig.readTimeout);
			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			connection.setDoOutput(true);

			outputStream = connection.getOutputStream();
			writer = new BufferedWriter(new OutputStreamWriter(outputStream,
					"UTF-8"));
			writer.write(buildQuery(postData));
			writer.flush();
			writer.close();
			outputStream.close();

			int responseCode = connection.getResponseCode();
			// For any status other than 200 nothing is read, and "" is returned.
			if (responseCode == HttpURLConnection.HTTP_OK) {

				bufferedReader = new BufferedReader(new InputStreamReader(
						connection.getInputStream()));
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					// Each line gets "\n" appended, so the substring below removes only the last
					// one: lines "a" and "b" give "a\nb". With an empty body, substring(0, -1)
					// throws, and the catch returns "".
					response += line + "\n";
				}

				bufferedReader.close();
				// Drop the trailing line break
				response = response.substring(0, response.length() - 1);
			}

			return response;

		} catch (Exception e) {
			return response;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	/**
	 * Joins the entries as key=value with "&" only between pairs, in HashMap iteration order,
	 * URL-encoding both sides; {Tipo: "a b"} gives "Tipo=a+b". Any exception ends the loop, and
	 * the partial string built so far is sent.
	 */
	private static String buildQuery(HashMap<String, String> postData) {

		StringBuilder content = new StringBuilder();

		try {
			Iterator<Map.Entry<String, String>> it = postData.entrySet().iterator();
			boolean first = true;
			while (it.hasNext()) {
				if (first) {
					first = false;
				} else {
					content.append("&");
				}
				Map.Entry<String, String> pairs = it.next();
				content.append(URLEncoder.encode(pairs.getKey(), "UTF-8"));
				content.append("=");
				content.append(URLEncoder.encode(pairs.getValue(), "UTF-8"));
			}
		} catch (Exception e) {
		}

		return content.toString();
	}

	/**
	 * Returns true only when the active network's type is mobile or Wi-Fi. No active network, any
	 * other type, or an exception gives false. The active network is fetched again on each pass of
	 * the loop.
	 */
	public static boolean isNetworkAvailable(Context context) {
		int[] networkTypes = { ConnectivityManager.TYPE_MOBILE,
				ConnectivityManager.TYPE_WIFI };
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			for (int networkType : networkTypes) {
				NetworkInfo activeNetworkInfo = connectivityManager
						.getActiveNetworkInfo();
				if (activeNetworkInfo != null
						&& activeNetworkInfo.getType() == networkType)
					return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}
}
