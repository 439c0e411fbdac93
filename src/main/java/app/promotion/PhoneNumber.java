/*
 * Normalizes a phone number string once, in the constructor. It keeps the result, a validity flag,
 * and a short reason text for when the input is rejected.
 */
package app.promotion;

public class PhoneNumber {

    private String normalizedNumber;
    private boolean valid;
    private final String errorReason;

    public PhoneNumber(final String number) {
        // valid starts true because createNormalizedNumber only ever clears it. That method
        // returns null on success or the reason text on failure, and on failure it leaves
        // normalizedNumber null.
        this.valid = true;
        this.errorReason = createNormalizedNumber(number);
    }

    private String createNormalizedNumber(String number) {
        if (number == null) {
            valid = false;
            return "null";
        }
        // The length check runs on the raw input, before any dashes, spaces or parentheses are
        // removed.
        if (number.length() < 9) {
            valid = false;
            return "< 9";
        }
        if (number.contains("+66")) {
            number = number.replace("+66", "0");
        }
        if (number.contains("-")) {
            number = number.replace("-", "");
        }
        if (number.contains("*") || number.contains("#") || number.contains("+")) {
            valid = false;
            return "special character";
        }
        // Example: +66 81-234-5678 becomes 0 81-234-5678, then 0 812345678, and here 0812345678.
        // Any + still left after replacing +66 has already been rejected above.
        normalizedNumber = number.replace(" ", "").replace("(", "").replace(")", "");
        return null;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getNormalizedNumber() {
        return normalizedNumber;
    }

    /** Checks if the number is usable */
    public boolean isValid() {
        return valid;
    }
}
