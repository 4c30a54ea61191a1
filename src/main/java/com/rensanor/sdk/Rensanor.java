package com.rensanor.sdk;

import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the Rensanor Servers
 */
public class Rensanor {
	private static final String TAG = "Rensanor";

	/**
	 * Address of the Rensanor Servers. The system property rensanor.server replaces it, so that
	 * runs and tests send to a server on this machine.
	 */
	private static final String SERVER = "https://www.rensanor.com";

	/**
	 * Sends an event to the Rensanor Servers as a form POST, on a background thread so that a game
	 * may call it from its UI thread. A failure is logged, never thrown.
	 * 
	 * @param eventName The name of the event.
	 * @param isRensanorDevelopmentMode Should only be needed during Rensanor internal development
	 */
	protected static void sendEvent(final String eventName, final boolean isRensanorDevelopmentMode){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] form = ("eventName=" + URLEncoder.encode(eventName, "UTF-8")
							+ "&isRensanorDevelopmentMode=" + isRensanorDevelopmentMode).getBytes("UTF-8");
					URL url = new URL(System.getProperty("rensanor.server", SERVER) + "/event");
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					connection.setDoOutput(true);
					OutputStream out = connection.getOutputStream();
					out.write(form);
					out.close();
					int responseCode = connection.getResponseCode();
					connection.disconnect();
					if(responseCode != HttpURLConnection.HTTP_OK)
						Log.e(TAG, "Event " + eventName + " answered with " + responseCode);
				} catch (Exception e) {
					Log.e(TAG, "Could not send event " + eventName, e);
				}
			}
		}).start();
	}
}
