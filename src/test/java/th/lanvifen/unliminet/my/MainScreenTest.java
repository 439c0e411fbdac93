/*
 * Drives MainActivity under Robolectric and checks the main screen: the day tabs and their packet
 * lists, the new-arrival icon, the options menu and the prepaid/postpaid switch. The static
 * helpers are also used by ServiceTest and StartTest. start builds an activity and drains the main
 * looper, dayList reaches through the pager adapter to a page's list, and codes reads the dialling
 * code from each laid-out row. State carries between steps and restarts through the app's own
 * shared preferences, which the tests seed and read through prefs.
 */
package th.lanvifen.unliminet.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The app's preference file, named after the package, where the tests seed and read the
     * postpaid flag and the new-arrival sets; the language setting is read from the default
     * preferences instead.
     */
    private final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

    /**
     * Runs the activity through its full setup lifecycle, then drains the main looper so anything
     * posted during setup has run before the caller inspects views; start(null) is used for a
     * fresh launch and a captured started intent for a restart.
     */
    static MainActivity start(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Goes through the pager adapter's fragment for the page because every page's list has the
     * same id; getView() is null until that fragment's view exists, so call this only after start
     * has idled.
     */
    static ListView dayList(MainActivity main, int page) {
        ViewPager pager = main.findViewById(R.id.pager);
        TabPagerManager.TabPagerAdapter adapter = (TabPagerManager.TabPagerAdapter) pager.getAdapter();
        return adapter.getItem(page).getView().findViewById(ViewIds.listInternet);
    }

    /**
     * Reads only the rows the list has laid out as child views, so a list longer than the screen
     * yields only its visible codes; text2 of each row holds the code.
     */
    static List<String> codes(ListView list) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            codes.add(((TextView) list.getChildAt(i).findViewById(R.id.text2)).getText().toString());
        }
        return codes;
    }

    @Test
    public void dayTabsListTheirPacketsAndFollowThePager() {
        MainActivity main = start(null);
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals("Unliminet Packs", main.getTitle().toString());
        // Page 0, the first day tab, lists codes ending 01 and 02 from both the 900 and 910
        // families.
        assertEquals(List.of("*900*01#", "*900*02#", "*910*01#", "*910*02#"), codes(dayList(main, 0)));

        // Each tab or pager change is followed by idle so the other widget's listener has
        // synchronised; here the tab drives the pager, and below the pager drives the tab.
        tabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(List.of("*900*07#", "*900*08#", "*910*07#", "*910*08#"), codes(dayList(main, 1)));

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabHost.getCurrentTab());
        assertEquals(List.of("*900*31#", "*900*32#", "*910*31#", "*910*32#"), codes(dayList(main, 2)));

        // The log is cleared first so get(0) is the analytics hit caused by the switch to tab 3,
        // whose screen name is checked.
        ShadowLog.clear();
        tabHost.setCurrentTab(3);
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").get(0).msg.contains("&cd=Service Screen"));
    }

    @Test
    public void unseenPacketsGetTheNewArrivalIconUntilOpened() {
        // Seeds the seen set for the first day tab with only the first code, so row 0 gets the
        // info icon and row 1, absent from the set, gets the new-arrival icon.
        prefs.edit().putStringSet("NewArrival1dPrePaid", Collections.singleton("*900*01#")).apply();
        MainActivity main = start(null);
        ListView list = dayList(main, 0);
        assertEquals(R.drawable.ic_info, iconOf(list, 0));
        assertEquals(R.drawable.ic_new_releases_red, iconOf(list, 1));

        // Clicking row 1 opens DetailActivity with the packet as JSON in the item extra and adds
        // the packet's code to the seen set.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("item").contains("\"code\":\"*900*02#\""));
        assertTrue(prefs.getStringSet("NewArrival1dPrePaid", null).contains("*900*02#"));
    }

    /**
     * Drawables are compared by the resource id Robolectric records when they are created, since
     * the drawable object itself cannot be matched to a resource id.
     */
    private static int iconOf(ListView list, int row) {
        ImageView icon = list.getChildAt(row).findViewById(R.id.imageViewMore);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void menuShowsTheVersionAndSwitchesTheLanguage() {
        MainActivity main = start(null);
        // The version item shows the version name as a toast.
        shadowOf(main).clickMenuItem(R.id.action_version);
        assertEquals("1.5", ShadowToast.getTextOfLatestToast());

        // Choosing the language stores th in the default preferences and finishes the activity;
        // starting the captured intent replays the restart, after which tab1's label is the Thai
        // string.
        shadowOf(main).clickMenuItem(R.id.action_language);
        assertEquals("th", PreferenceManager.getDefaultSharedPreferences(context).getString("language", null));
        assertTrue(main.isFinishing());
        MainActivity restarted = start(shadowOf(main).getNextStartedActivity());
        TabHost tabHost = restarted.findViewById(android.R.id.tabhost);
        assertEquals(context.getString(R.string.type_1day), shadowOf(shadowOf(tabHost).getSpecByTag("tab1")).getIndicatorLabel());
        // The context's resources also resolve to Thai now, so the label check above compares
        // against the Thai text.
        assertEquals("1 วัน", context.getString(R.string.type_1day));
    }

    @Test
    public void postpaidSwitchAsksTheFirstTimeAndTheListsFollow() {
        MainActivity main = start(null);
        // The first switch to postpaid shows a confirmation, and the activity keeps running until
        // the positive button is pressed.
        shadowOf(main).clickMenuItem(R.id.action_postpaid);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.postpaid_alert), shadowOf(alert).getMessage().toString());
        assertFalse(main.isFinishing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming stores postpaid and starts a new activity, whose first day tab lists a single
        // postpaid code.
        assertTrue(prefs.getBoolean("postpaid", false));
        MainActivity postpaid = start(shadowOf(main).getNextStartedActivity());
        assertEquals(List.of("*920*01#"), codes(dayList(postpaid, 0)));

        // The switch back to prepaid restarts at once without a dialog; the next postpaid switch
        // also starts an activity without any button press, so the alert appears only the first
        // time.
        shadowOf(postpaid).clickMenuItem(R.id.action_prepaid);
        assertFalse(prefs.getBoolean("postpaid", true));
        MainActivity prepaid = start(shadowOf(postpaid).getNextStartedActivity());
        assertEquals("*900*01#", codes(dayList(prepaid, 0)).get(0));
        shadowOf(prepaid).clickMenuItem(R.id.action_postpaid);
        assertNotNull(shadowOf(prepaid).getNextStartedActivity());
    }
}
