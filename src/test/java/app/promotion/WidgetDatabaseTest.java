/*
 * Exercises WidgetDatabase under Robolectric with R.raw.pro as its source. Inserting a widget row
 * builds the "Promotion" database, and the tests read its Code table back directly through a
 * read-only SQLite handle. The row helper opens that handle lazily after the first insertWidget,
 * reuses it for the rest of the test, and closeDb releases it. Other tests check that a badge id
 * keeps one code and that an unknown id gives null.
 */
package app.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import th.lanvifen.unliminet.my.R;

@RunWith(RobolectricTestRunner.class)
public class WidgetDatabaseTest {

    private Context context;
    private WidgetDatabase database;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        database = new WidgetDatabase(context, R.raw.pro);
    }

    @After
    public void closeDb() {
        if (db != null) db.close();
    }

    /**
     * The handle is opened only after insertWidget, so the database file exists by then; later
     * calls in the same test reuse it. Each lookup must match exactly one Code row.
     */
    private Cursor row(String code) {
        if (db == null) {
            database.insertWidget(1, code);
            db = SQLiteDatabase.openDatabase(context.getDatabasePath("Promotion").getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
        }
        // typeof(price) is selected so that assertRow can require price to be stored as an SQLite
        // integer rather than as text.
        Cursor c = db.rawQuery("SELECT type, social, day, price, typeof(price), data, high, low, remark, postpaid"
                + " FROM Code WHERE code = ?", new String[] {code});
        assertEquals(code, 1, c.getCount());
        c.moveToFirst();
        return c;
    }

    private static void assertRow(Cursor c, String type, String social, String day, long price,
                                  String data, String high, String low, String remark, int postpaid) {
        assertEquals(type, c.getString(0));
        assertEquals(social, c.getString(1));
        assertEquals(day, c.getString(2));
        assertEquals(price, c.getLong(3));
        assertEquals("integer", c.getString(4));
        assertEquals(data, c.getString(5));
        assertEquals(high, c.getString(6));
        assertEquals(low, c.getString(7));
        assertEquals(remark, c.getString(8));
        assertEquals(postpaid, c.getInt(9));
        c.close();
    }

    @Test
    public void everyResourceLineIsImported() {
        row("*900*01#").close();
        Cursor c = db.rawQuery("SELECT count(*), sum(postpaid) FROM Code", null);
        c.moveToFirst();
        // The resource yields 17 Code rows, and their postpaid column sums to 5.
        assertEquals(17, c.getInt(0));
        assertEquals(5, c.getInt(1));
        c.close();
    }

    @Test
    public void linesAreSplitIntoColumns() {
        // Columns a line leaves out come back null, while columns present but blank come back as
        // empty strings, as the *920*07# and *930*31# rows show.
        assertRow(row("*910*01#"), "social", "line", "1", 9, "unlimited", null, null, null, 0);
        assertRow(row("*900*01#"), "internet", null, "1", 19, "1GB", "4Mbps", "384Kbps", null, 0);
        assertRow(row("*900*32#"), "internet", null, "31", 599, "30GB", "20Mbps", null, null, 0);
        assertRow(row("*920*07#"), "internet", null, "7", 129, "4GB", "10Mbps", "512Kbps", "", 1);
        assertRow(row("*930*31#"), "social", "facebook", "31", 119, "1GB", "", "", "", 1);
    }

    @Test
    public void widgetRowHoldsOneCodePerBadge() {
        assertEquals(7, database.insertWidget(7, "*900*07#"));
        // A successful insert returns the badge id. A second code for badge 7 is refused with -1,
        // and the first code stays.
        assertEquals(-1, database.insertWidget(7, "*910*08#"));
        assertEquals("*900*07#", database.getCode(7));
    }

    @Test
    public void unknownBadgeHasNoCode() {
        database.insertWidget(7, "*900*07#");
        assertNull(database.getCode(8));
    }
}
