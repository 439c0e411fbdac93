/*
 * Second configuration step: a list of packages for the type chosen earlier. The type comes from
 * the fragment arguments. Only "internet" builds a DayPacketAdapter from the repository, filtered
 * by the "day" argument. A click turns the chosen packet's star-separated code into a short key
 * and hands it to the host activity's onPackageSelected.
 */
package th.lanvifen.unliminet.my.widget;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import th.lanvifen.unliminet.my.R;
import th.lanvifen.unliminet.my.binding.WidgetPackageBinding;
import th.lanvifen.unliminet.my.util.PacketRepository;
import th.lanvifen.unliminet.my.DayPacketAdapter;

public class PackageListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private PackageSelectListener listener;
    private DayPacketAdapter adapter;

    /**
     * Intentionally empty.
     */
    private void log(String message) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement PackageSelectListener, or this cast throws
        // ClassCastException.
        listener = (PackageSelectListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        WidgetPackageBinding binding = WidgetPackageBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        String type = args.getString("type");
        // With no type, the bare view is returned without an adapter or click handler.
        if (TextUtils.isEmpty(type)) {
            return binding.getRoot();
        }
        binding.packageTitle.setText(R.string.select_promotion);
        // For any other type, adapter stays null.
        if (type.equals("internet")) {
            PacketRepository repository = new PacketRepository(getActivity());
            String cycle = args.getString("day");
            adapter = new DayPacketAdapter(getActivity(), repository.filterByDay(cycle), false, cycle);
        }

        binding.packageList.setAdapter(adapter);
        binding.packageList.setOnItemClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so onItemClick ignores clicks that arrive after detach.
        listener = null;
        log("onDetach");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        log("onItemClicked " + position);
        if (listener == null) {
            return;
        }
        // Splits on '*' and keeps the second part plus the third part without its last character.
        // For example, "*123*45#" splits into "", "123" and "45#", giving "123_45". The code
        // therefore needs at least three parts and a non-empty third part.
        String[] code = adapter.getItem(position).code.split("\\*");
        listener.onPackageSelected(code[1] + "_" + code[2].substring(0, code[2].length() - 1));
    }


    interface PackageSelectListener {
        void onPackageSelected(String packageCode);
    }
}
