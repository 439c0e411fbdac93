/*
 * Passes each tap on a charge-service row to ServiceFragment.onChargeServiceClick with only the
 * list and the position. The row view and the item id are not passed on.
 */
package th.lanvifen.unliminet.my;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards a tap on a charge-service row to the fragment.
 */
class ChargeItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceFragment target;

    ChargeItemClickListener(ServiceFragment target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        target.onChargeServiceClick(parent, position);
    }
}
