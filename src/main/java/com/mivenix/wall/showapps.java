/*
 * Activity that shows the app wall. onCreate makes sure the CpiWallSdk singleton exists, wires
 * three buttons and, if JsonUtils reports a network, starts LoadAppsTask with a query built from
 * the package name, country code, the advertising id from the launching intent, the OS release and
 * the category. LoadAppsTask fetches off the main thread, parses the Result array into ItemRecent
 * objects, flattens them into four parallel arrays and passes them to setAdapterToListView. A row
 * click there opens the link at the same index. Back presses are ignored, so the buttons are the
 * way out.
 */
package com.mivenix.wall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class showapps extends AppCompatActivity {
    private ItemRecent itemRecent;
    /**
     * Filled by LoadAppsTask.onPostExecute; it is created empty in each onCreate.
     */
    List<ItemRecent> listItemRecent;
    private String category;
    private String category_2;
    private String package_name;
    public static String PACKAGE_NAME;
    /**
     * Four parallel lists filled in the same loop, so index i in each refers to the same app.
     */
    ArrayList<String> allIconUrl;
    ArrayList<String> allAppName;
    ArrayList<String> allLink;
    ArrayList<String> allDesc;
    /**
     * Created empty in onCreate and replaced by toArray as items are added; allArrayLink is what
     * the row click handler reads.
     */
    String[] allArrayAppName;
    String[] allArrayIconUrl;
    String[] allArrayLink;
    String[] allArrayDesc;
    Button button_no;
    Button button_rate;
    Button button_yes;
    private String AdId;
    private ListView listView1;
    JsonUtils jsonUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content_apps);

        // Must come before the getPackageName and getCountryCode calls below and in the query,
        // since they read the SDK's static context.
        CpiWallSdk.create(this, "API_KEY");
        Log.w(TAG, "Package Name"+CpiWallSdk.getPackageName());
        Log.w(TAG, "Package Name"+CpiWallSdk.getSdkVersion());
        listItemRecent = new ArrayList<ItemRecent>();
        allIconUrl = new ArrayList<>();
        allAppName = new ArrayList<>();
        allLink = new ArrayList<>();
        allDesc = new ArrayList<>();
        // Zero-length arrays; toArray later replaces them with arrays sized to their lists.
        allArrayIconUrl = new String[allIconUrl.size()];
        allArrayAppName = new String[allAppName.size()];
        allArrayLink = new String[allLink.size()];
        allArrayDesc = new String[allDesc.size()];
        Installation installation = new Installation();

        String ip = "";
        // Extras are read only when the intent carries any; otherwise category and AdId stay null
        // when the request is built.
        if(getIntent().getExtras() != null){
            category = getIntent().getStringExtra("category");
            package_name = getIntent().getStringExtra("package_name");
            AdId = getIntent().getStringExtra("AdId");
            // A sender-side "NULL" id is swapped for a fixed token before it goes into the uid
            // parameter.
            if("NULL".equals(AdId)){
                AdId = "ptos";
            }
            Log.i("ReferrerReceiver", String.valueOf(package_name));
        }

        String package_name = getApplicationContext().getPackageName();

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tm.getNetworkCountryIso();
        if (countryCode.equals("")){
            countryCode = "NULL";
        }

        String sdkVersion = Build.VERSION.RELEASE;


        button_no = (Button) findViewById(R.id.button1);
        button_no.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes only this activity, leaving the rest of the task in place.
                showapps.this.finish();


            }
        });

        button_rate = (Button) findViewById(R.id.button2);
        button_rate.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // Tries the Play Store app's scheme first; if no activity handles it,
                    // ActivityNotFoundException falls back to the web store page for the same
                    // package id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s",
                            CpiWallSdk.getPackageName()))));
                }
                catch (ActivityNotFoundException anfe)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s",
                            CpiWallSdk.getPackageName()))));
                }
            }
        });

        button_yes = (Button) findViewById(R.id.button3);
        button_yes.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finishAffinity closes this activity and every activity below it in the task with
                // the same affinity, unlike button_no.
                showapps.this.finishAffinity();


            }
        });

        jsonUtils = new JsonUtils(showapps.this);
        // When offline no request is made and the list stays empty, leaving only the buttons;
        // otherwise the query carries uid from the intent, not from CpiWallSdk.getAdvertisingId.
        if(JsonUtils.isNetworkAvailable(showapps.this))
        {
            //get data from server with php file
            new LoadAppsTask().execute(Config.SERVER_URL + "/api.php?package_name="+ CpiWallSdk.getPackageName()+"&country="+CpiWallSdk.getCountryCode()+"&uid="+AdId+"&ip="+ip+"&sdkVersion="+CpiWallSdk.getSdkVersion()+"&category="+Uri.encode(category));
        }
    }

    public String aid()
    {
        // Gives the id read from the launching intent, possibly the fixed token, or null if there
        // were no extras.
        return AdId;
    }

    /**
     * The empty body swallows back presses, so the three buttons are the only exits.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Sends params[0] and this app's package name as a form-encoded POST and returns the response
     * body. It returns null on an encoding or I/O failure, and that includes a status of 300 or
     * more, because BasicResponseHandler throws HttpResponseException, an IOException, in that
     * case.
     */
    private class PostReviewTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://portal.example/loginapp/extras/routines/reviews.php");

            try {
                // Capacity 2 matches the two pairs added below.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("package_name", getPackageName()));
                nameValuePairs.add(new BasicNameValuePair("string", params[0]));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Execute HTTP Post Request
                ResponseHandler<String> responseHandler =  new BasicResponseHandler();
                return httpclient.execute(httppost, responseHandler);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Shows a progress dialog, fetches the JSON text on a worker thread via
     * JsonUtils.getJSONString, then parses and binds the list on the main thread in onPostExecute.
     */
    private class LoadAppsTask extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(showapps.this);
            // Not cancelable, so the user cannot dismiss it while the fetch runs; onPostExecute
            // dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The dialog is dismissed before parsing, so it closes whether or not the reply is
            // usable.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // A null or empty reply leaves the list unbound and empty.
            if (result == null || result.length() == 0) {
                pDialog.dismiss();

            } else {
                try {
                    // The reply must be an object whose Result key holds an array. A missing key
                    // throws JSONException, which is printed and stops the loop; items added
                    // before then are kept. Example: if element 2 lacks description, elements 0
                    // and 1 are still shown.
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray jsonArray = mainJson.getJSONArray(JsonConfig.RESULT);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        ItemRecent objItem = new ItemRecent();
                        objItem.setAppName(objJson.getString(JsonConfig.APP_NAME));
                        objItem.setImageurl(objJson.getString(JsonConfig.ICON_URL));
                        objItem.setLink(objJson.getString(JsonConfig.LINK));
                        objItem.setDescription(objJson.getString(JsonConfig.DESCRIPTION));
                        listItemRecent.add(objItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Each pass appends one item to all four lists, and toArray returns a new array of
                // the list's size when the one passed is too small. So after n items each array
                // holds n entries in server order; the first pass turns the zero-length array into
                // a length-1 array.
                for (int i = 0; i < listItemRecent.size(); i++) {
                    itemRecent = listItemRecent.get(i);

                    allAppName.add(itemRecent.getAppName());
                    allArrayAppName = allAppName.toArray(allArrayAppName);

                    allIconUrl.add(itemRecent.getImageurl());
                    allArrayIconUrl = allIconUrl.toArray(allArrayIconUrl);

                    allLink.add(itemRecent.getLink());
                    allArrayLink = allLink.toArray(allArrayLink);

                    allDesc.add(itemRecent.getDescription());
                    allArrayDesc = allDesc.toArray(allArrayDesc);
                }
                // Also reached after a JSONException, with whatever items were parsed, possibly
                // none.
                setAdapterToListView(allArrayAppName, allArrayIconUrl, allArrayLink, allArrayDesc);
            }
        }
    }

    /**
     * CustomAdapter gets the names, icon URLs and descriptions; the links stay out of the adapter
     * and are read by the click handler through the row position.
     */
    public void setAdapterToListView(String[] allArrayAppName, String[] allArrayIconUrl, String[] allArrayLink, String[] allArrayDesc) {
        String web[] = {
                "Los mensajes",
                "El Mensajero",
                "Im\u00e1genes de Dios",
                "La Cara de Jes\u00fas" ,
                "Bellas Frases e Imagenes"
        } ;
        int[] imageId = {
                R.drawable.ic_launcher,
                R.drawable.ic_launcher,
                R.drawable.ic_launcher,
                R.drawable.ic_launcher,
                R.drawable.ic_launcher
        };

        CustomAdapter adapter = new CustomAdapter(showapps.this, allArrayAppName, allArrayIconUrl, allArrayDesc);
        listView1=(ListView)findViewById(R.id.menuList);

        listView1.setAdapter(adapter);

        //here is we register the click event.


        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The row position indexes allArrayLink, which lines up with the adapter's arrays
                // because all four were filled in the same loop; the server string is parsed as
                // given.
                Intent viewIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse(allArrayLink[position]));
                startActivity(viewIntent);

            }
        });
    }

    /**
     * Starts an activity given by its fully qualified class name, loaded through this activity's
     * class loader; an unknown name throws ClassNotFoundException, which reaches the caller.
     */
    public void show(String className) throws Exception {
        Intent intent = new Intent(this, this.getActivityClass(className));
        startActivity(intent);
    }

    private Class<? extends Activity> getActivityClass(String target) throws Exception {
        ClassLoader classLoader = this.getClassLoader();
        // The cast is unchecked, so nothing here checks that the class is an Activity.
        return (Class<? extends Activity>) classLoader.loadClass(target);
    }
}
