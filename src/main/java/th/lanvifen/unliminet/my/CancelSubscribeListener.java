/*
 * Dialog button handler that, on any click, reports a "Free Service" / "Cancel" event for the
 * stored phone number through the activity; it leaves the dialog open.
 */
package th.lanvifen.unliminet.my;

import android.content.DialogInterface;

class CancelSubscribeListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final String phoneNumber;

    CancelSubscribeListener(MainActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onTrackEvent("Free Service", "Cancel", phoneNumber);
    }
}
