package d.g;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringFunctionsTest {

    /** Split as its callers call it: case kept, no limit (mask 6). */
    private static Object splitChars(String s, String delimiters) {
        return e_2.a(s, delimiters.toCharArray(), false, 0, 6, null);
    }

    private static Object splitStrings(String s, String... delimiters) {
        return e_2.a(s, delimiters, false, 0, 6, null);
    }

    @Test
    public void splitByCharsKeepsEmptyPartsBetweenAndAroundDelimiters() {
        assertEquals(asList("a", "", "b"), splitChars("a  b", " "));
        assertEquals(asList("", "a", ""), splitChars(" a ", " "));
        assertEquals(asList("1.1"), splitChars("1.1", " "));
        assertEquals(asList(""), splitChars("", " "));
        assertEquals(asList("a", "b", "c", ""), splitChars("a,b;c,", ",;"));
    }

    @Test
    public void splitByStringsCutsAroundWholeDelimiters() {
        assertEquals(asList("1", "", "2", "3"), splitStrings("1..2.3", "."));
        assertEquals(asList("", "a", "b", "c"), splitStrings("<>a<>b-c", "<>", "-"));
        assertEquals(asList("a<b"), splitStrings("a<b", "<>"));
        assertEquals(asList("", "a", "b", ""), splitStrings("ab", ""));
    }

    @Test
    public void containsFindsCharsAndSequences() {
        assertTrue(e_2.a("900_07", '_', false, 2, null));
        assertFalse(e_2.a("*900*07#", '_', false, 2, null));
        assertTrue(e_2.a((CharSequence) "*900*07#", (CharSequence) "*900*07", false, 2, null));
        assertFalse(e_2.a((CharSequence) "*900*07#", (CharSequence) "*900*08", false, 2, null));
    }

    @Test
    public void startsWithChecksOnlyThePrefix() {
        assertTrue(e_2.a("th", "th", false, 2, null));
        assertTrue(e_2.a("thai", "th", false, 2, null));
        assertFalse(e_2.a("eth", "th", false, 2, null));
        assertFalse(e_2.a("t", "th", false, 2, null));
    }

    @Test
    public void replaceReplacesEveryOccurrence() {
        assertEquals("900*07", e_2.a("900_07", "_", "*", false, 4, null));
        assertEquals("1*2*3", e_2.a("1__2__3", "__", "*", false, 4, null));
        assertEquals("abc", e_2.a("abc", "_", "*", false, 4, null));
    }
}
