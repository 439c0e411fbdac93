/*
 * First configuration step: a list of product types shown through TypeAdapter. Clicks go through
 * TypeItemClickListener, which reads this fragment's package-visible adapter and listener fields
 * and reports the chosen type id to the host activity.
 */
package th.lanvifen.unliminet.my.widget;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import th.lanvifen.unliminet.my.binding.WidgetPackageBinding;

public class TypeSelectFragment extends Fragment {

    TypeAdapter adapter;
    TypeSelectListener listener;

    /**
     * Intentionally empty; TypeItemClickListener calls it too.
     */
    final void log(String message) {
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        // The host activity must implement TypeSelectListener, or this cast throws
        // ClassCastException.
        listener = (TypeSelectListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        WidgetPackageBinding binding = WidgetPackageBinding.inflate(inflater, container, false);
        adapter = new TypeAdapter(getActivity());
        binding.packageList.setAdapter(adapter);
        binding.packageList.setOnItemClickListener(new TypeItemClickListener(this));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so TypeItemClickListener stops forwarding clicks after destruction.
        listener = null;
        log("onDestroy");
    }

    interface TypeSelectListener {
        void onTypeSelected(String type);
    }
}
