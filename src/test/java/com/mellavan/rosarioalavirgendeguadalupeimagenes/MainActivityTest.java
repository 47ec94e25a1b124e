/*
 * Robolectric tests of the main screen. They cover the pager's two pages, the extras sent by back,
 * the two lists in TestFragment, the list in ViewPagerFragment, and the random and data-change
 * buttons. The page helper finds a page's fragment by type among those the support fragment
 * manager already holds.
 */
package com.mellavan.rosarioalavirgendeguadalupeimagenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.mivenix.wall.showapps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Only fragments the pager has already created are found, which is why the second-page test
     * moves to page 1 first.
     */
    private static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // This fails the test with a message naming the missing page type.
        throw new AssertionError("no " + type.getSimpleName() + " in the pager");
    }

    @Test
    public void startShowsBothPagesAndBackOpensTheWall() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_pager);
        // The adapter's getCount always returns 2.
        assertEquals(2, pager.getAdapter().getCount());

        activity.onBackPressed();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(showapps.class.getName(), intent.getComponent().getClassName());
        // This is the value of R.string.wall_category in this app's resources.
        assertEquals("religion", intent.getStringExtra("category"));
        assertEquals(activity.getPackageName(), intent.getStringExtra("package_name"));
        // Robolectric gives no advertising id, so MainActivity sends the text "NULL".
        assertEquals("NULL", intent.getStringExtra("AdId"));
    }

    @Test
    public void testFragmentShowsBothListsWithTheirCounts() {
        TestFragment fragment = page(Robolectric.setupActivity(MainActivity.class), TestFragment.class);
        for (RecyclerView list : new RecyclerView[] {fragment.mMainRecycle1, fragment.mMainRecycle2}) {
            assertEquals(20, list.getAdapter().getItemCount());
            // A child count above zero shows that rows were actually laid out, not just counted.
            assertTrue(list.getChildCount() > 0);
        }
        // For 20 rows the recycle_info format gives "20 elementos".
        assertEquals("20 elementos", fragment.mMainTvRecycleInfo1.getText().toString());
        assertEquals("20 elementos", fragment.mMainTvRecycleInfo2.getText().toString());
    }

    @Test
    public void viewPagerFragmentShowsItsBackgroundAndList() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) activity.findViewById(R.id.main_pager)).setCurrentItem(1, false);
        // Running the main looper lets the page change finish before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPagerFragment fragment = page(activity, ViewPagerFragment.class);
        assertNotNull(fragment.mPagerBg.getDrawable());
        assertEquals(30, fragment.mPagerRecycleView.getAdapter().getItemCount());
        assertTrue(fragment.mPagerRecycleView.getChildCount() > 0);
    }

    @Test
    public void randomScrollsBothListsToTheShownPositionAndDataChangeReplacesTheLists() {
        TestFragment fragment = page(Robolectric.setupActivity(MainActivity.class), TestFragment.class);
        int position;
        // The test clicks until the position is 12 or more, so the check covers a row further
        // down. Each click qualifies for 8 of the 20 possible values, 12 to 19.
        do {
            fragment.mMainBtnRandom.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The position is read back from the "Posición N" label, so the check uses the number
            // that was actually shown.
            position = Integer.parseInt(fragment.mMainTvRecycleInfo3.getText().toString().replace("Posición ", ""));
        } while (position < 12);
        for (RecyclerView list : new RecyclerView[] {fragment.mMainRecycle1, fragment.mMainRecycle2}) {
            assertNotNull(list.getLayoutManager().findViewByPosition(position));
        }

        // setData runs synchronously on the click, so the counts can be checked without running
        // the looper.
        fragment.getView().findViewById(R.id.main_btn_data_change).performClick();
        // 20 rows plus 10 gives 30.
        assertEquals(30, fragment.mMainRecycle1.getAdapter().getItemCount());
        assertEquals(30, fragment.mMainRecycle2.getAdapter().getItemCount());
        assertEquals("30 elementos", fragment.mMainTvRecycleInfo1.getText().toString());
        assertEquals("30 elementos", fragment.mMainTvRecycleInfo2.getText().toString());
    }
}
