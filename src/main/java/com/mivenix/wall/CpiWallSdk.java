/*
 * Process-wide singleton that keeps the application context, which static helpers use to report
 * the package name, the network country code and an advertising id; the OS release string needs no
 * context. create() must run before getPackageName, getCountryCode or getAdvertisingId, because
 * they read the static context set in init; showapps calls create() at the start of onCreate.
 * getAdvertisingId starts a one-off background lookup and returns whatever an earlier lookup left
 * in the shared volatile field.
 */
package com.mivenix.wall;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static android.content.ContentValues.TAG;

public class CpiWallSdk
{
    /**
     * Set in init to the application context; getPackageName and getCountryCode dereference it, so
     * they throw NullPointerException until create() has run.
     */
    private static Context context;

    private static volatile CpiWallSdk instance;
    /**
     * Written on the worker thread in getAdvertisingId and read by later callers; volatile makes
     * that write visible across threads. Stays null until a lookup succeeds.
     */
    private static volatile String AdId;

    public static String packageName;
    public static CpiWallSdk create(@NonNull Context context, @NonNull String apiKey)
    {
        // Double-checked locking: the unlocked check skips the lock once the instance exists, and
        // the check inside the lock stops two racing threads from each building one. Later calls
        // get the first instance back and their own context and key are not used.
        if (instance == null)
        {
            synchronized (CpiWallSdk.class)
            {
                if (instance == null)
                {
                    instance = new CpiWallSdk(context, apiKey);
                }
            }
        }
        return instance;
    }

    public static CpiWallSdk getInstance()
    {
        // Never builds an instance; it throws IllegalStateException until create() has run.
        if (instance == null)
        {
            synchronized (CpiWallSdk.class)
            {
                if (instance == null)
                {
                    throw new IllegalStateException("You need to call create() at least once to create an instance");
                }
            }
        }
        return instance;
    }

    private CpiWallSdk(@NonNull Context context, @NonNull String apiKey)
    {
        init(context);
    }

    private void init(Context ctx)
    {
        context = ctx.getApplicationContext();
    }

    public static String getPackageName()
    {
       return context.getPackageName();
    }

    public static String getSdkVersion(){
       return Build.VERSION.RELEASE;
    }

    public static String getCountryCode(){
        TelephonyManager tm = (TelephonyManager) CpiWallSdk.context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tm.getNetworkCountryIso();
        // An empty ISO code becomes the literal "NULL", so the country query parameter is never
        // blank.
        if (countryCode.equals("")){
            countryCode = "NULL";
        }
        return countryCode;
    }

    // The id is fetched in the background; this returns the value from an earlier fetch, if any.
    public static String getAdvertisingId() {

        // A new single-thread executor is made on each call; shutdown() below only refuses new
        // tasks, so the queued lookup still runs after this method has returned.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // getAdvertisingIdInfo blocks while it talks to Google Play services, which is
                    // why it runs off the caller's thread.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

                    if (adInfo != null) {

                        AdId = adInfo.getId();

                        Log.w(TAG, "Advertising"+adInfo.getId());
                    }
                } catch (IOException e) {
                    // Unrecoverable error connecting to Google Play services (e.g., the old version of the service doesn't support getting AdvertisingId).
                    Log.e(TAG, "Could not fetch advertising id", e);
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Google Play services is not available entirely.
                    Log.e(TAG, "Could not fetch advertising id, Google Play Service not available", e);
                } catch (GooglePlayServicesRepairableException e) {
                    // Encountered a recoverable error connecting to Google Play services.
                    Log.e(TAG, "Could not fetch advertising id, Google Play Service need repairing", e);
                } catch (Exception e) {
                    Log.e(TAG, "Could not fetch advertising id", e);
                }

            }
        });
        executor.shutdown();
        // Returns the value from an earlier lookup, not from the one just queued, so on the first
        // call it may still be null.
        return AdId;
    }

}
