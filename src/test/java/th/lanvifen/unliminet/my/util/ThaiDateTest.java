/*
 * Checks how ThaiDate formats a yyyy-MM-dd string under the default locale, which each test sets;
 * the before and after methods save and restore it so other tests are unaffected.
 */
package th.lanvifen.unliminet.my.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ThaiDateTest {

    private Locale saved;

    @Before
    public void saveLocale() {
        saved = Locale.getDefault();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void thaiLocaleGivesDayShortThaiMonthAndBuddhistYear() {
        Locale.setDefault(new Locale("th"));
        // Under Thai the year is Buddhist: 2020 plus 543 gives 2563, with a short Thai month name
        // and the day without a leading zero.
        assertEquals("15 มี.ค 2563", new ThaiDate("2020-03-15").toString());
        assertEquals("1 ม.ค 2543", new ThaiDate("2000-01-01").toString());
        assertEquals("31 ธ.ค 2566", new ThaiDate("2023-12-31").toString());
    }

    @Test
    public void thaiLocaleRollsOverOutOfRangeFields() {
        Locale.setDefault(new Locale("th"));
        // Out-of-range fields roll over instead of failing: month 13 of 2020 becomes January 2021
        // (2564), and 29 February 2021 becomes 1 March.
        assertEquals("1 ม.ค 2564", new ThaiDate("2020-13-01").toString());
        assertEquals("1 มี.ค 2564", new ThaiDate("2021-02-29").toString());
    }

    @Test
    public void otherLocalesGetLocaleString() throws Exception {
        Locale.setDefault(Locale.US);
        // Other locales get Date.toLocaleString of the parsed date.
        String expected = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2020-03-15").toLocaleString();
        assertEquals(expected, new ThaiDate("2020-03-15").toString());
    }

    @Test
    public void unparseableTextIsKept() {
        Locale.setDefault(new Locale("th"));
        // Text that does not parse, even the empty string, comes back as given.
        assertEquals("soon", new ThaiDate("soon").toString());
        assertEquals("", new ThaiDate("").toString());
    }
}
