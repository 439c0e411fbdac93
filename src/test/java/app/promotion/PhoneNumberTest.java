/*
 * Checks both outcomes of PhoneNumber through the two helpers. A valid input gives a normalized
 * number and no error reason. A rejected input gives the expected reason text and a null
 * normalized number. The cases fix the order of checks: null first, then a length under nine on
 * the raw input, then a special-character check that lets a leading +66 through but rejects '*',
 * '#', a "+1" prefix and a doubled plus.
 */
package app.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneNumberTest {

    private static void assertNormalized(String input, String expected) {
        PhoneNumber number = new PhoneNumber(input);
        assertTrue(input, number.isValid());
        assertNull(input, number.getErrorReason());
        assertEquals(input, expected, number.getNormalizedNumber());
    }

    private static void assertRejected(String input, String reason) {
        PhoneNumber number = new PhoneNumber(input);
        // String.valueOf turns a null input into the text "null", so the failure message still
        // names the case.
        assertFalse(String.valueOf(input), number.isValid());
        assertEquals(String.valueOf(input), reason, number.getErrorReason());
        assertNull(number.getNormalizedNumber());
    }

    @Test
    public void countryCodeDashesSpacesAndBracketsAreRemoved() {
        assertNormalized("+66 81-234-5678", "0812345678");
        assertNormalized("+66812345678", "0812345678");
        assertNormalized("(081) 234 5678", "0812345678");
        // "12-34-567" is nine characters before stripping, so it passes the length check and
        // normalizes to seven digits.
        assertNormalized("12-34-567", "1234567");
    }

    @Test
    public void nullIsRejected() {
        assertRejected(null, "null");
    }

    @Test
    public void lengthBelowNineIsRejectedBeforeStripping() {
        // "08123456" is eight characters, one under the limit, and the empty string fails the same
        // length check with the same reason.
        assertRejected("08123456", "< 9");
        assertRejected("", "< 9");
    }

    @Test
    public void specialCharactersAreRejected() {
        assertRejected("*123*45678", "special character");
        assertRejected("0812345678#", "special character");
        assertRejected("+1 555 123 4567", "special character");
        assertRejected("++66812345678", "special character");
    }
}
