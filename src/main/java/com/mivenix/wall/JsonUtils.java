/*
 * Two network helpers for the wall. isNetworkAvailable checks whether the active network is
 * connected. getJSONString reads the whole response body of a GET into a string. The constructor
 * ignores its context.
 */
package com.mivenix.wall;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonUtils {

    public JsonUtils(Context context) {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, which gives false rather than an exception.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    // GETs the url and returns the body, or null when the request fails.
    public static String getJSONString(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // HttpURLConnection throws an IOException here for error statuses, so error responses
            // also end in null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
