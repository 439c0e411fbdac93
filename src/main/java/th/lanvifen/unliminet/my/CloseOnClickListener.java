/*
 * Closes the given NumberActivity on click after setting its result code to 11.
 */
package th.lanvifen.unliminet.my;

import android.view.View;

class CloseOnClickListener implements View.OnClickListener {

    final NumberActivity activity;

    CloseOnClickListener(NumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(11);
        activity.finish();
    }
}
