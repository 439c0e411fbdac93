/*
 * Covers start-up: SplashActivity's delayed hand-off to MainActivity, the tab remembered on back,
 * and the version check the splash runs against a local AppInfoServer. Each test starts offline
 * with async tasks run inline. splashHandOff builds a splash, advances the clock past its delay
 * and returns the intent it started, which a test can pass to MainScreenTest.start to replay a
 * launch.
 */
package th.lanvifen.unliminet.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TabHost;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.version.VersionLoader;
import example.appinfo.AppInfoServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

    @Before
    public void offline() {
        // AsyncTask work runs on the calling thread so a version fetch completes before
        // assertions, and a null active network makes the app see no connection.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private Intent splashHandOff() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started at setup; only after 1200 ms on the main looper does the splash
        // finish and start the next screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashShowsTheLogoAndOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView logo = splash.findViewById(R.id.imageView);
        assertEquals(R.drawable.splash_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // Starting offline is reported as an analytics event whose action is no.
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").stream()
                .anyMatch(log -> log.msg.contains("&ec=InternetConnection") && log.msg.contains("&ea=no")));
        assertFalse(prefs.getBoolean("initiation", false));

        Intent main = splashHandOff();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With no tab saved, the hand-off carries -1 as lastTab, and the initiation flag is set
        // only by the hand-off.
        assertEquals(-1, main.getIntExtra("lastTab", 0));
        assertTrue(prefs.getBoolean("initiation", false));
    }

    @Test
    public void backSavesTheTabThatTheNextStartOpens() {
        MainActivity main = MainScreenTest.start(null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Back stores the current tab index, and the next splash hand-off brings MainActivity up
        // on that tab.
        main.onBackPressed();
        assertEquals(2, prefs.getInt("lastTab", -1));

        MainActivity next = MainScreenTest.start(splashHandOff());
        assertEquals(2, ((TabHost) next.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void versionCheckStoresTheNewerVersionOnlyWhenDueAndOnline() throws Exception {
        AppInfoServer server = AppInfoServer.start();
        try {
            // Offline, the check stores neither a version nor a check time.
            splashHandOff();
            assertFalse(prefs.contains("SP_VERSION_NAME"));
            assertFalse(prefs.contains("SP_LAST_UPDATE"));

            shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
            // Exactly 24 hours since the last check is not yet due, so the stored time is left as
            // it was and no version is stored.
            long recent = System.currentTimeMillis() - Duration.ofHours(24).toMillis();
            prefs.edit().putLong("SP_LAST_UPDATE", recent).apply();
            splashHandOff();
            assertEquals(recent, prefs.getLong("SP_LAST_UPDATE", 0));
            assertFalse(prefs.contains("SP_VERSION_NAME"));

            // One more hour, 25 in all, is due: the server's newer version is stored and the check
            // time moves forward.
            prefs.edit().putLong("SP_LAST_UPDATE", recent - Duration.ofHours(1).toMillis()).apply();
            splashHandOff();
            assertEquals("1.6", prefs.getString("SP_VERSION_NAME", null));
            assertTrue(prefs.getLong("SP_LAST_UPDATE", 0) > recent);

            // An unknown package gives null from fetchVersion.
            assertNull(new VersionLoader(context).fetchVersion("com.example.unknown", false));
        } finally {
            server.stop();
        }
    }
}
