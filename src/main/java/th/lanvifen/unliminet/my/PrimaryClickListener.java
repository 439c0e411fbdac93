/*
 * Each click on its view calls DetailActivity.confirmPromotion. The clicked view is not passed on.
 */
package th.lanvifen.unliminet.my;

import android.view.View;

class PrimaryClickListener implements View.OnClickListener {
    final DetailActivity activity;

    PrimaryClickListener(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmPromotion();
    }
}
