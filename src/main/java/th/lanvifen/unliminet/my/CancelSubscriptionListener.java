/*
 * Dialog button handler that logs a Product/Cancel event with the offer's code on DetailActivity
 * and takes no other action.
 */
package th.lanvifen.unliminet.my;

import android.content.DialogInterface;

class CancelSubscriptionListener implements DialogInterface.OnClickListener {
    final DetailActivity activity;

    CancelSubscriptionListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.logEvent("Product", "Cancel", activity.offer.getCode());
    }
}
