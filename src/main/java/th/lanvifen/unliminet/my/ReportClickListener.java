/*
 * Each click on its view calls DetailActivity.reportPackage. The clicked view is not passed on.
 */
package th.lanvifen.unliminet.my;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final DetailActivity activity;

    ReportClickListener(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reportPackage();
    }
}
