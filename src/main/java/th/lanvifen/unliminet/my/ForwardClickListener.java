/*
 * On each click, calls show on DetailActivity's actionMenu, passing the clicked view.
 */
package th.lanvifen.unliminet.my;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final DetailActivity activity;

    ForwardClickListener(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.actionMenu.show(view);
    }
}
