/*
 * Shows the free and charge service lists and turns taps on them into dial-code confirmations.
 * Clicks and long clicks reach the handlers here through small listener classes. Long clicks set
 * selectedService and open the share/save popup. Clicks either confirm a code with confirmService,
 * open the day-giveaway choices, or pass the service to the host through Callback. The host
 * activity must implement Callback, and it must be a MainActivity for the number-entry flow, which
 * stores and reloads the service through its preferences.
 */
package th.lanvifen.unliminet.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import app.promotion.ListViewHeights;
import app.promotion.PromoItem;
import app.quickaction.ActionItem;
import app.quickaction.QuickAction;
import th.lanvifen.unliminet.my.binding.ServiceBinding;

public class ServiceFragment extends Fragment {
    private ServiceBinding binding;
    private QuickAction quickActions;
    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the fragment is
     * attached.
     */
    Callback callback;
    /**
     * Set by the long-click handlers and read by QuickActionListener when the user picks a popup
     * action.
     */
    PromoItem selectedService;

    public interface Callback {
        void onTrackEvent(String category, String action, String label);
        void onServiceSelected(PromoItem service);
        void onFreeServiceClicked(PromoItem service);
        void onPickContact(PromoItem service);
        void onChargeServiceClicked(PromoItem service);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ServiceBinding.inflate(inflater, container, false);
        ArrayAdapter<PromoItem> freeAdapter = new ChoiceAdapter(getActivity(),
                R.layout.service_item,
                R.array.free_service_code,
                R.array.free_service_name);
        binding.listFree.setAdapter(freeAdapter);
        binding.listFree.setOnItemClickListener(new FreeItemClickListener(this));
        binding.listFree.setOnItemLongClickListener(new FreeItemLongClickListener(this));
        ListViewHeights.measureListViewHeight(binding.listFree);

        ArrayAdapter<PromoItem> chargeAdapter = new ChoiceAdapter(getActivity(),
                R.layout.service_item,
                R.array.charge_service_code,
                R.array.charge_service_name);
        // With no charge services, the charge title is hidden, and listCharge gets no adapter and
        // no listeners.
        if (chargeAdapter.isEmpty()) {
            binding.titleCharge.setVisibility(View.GONE);
        } else {
            binding.listCharge.setAdapter(chargeAdapter);
            ListViewHeights.measureListViewHeight(binding.listCharge);
            binding.listCharge.setOnItemClickListener(new ChargeItemClickListener(this));
            binding.listCharge.setOnItemLongClickListener(new ChargeLongClickListener(this));
        }

        // setupLinks already tracks through callback; this works because onAttach runs before
        // onCreateView.
        setupQuickActions();
        setupLinks();

        return binding.getRoot();
    }

    /**
     * Returns early without an activity, leaving quickActions unset. Share is added before save,
     * and QuickActionListener relies on that order for positions 0 and 1.
     */
    private void setupQuickActions() {
        if (getActivity() == null) {
            return;
        }
        ActionItem share = new ActionItem();
        share.setTitle(getString(R.string.quick_code_share));
        share.setIcon(getResources().getDrawable(android.R.drawable.ic_menu_share));
        ActionItem save = new ActionItem();
        save.setTitle(getString(R.string.quick_code_save));
        save.setIcon(getResources().getDrawable(android.R.drawable.ic_menu_save));
        quickActions = new QuickAction(getActivity());
        quickActions.addActionItem(share);
        quickActions.addActionItem(save);
        quickActions.setItemListener(new QuickActionListener(this));
    }

    private void setupLinks() {
        binding.checkUpdate.setMovementMethod(LinkMovementMethod.getInstance());
        callback.onTrackEvent("Ads", "check_update", "Store");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement Callback.
        callback = (Callback) activity;
    }

    public void onFreeServiceClick(AdapterView<?> parent, int position) {
        if (getActivity() == null) {
            return;
        }
        PromoItem service = (PromoItem) parent.getAdapter().getItem(position);
        String code = service.getCode();
        // Every click is tracked through the host before the code decides what happens.
        callback.onFreeServiceClicked(service);

        // The destination service opens NumberActivity under request 1118. The service is stored
        // in preferences so that onActivityResult can load it again. The call-back service goes
        // to onServiceSelected, and every other code gets a plain confirmation.
        if (code.equals(getString(R.string.call_destination_service))) {
            Intent intent = new Intent(getActivity(), NumberActivity.class);
            startActivityForResult(intent, 1118);
            ((MainActivity) getActivity()).saveCallService(service);
        } else if (code.equals(getString(R.string.call_back_service))) {
            callback.onServiceSelected(service);
        } else {
            confirmService(service);
        }
    }

    public boolean onFreeServiceLongClick(AdapterView<?> parent, int position) {
        selectedService = (PromoItem) parent.getAdapter().getItem(position);
        // A code ending in '*' gets no popup, and returning false leaves the long press
        // unconsumed. Other codes open the popup anchored at the view returned by
        // getChildAt(position).
        if (selectedService.getCode().endsWith("*")) {
            return false;
        }
        quickActions.show(parent.getChildAt(position));
        return true;
    }

    public void onChargeServiceClick(AdapterView<?> parent, int position) {
        PromoItem service = (PromoItem) parent.getAdapter().getItem(position);
        String code = service.getCode();
        callback.onChargeServiceClicked(service);
        // A balance transfer goes to the host's contact picker. A day giveaway opens a three-row
        // choice list handled by DayGiveawayClickListener. Every other code is confirmed directly.
        if (code.equals(getString(R.string.call_balance_transfer_service))) {
            callback.onPickContact(service);
        } else if (code.equals(getString(R.string.call_day_giveaway_service))) {
            String[] items = getResources().getStringArray(R.array.day_giveaway);
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setItems(items, new DayGiveawayClickListener(this, service));
            dialog.show();
        } else {
            confirmService(service);
        }
    }

    /**
     * Same rule as onFreeServiceLongClick, applied to the charge list.
     */
    public boolean onChargeServiceLongClick(AdapterView<?> parent, int position) {
        selectedService = (PromoItem) parent.getAdapter().getItem(position);
        if (selectedService.getCode().endsWith("*")) {
            return false;
        }
        quickActions.show(parent.getChildAt(position));
        return true;
    }

    void confirmDayGiveaway(PromoItem service, int days, int amount) {
        String code = service.getCode();
        // The dial code is the service code, then the amount, then '#'. For example, code "*300*"
        // with the 6-day choice gives "*300*90#". Cancel has no listener, so it only closes the
        // dialog.
        String dialCode = code + amount + "#";
        String prompt = String.format(getString(R.string.call_day_giveaway_confirm), days, amount);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                .setMessage(prompt).setTitle(service.getName())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialConfirmListener(this, dialCode));
        dialog.show();
    }

    void logInfo(String str) {
        Log.i("ServiceFragment", str);
    }

    private void confirmService(PromoItem service) {
        String prompt;
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        String code = service.getCode();
        // Two codes have fixed prompts of their own; every other code is shown with the
        // call_confirm format. The dialog can't be cancelled by back or an outside tap, so only
        // OK, which calls, or Cancel closes it.
        if (code.equals(getString(R.string.call_5minutes_service))) {
            prompt = getString(R.string.call_5minutes_confirm);
        } else if (code.equals(getString(R.string.call_internet10mb_service))) {
            prompt = getString(R.string.call_internet10mb_confirm);
        } else {
            prompt = String.format(getString(R.string.call_confirm), code);
        }
        dialog.setMessage(prompt).setTitle(service.getName())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new ServiceCallListener(this, code))
                .setCancelable(false);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PromoItem service;
        // Request 1118 returns from NumberActivity. The service is reloaded from MainActivity's
        // preferences because it was stored there when the request started.
        if (requestCode == 1118) {
            logInfo("PHONE_NUMBER_REQUEST " + resultCode);
            if (getActivity() == null) {
                return;
            }
            MainActivity activity = (MainActivity) getActivity();
            service = activity.loadCallService();
            if (service == null) {
                logInfo("Lost callService");
            } else {
                // Result 11 hands the service to the host as a call-back request. Result 18
                // carries the typed digits in the intent's action, and they are placed between the
                // code and '#': code "*111*" with action "0811111111" gives "*111*0811111111#".
                // Any other result code does nothing.
                if (resultCode == 11) {
                    callback.onServiceSelected(service);
                } else if (resultCode == 18) {
                    String action = data.getAction();
                    String code = service.getCode() + action + "#";
                    confirmService(new PromoItem(code, service.getName()));
                }
            }
        } else {
            // Other request codes get the default Fragment handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
