/*
 * Reads the mobile network operator code and SIM operator name once, at construction, and answers
 * every later question from those stored values. Later network changes are not seen; a new
 * instance must be built to pick them up.
 */
package app.promotion;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class CarrierInfo {

    private final String networkOperator;

    private final boolean validNetwork;

    private final String simOperatorName;

    public CarrierInfo(final Context context) {
        TelephonyManager telman = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.networkOperator = telman.getNetworkOperator();
        // Valid means non-empty and exactly five characters long. The characters themselves are
        // not checked, so a six-character code counts as invalid.
        this.validNetwork = !TextUtils.isEmpty(networkOperator) && networkOperator.length() == 5;
        this.simOperatorName = telman.getSimOperatorName();
    }

    /**
     * Returns the SIM operator name
     */
    public String getSimOperatorName() {
        return TextUtils.isEmpty(simOperatorName) ? "" : simOperatorName;
    }

    /**
     * Checks if the network operator code is a valid five-digit code
     */
    public boolean isNetworkValid() {
        return validNetwork;
    }

    /**
     * Checks if the network operator code is 52004, 52099 or 52000.
     */
    public boolean isTrueOperator() {
        // Returning early on an invalid code also keeps equals from running on a null operator
        // string.
        if (!validNetwork) return false;
        if (networkOperator.equals("52004") || networkOperator.equals("52099") || networkOperator.equals("52000"))
            return true;
        return false;
    }

    @Override public String toString() {
        return isNetworkValid() ? networkOperator : "";
    }
}
