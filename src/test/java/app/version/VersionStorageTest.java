/*
 * Tests VersionStorage against the SharedPreferences file named after the package. saveVersion
 * compares the offered version with the current one, cut at its first space, and with any stored
 * SP_VERSION_NAME. Only a strictly newer version is written, together with SP_VERSION_STATE set to
 * 1. In these cases each non-null offer also refreshes SP_LAST_UPDATE. shouldCheckForUpdate reads
 * that timestamp to decide whether the given number of hours has passed.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionStorageTest {

    private static final long HOUR = 60 * 60 * 1000L;

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    private void assertSaved(String current, String offered) {
        // Clearing first makes each case start with no stored version, so a version saved by the
        // previous call cannot count as "same".
        prefs.edit().clear().commit();
        long before = System.currentTimeMillis();
        new VersionStorage(context, current).saveVersion(offered);
        String msg = current + " -> " + offered;
        assertEquals(msg, offered, prefs.getString("SP_VERSION_NAME", null));
        assertEquals(msg, 1, prefs.getInt("SP_VERSION_STATE", 0));
        long saved = prefs.getLong("SP_LAST_UPDATE", 0);
        // The saved timestamp must fall between the clock readings taken before and after the
        // call.
        assertTrue(msg, saved >= before && saved <= System.currentTimeMillis());
    }

    private void assertOnlyTimestamp(String current, String offered) {
        prefs.edit().clear().commit();
        long before = System.currentTimeMillis();
        new VersionStorage(context, current).saveVersion(offered);
        String msg = current + " -> " + offered;
        assertFalse(msg, prefs.contains("SP_VERSION_NAME"));
        assertFalse(msg, prefs.contains("SP_VERSION_STATE"));
        long saved = prefs.getLong("SP_LAST_UPDATE", 0);
        assertTrue(msg, saved >= before && saved <= System.currentTimeMillis());
    }

    @Test
    public void newerVersionIsStoredWithState() {
        // A longer version whose leading components are equal counts as newer, so 1.1 to 1.1.1 is
        // stored.
        assertSaved("1.1", "1.1.1");
        assertSaved("1.1", "1.2.0");
        assertSaved("1.1.11", "1.1.12");
        // Components compare as numbers, not as text, so 1.10 is newer than 1.9.
        assertSaved("1.9", "1.10");
        assertSaved("1.9.9", "2.0.0");
    }

    @Test
    public void olderOrSameVersionOnlyRefreshesTimestamp() {
        assertOnlyTimestamp("1.1.1", "1.1");
        assertOnlyTimestamp("1.2", "1.1.5");
        assertOnlyTimestamp("1.1.12", "1.1.11");
        assertOnlyTimestamp("1.1", "1.1");
        assertOnlyTimestamp("1.10", "1.9");
    }

    @Test
    public void storedVersionCountsAsSame() {
        // With 1.3 already stored, offering 1.3 again is not newer, even though it beats the
        // current 1.1.
        prefs.edit().putString("SP_VERSION_NAME", "1.3").commit();
        new VersionStorage(context, "1.1").saveVersion("1.3");
        assertFalse(prefs.contains("SP_VERSION_STATE"));
        assertTrue(prefs.contains("SP_LAST_UPDATE"));
    }

    @Test
    public void nullVersionStoresNothing() {
        new VersionStorage(context, "1.1").saveVersion(null);
        // A null offer writes no keys at all, not even the timestamp.
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void currentVersionIsCutAtFirstSpace() {
        // "1.2 beta (build 7)" compares as 1.2, so offering 1.2 is the same version and only the
        // timestamp changes.
        assertOnlyTimestamp("1.2 beta (build 7)", "1.2");
        assertSaved("1.2 beta", "1.2.1");
    }

    private boolean dueAfter(long elapsedMillis, int delayHours) {
        // Backdates the last check by elapsedMillis, so the delay can be tested without waiting.
        prefs.edit().putLong("SP_LAST_UPDATE", System.currentTimeMillis() - elapsedMillis).commit();
        return new VersionStorage(context, "1.0").shouldCheckForUpdate(delayHours);
    }

    @Test
    public void checkIsDueOnceWholeIntervalHasPassed() {
        // With SP_LAST_UPDATE unset, as after setUp, a check is due.
        assertTrue(new VersionStorage(context, "1.0").shouldCheckForUpdate(24));
        // 5 h 1 min elapsed against 5 h is due, while 5 h 59 min against 6 h is not. A zero delay
        // is due at once.
        assertTrue(dueAfter(5 * HOUR + 60_000, 5));
        assertFalse(dueAfter(5 * HOUR + 59 * 60_000, 6));
        assertTrue(dueAfter(25 * HOUR, 24));
        assertFalse(dueAfter(HOUR / 2, 1));
        assertTrue(dueAfter(0, 0));
    }
}
