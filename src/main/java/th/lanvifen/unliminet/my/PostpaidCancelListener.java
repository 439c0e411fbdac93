/*
 * Dialog button handler that only records a Postpaid/Confirmation/Cancel event through
 * MainActivity.onTrackEvent. The stored preferences are left untouched.
 */
package th.lanvifen.unliminet.my;

import android.content.DialogInterface;

class PostpaidCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    PostpaidCancelListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        activity.onTrackEvent("Postpaid", "Confirmation", "Cancel");
    }
}
