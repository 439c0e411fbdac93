/*
 * Forwards clicks on ApplyActivity's apply button to its dialCall method.
 */
package th.lanvifen.unliminet.my.widget;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final ApplyActivity activity;

    ApplyClickListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialCall();
    }

}
