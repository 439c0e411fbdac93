/*
 * Passes each click on its view, with the clicked view, to DetailActivity.onHideNotes.
 */
package th.lanvifen.unliminet.my;

import android.view.View;

class HideNotesClickListener implements View.OnClickListener {
    final DetailActivity activity;

    HideNotesClickListener(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onHideNotes(view);
    }
}
