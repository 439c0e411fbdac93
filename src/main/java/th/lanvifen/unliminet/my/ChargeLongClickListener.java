package th.lanvifen.unliminet.my;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes long clicks on the charge list to the fragment, which decides whether to show the share
 * and save popup.
 */
class ChargeLongClickListener implements AdapterView.OnItemLongClickListener {
    final ServiceFragment fragment;

    ChargeLongClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The long click is always consumed, whether or not the quick actions were shown.
        fragment.onChargeServiceLongClick(parent, position);
        return true;
    }
}
