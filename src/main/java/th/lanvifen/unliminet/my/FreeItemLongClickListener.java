/*
 * Forwards each long click to the ServiceFragment's onFreeServiceLongClick and returns true,
 * marking the long click consumed.
 */
package th.lanvifen.unliminet.my;

import android.view.View;
import android.widget.AdapterView;

class FreeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ServiceFragment target;

    FreeItemLongClickListener(ServiceFragment target) {
        this.target = target;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        target.onFreeServiceLongClick(parent, position);
        return true;
    }
}
