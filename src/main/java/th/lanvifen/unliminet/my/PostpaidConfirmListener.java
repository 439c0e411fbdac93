/*
 * Stores both the "postpaid_alert" and "postpaid" flags as true, asks MainActivity to recreate
 * itself, and then records the Apply event.
 */
package th.lanvifen.unliminet.my;

import android.content.DialogInterface;

class PostpaidConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    PostpaidConfirmListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        activity.prefs.edit().putBoolean("postpaid_alert", true).putBoolean("postpaid", true).apply();
        activity.recreateActivity();

        activity.onTrackEvent("Postpaid", "Confirmation", "Apply");
    }
}
