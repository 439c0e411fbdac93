/*
 * Sends each click on its view to DetailActivity.onAutoRenewalCancellation, passing the clicked
 * view along unchanged.
 */
package th.lanvifen.unliminet.my;

import android.view.View;

class AutoRenewalClickListener implements View.OnClickListener {
    final DetailActivity activity;

    AutoRenewalClickListener(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onAutoRenewalCancellation(view);
    }
}
