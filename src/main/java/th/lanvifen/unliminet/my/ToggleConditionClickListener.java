/*
 * Sends each click on its view, with the clicked view, to DetailActivity.onToggleCondition.
 */
package th.lanvifen.unliminet.my;

import android.view.View;

class ToggleConditionClickListener implements View.OnClickListener {
    final DetailActivity activity;

    ToggleConditionClickListener(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onToggleCondition(view);
    }
}
