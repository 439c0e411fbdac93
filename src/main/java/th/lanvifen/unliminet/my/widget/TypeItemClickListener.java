/*
 * Handles clicks in the type list by passing the clicked type id to the fragment's listener.
 */
package th.lanvifen.unliminet.my.widget;

import android.view.View;
import android.widget.AdapterView;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
    final TypeSelectFragment fragment;

    TypeItemClickListener(TypeSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.log("onItemClicked " + position);
        // The listener is null before onActivityCreated and after onDestroy, so those clicks are
        // dropped.
        if (fragment.listener == null) {
            return;
        }
        fragment.listener.onTypeSelected(fragment.adapter.getItem(position));
    }
}
