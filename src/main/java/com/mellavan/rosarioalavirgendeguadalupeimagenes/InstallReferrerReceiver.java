/*
 * Listens for the install-referrer broadcast, pulls the four utm_* campaign values out of the
 * referrer query string, and sends them with the app's package name to the installs endpoint under
 * Config.SERVER_URL. Parsing happens in onReceive on the main thread, while the request runs off
 * it in ReportInstallTask, whose response goes unused. PACKAGE_NAME is static state refreshed on
 * each broadcast before the URL is built.
 */
package com.mellavan.rosarioalavirgendeguadalupeimagenes;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.mivenix.wall.JsonUtils;

public class InstallReferrerReceiver extends BroadcastReceiver {
	
	public static String PACKAGE_NAME;

    @Override
	public void onReceive(Context context, Intent intent) {
		// This is set before the action check, so any broadcast delivered here updates it, not
		// only referrer ones.
		PACKAGE_NAME = context.getApplicationContext().getPackageName();
		String action = intent.getAction();
		if (action != null) {
			if (TextUtils.equals(action, "com.android.vending.INSTALL_REFERRER")) {
				try {
					String referrer = intent.getStringExtra("referrer");
					String[] segs = referrer.split("&");
					String c1 = "";
					String c2 = "";
					String c3 = "";
					String c4 = "";
					String url;
					// Extract the utm_* campaign values from the referrer string
					for (String seg : segs) {
						if (seg.startsWith("utm_source=")) {
							c1 = seg.substring("utm_source=".length());
							Log.i("ReferrerReceiver", c1);
						}
						if (seg.startsWith("utm_medium=")) {
							c2 = seg.substring("utm_medium=".length());
							Log.i("ReferrerReceiver", c2);
						}
						if (seg.startsWith("utm_campaign=")) {
							c3 = seg.substring("utm_campaign=".length());
							Log.i("ReferrerReceiver", c3);
						}
						if (seg.startsWith("utm_content=")) {
							c4 = seg.substring("utm_content=".length());
							Log.i("ReferrerReceiver", c4);
						}
					}
					url = "";
					url += Config.SERVER_URL + "/installs.php";
					url += "?c1=" + c1;
					url += "&c2=" + c2;
					url += "&c3=" + c3;
					url += "&c4=" + c4;
					url += "&c5=" + PACKAGE_NAME;
					new ReportInstallTask().execute(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private class ReportInstallTask extends AsyncTask<String, Void, String> {
		ProgressDialog pDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return JsonUtils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				if (result.length() == 0) {
				}
			}
		}
		
	}
	
}
