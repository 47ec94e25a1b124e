/*
 * Sets up the main screen as a two-page ViewPager. It starts the wall SDK, and the back key opens
 * the showapps activity, passing the category, package name and advertising id as extras.
 */
package com.mellavan.rosarioalavirgendeguadalupeimagenes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.mivenix.wall.CpiWallSdk;
import com.mivenix.wall.showapps;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        CpiWallSdk.create(this, "API_KEY");
        // Starts the advertising id fetch, so that the id is known by the time the wall opens.
        CpiWallSdk.getAdvertisingId();

        ViewPager pager = (ViewPager) findViewById(R.id.main_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no
                // fragment for that page, so each call builds a new one: TestFragment for page 0
                // and ViewPagerFragment for page 1.
                return position == 0 ? new TestFragment() : new ViewPagerFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    // Back opens the exit wall, which decides whether the app closes.
    @Override
    public void onBackPressed() {
        // This can still be null, for example under the tests, and the wall then receives the text
        // "NULL" instead.
        String adId = CpiWallSdk.getAdvertisingId();
        Intent intent = new Intent(this, showapps.class);
        intent.putExtra("category", getString(R.string.wall_category));
        intent.putExtra("package_name", getPackageName());
        intent.putExtra("AdId", adId == null ? "NULL" : adId);
        // There is no call to super.onBackPressed, so this activity is not finished and stays
        // beneath the wall.
        startActivity(intent);
    }
}
