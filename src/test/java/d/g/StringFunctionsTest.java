/*
 * Checks the StringsKt helpers with the same trailing arguments their callers pass: split by
 * characters or by whole delimiter strings, contains for a char or a sequence, startsWith and
 * replace. The expected lists show that split keeps every empty part. A delimiter at either end,
 * or two delimiters next to each other, each produce an empty string.
 */
package d.g;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringFunctionsTest {

    /** Split as its callers call it: case kept, no limit (mask 6). */
    private static Object splitChars(String s, String delimiters) {
        return StringsKt.split(s, delimiters.toCharArray(), false, 0, 6, null);
    }

    private static Object splitStrings(String s, String... delimiters) {
        return StringsKt.split(s, delimiters, false, 0, 6, null);
    }

    @Test
    public void splitByCharsKeepsEmptyPartsBetweenAndAroundDelimiters() {
        assertEquals(asList("a", "", "b"), splitChars("a  b", " "));
        assertEquals(asList("", "a", ""), splitChars(" a ", " "));
        assertEquals(asList("1.1"), splitChars("1.1", " "));
        assertEquals(asList(""), splitChars("", " "));
        // Any of the listed characters splits the text, and the trailing comma adds a final empty
        // part.
        assertEquals(asList("a", "b", "c", ""), splitChars("a,b;c,", ",;"));
    }

    @Test
    public void splitByStringsCutsAroundWholeDelimiters() {
        assertEquals(asList("1", "", "2", "3"), splitStrings("1..2.3", "."));
        // Several delimiter strings are tried at each position. A partial match such as a lone "<"
        // does not split, as the next case shows.
        assertEquals(asList("", "a", "b", "c"), splitStrings("<>a<>b-c", "<>", "-"));
        assertEquals(asList("a<b"), splitStrings("a<b", "<>"));
        // An empty delimiter matches at every position, including both ends, so each character
        // ends up between empty parts.
        assertEquals(asList("", "a", "b", ""), splitStrings("ab", ""));
    }

    @Test
    public void containsFindsCharsAndSequences() {
        assertTrue(StringsKt.contains("900_07", '_', false, 2, null));
        assertFalse(StringsKt.contains("*900*07#", '_', false, 2, null));
        assertTrue(StringsKt.contains("*900*07#", "*900*07", false, 2, null));
        assertFalse(StringsKt.contains("*900*07#", "*900*08", false, 2, null));
    }

    @Test
    public void startsWithChecksOnlyThePrefix() {
        assertTrue(StringsKt.startsWith("th", "th", false, 2, null));
        assertTrue(StringsKt.startsWith("thai", "th", false, 2, null));
        assertFalse(StringsKt.startsWith("eth", "th", false, 2, null));
        // A string shorter than the prefix gives false, not an error.
        assertFalse(StringsKt.startsWith("t", "th", false, 2, null));
    }

    @Test
    public void replaceReplacesEveryOccurrence() {
        assertEquals("900*07", StringsKt.replace("900_07", "_", "*", false, 4, null));
        // Matches do not overlap, so each "__" becomes one "*".
        assertEquals("1*2*3", StringsKt.replace("1__2__3", "__", "*", false, 4, null));
        assertEquals("abc", StringsKt.replace("abc", "_", "*", false, 4, null));
    }
}
