/*
 * Handles a pick from a list dialog of charge amounts. It closes the dialog, asks the activity to
 * confirm a transfer of the chosen amount to the stored number, then records a tracking event with
 * the same amount.
 */
package th.lanvifen.unliminet.my;

import android.content.DialogInterface;

class ChargeOptionListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final String phoneNumber;

    ChargeOptionListener(MainActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it closes even when the pick matches no amount.
        dialog.dismiss();

        // which is the picked item's position: 0, 1 and 2 map to 20, 50 and 100 (tracked as "50"
        // and 50L for item 1), and any other value is only logged, with no transfer.
        switch (which) {
            case 0:
                activity.confirmTransfer(phoneNumber, 20);
                activity.trackEvent("Charge Service", "TRANSFER_MONEY", "20", 20L);
                break;
            case 1:
                activity.confirmTransfer(phoneNumber, 50);
                activity.trackEvent("Charge Service", "TRANSFER_MONEY", "50", 50L);
                break;
            case 2:
                activity.confirmTransfer(phoneNumber, 100);
                activity.trackEvent("Charge Service", "TRANSFER_MONEY", "100", 100L);
                break;
            default:
                activity.log("select " + which);
        }
    }
}
