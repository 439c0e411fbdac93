package d.g;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringFunctionsTest {

    private static Object splitChars(String s, String delimiters, boolean ignoreCase, int limit, int mask) {
        return e_2.a(s, delimiters.toCharArray(), ignoreCase, limit, mask, null);
    }

    private static Object splitStrings(String s, boolean ignoreCase, int limit, int mask, String... delimiters) {
        return e_2.a(s, delimiters, ignoreCase, limit, mask, null);
    }

    @Test
    public void splitByCharsKeepsEmptyPartsBetweenAndAroundDelimiters() {
        assertEquals(asList("a", "", "b"), splitChars("a  b", " ", false, 0, 6));
        assertEquals(asList("", "a", ""), splitChars(" a ", " ", false, 0, 6));
        assertEquals(asList("1.1"), splitChars("1.1", " ", false, 0, 6));
        assertEquals(asList(""), splitChars("", " ", false, 0, 6));
        assertEquals(asList("a", "b", "c", ""), splitChars("a,b;c,", ",;", false, 0, 6));
    }

    @Test
    public void splitByStringsCutsAroundWholeDelimiters() {
        assertEquals(asList("1", "", "2", "3"), splitStrings("1..2.3", false, 0, 6, "."));
        assertEquals(asList("", "a", "b", "c"), splitStrings("<>a<>b-c", false, 0, 6, "<>", "-"));
        assertEquals(asList("a<b"), splitStrings("a<b", false, 0, 6, "<>"));
        assertEquals(asList("", "a", "b", ""), splitStrings("ab", false, 0, 6, ""));
    }

    @Test
    public void splitIgnoresCaseOnlyWhenItsMaskBitIsClear() {
        assertEquals(asList("a", "b", "c"), splitChars("aXbxc", "x", true, 0, 4));
        assertEquals(asList("aXb", "c"), splitChars("aXbxc", "x", true, 0, 6));
        assertEquals(asList("1", "2", "3"), splitStrings("1AND2and3", true, 0, 4, "and"));
        assertEquals(asList("1AND2", "3"), splitStrings("1AND2and3", true, 0, 6, "and"));
        assertEquals(asList("1AND2", "3"), splitStrings("1AND2and3", false, 0, 4, "and"));
    }

    @Test
    public void splitLimitCapsThePartsWhenItsMaskBitIsClear() {
        assertEquals(asList("a", "b,c,d"), splitChars("a,b,c,d", ",", false, 2, 2));
        assertEquals(asList("a,b,c,d"), splitChars("a,b,c,d", ",", false, 1, 2));
        assertEquals(asList("1", "2", "3.4"), splitStrings("1.2.3.4", false, 3, 2, "."));
        assertEquals(asList("a", "b", "c"), splitChars("a,b,c", ",", false, 2, 6));
    }

    @Test
    public void containsFindsCharsAndSequences() {
        assertTrue(e_2.a("900_07", '_', false, 2, null));
        assertFalse(e_2.a("*900*07#", '_', false, 2, null));
        assertTrue(e_2.a("aBc", 'b', true, 0, null));
        assertFalse(e_2.a("aBc", 'b', true, 2, null));
        assertTrue(e_2.a((CharSequence) "*900*07#", (CharSequence) "*900*07", false, 2, null));
        assertFalse(e_2.a((CharSequence) "*900*07#", (CharSequence) "*900*08", false, 2, null));
        assertTrue(e_2.a((CharSequence) "ABC", (CharSequence) "bc", true, 0, null));
        assertFalse(e_2.a((CharSequence) "ABC", (CharSequence) "bc", true, 2, null));
    }

    @Test
    public void startsWithChecksOnlyThePrefix() {
        assertTrue(e_2.a("th", "th", false, 2, null));
        assertTrue(e_2.a("thai", "th", false, 2, null));
        assertFalse(e_2.a("eth", "th", false, 2, null));
        assertFalse(e_2.a("t", "th", false, 2, null));
        assertTrue(e_2.a("TH", "th", true, 0, null));
        assertFalse(e_2.a("TH", "th", true, 2, null));
    }

    @Test
    public void replaceReplacesEveryOccurrence() {
        assertEquals("900*07", e_2.a("900_07", "_", "*", false, 4, null));
        assertEquals("1*2*3", e_2.a("1__2__3", "__", "*", false, 4, null));
        assertEquals("abc", e_2.a("abc", "_", "*", false, 4, null));
        assertEquals("1-2-3", e_2.a("1x2X3", "x", "-", true, 0, null));
        assertEquals("1-2X3", e_2.a("1x2X3", "x", "-", true, 4, null));
    }
}
