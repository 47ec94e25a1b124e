/*
 * Robolectric tests of the showapps exit wall. They cover the app list and a row tap, the buttons
 * and back, an empty or failed answer, no network, show and aid, and the order of SDK creation.
 * Each test gets a fresh server from WithStubServer. The open helper reaches the wall the way a
 * user does, through MainActivity's back key, so the wall receives the same extras.
 */
package com.mivenix.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavan.rosarioalavirgendeguadalupeimagenes.MainActivity;
import com.mellavan.rosarioalavirgendeguadalupeimagenes.WithStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ShowAppsTest extends WithStubServer {
    /** Opens the wall as MainActivity does on back; a category, when given, replaces the app's. */
    private static showapps open(String category) throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        Intent intent = shadowOf(main).getNextStartedActivity();
        if (category != null) {
            intent.putExtra("category", category);
        }
        // setup takes the wall through create, start and resume, which starts the fetch.
        // finishTasks then waits for that task and runs what it posted to the main thread.
        showapps wall = Robolectric.buildActivity(showapps.class, intent).setup().get();
        finishTasks();
        return wall;
    }

    private static ListView list(showapps wall) {
        return (ListView) wall.findViewById(R.id.menuList);
    }

    private static void assertNoDialog() {
        // This assumes a dialog was shown during the fetch; the check is that it has been
        // dismissed by the end.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsTheServersAppsAndARowTapOpensItsLink() throws Exception {
        ListView list = list(open(null));
        assertNoDialog();
        // The server's answer file for the default category has three apps, so there are three
        // rows.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Santo Rosario", ((TextView) row.findViewById(R.id.txt)).getText().toString());
        assertEquals("Los misterios con audio", ((TextView) row.findViewById(R.id.desc)).getText().toString());

        // The arguments are the row view, position 1 and id 1, so the tap is on the same row that
        // was checked above.
        list.performItemClick(row, 1, 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.rosario"), intent.getData());
    }

    @Test
    public void buttonsAndBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        showapps wall = open(null);
        wall.onBackPressed();
        // Back on the wall does nothing by itself; only the buttons close it.
        assertFalse(wall.isFinishing());

        wall.findViewById(R.id.button2).performClick();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()),
                shadowOf(app).getNextStartedActivity().getData());
        // Without a store app the web page opens instead.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        // Only the web intent gets a resolver. With checkActivities(true), starting an intent that
        // nothing resolves throws, so the wall has to fall back to the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(app).checkActivities(true);
        wall.findViewById(R.id.button2).performClick();
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());

        // button1 finishes this wall, so a second wall is opened to test button3.
        wall.findViewById(R.id.button1).performClick();
        assertTrue(wall.isFinishing());
        showapps other = open(null);
        other.findViewById(R.id.button3).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void emptyOrFailedAnswerLeavesNoRowsAndNoDialog() throws Exception {
        // The server has no file for "none" and answers with an empty Result, which gives an
        // adapter with zero rows.
        assertEquals(0, list(open("none")).getAdapter().getCount());
        assertNoDialog();
        // With the server stopped, the request fails and the wall never sets an adapter, so
        // getAdapter gives null.
        server.stop();
        assertNull(list(open(null)).getAdapter());
        assertNoDialog();
    }

    @Test
    public void withoutNetworkNothingIsRequested() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, JsonUtils.isNetworkAvailable returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open(null);
        assertTrue(server.requests.isEmpty());
        // Here no dialog is ever created, so getLatestDialog gives null rather than a hidden
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showStartsTheNamedActivityAndAidHidesTheUnknownId() throws Exception {
        showapps wall = open(null);
        // Under Robolectric the advertising id is unknown, and aid returns this fixed text for
        // that case.
        assertEquals("ptos", wall.aid());
        wall.show(MainActivity.class.getName());
        assertEquals(MainActivity.class.getName(),
                shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
        try {
            // show loads the activity class by name, so a name with no class throws
            // ClassNotFoundException.
            wall.show("com.example.NoSuchActivity");
            fail();
        } catch (ClassNotFoundException expected) {
        }
    }

    @Test
    public void sdkMustBeCreatedFirstAndReportsAnUnknownCountryAsNull() throws Exception {
        // Clearing the static instance by reflection undoes creation by earlier tests, so
        // getInstance sees no SDK.
        Field instance = CpiWallSdk.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        try {
            CpiWallSdk.getInstance();
            fail();
        } catch (IllegalStateException expected) {
        }
        CpiWallSdk.create(RuntimeEnvironment.getApplication(), "API_KEY");
        // Robolectric gives no country, so getCountryCode returns the text "NULL".
        assertEquals("NULL", CpiWallSdk.getCountryCode());
    }
}
