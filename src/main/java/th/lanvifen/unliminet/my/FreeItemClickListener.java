/*
 * Forwards each item click to the ServiceFragment's onFreeServiceClick with the adapter view and
 * position; the clicked view and id are dropped.
 */
package th.lanvifen.unliminet.my;

import android.view.View;
import android.widget.AdapterView;

class FreeItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceFragment target;

    FreeItemClickListener(ServiceFragment target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        target.onFreeServiceClick(parent, position);
    }
}
