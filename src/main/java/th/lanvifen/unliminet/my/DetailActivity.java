/*
 * Shows one packet's details and lets the user subscribe, cancel auto-renewal, save the dial code
 * as a contact or report a problem. onCreate takes the packet as JSON from the intent extra or,
 * when the intent has an action, from PacketRepository by that action string, parses it into
 * packet and wraps it in offer, which the display and dialog methods then read. initServices must
 * run before any logEvent or trackPurchase call, since they use the tracker and Firebase instance
 * it sets. Click handling is handed to listener classes constructed with this activity.
 */
package th.lanvifen.unliminet.my;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import app.promotion.CarrierInfo;
import app.promotion.Initializable;
import app.promotion.LanguageSettings;
import app.promotion.ViewUtils;
import app.quickaction.ActionItem;
import app.quickaction.QuickAction;
import th.lanvifen.unliminet.my.util.PacketInfo;
import th.lanvifen.unliminet.my.util.PacketNotes;
import th.lanvifen.unliminet.my.util.PacketRepository;
import th.lanvifen.unliminet.my.util.PhoneUri;
import th.lanvifen.unliminet.my.util.ThaiDate;
import th.lanvifen.unliminet.my.binding.ChargeBinding;
import th.lanvifen.unliminet.my.model.Packet;

public class DetailActivity extends Activity implements Initializable {

    /**
     * Null until onCreate parses the JSON, so every method reading it depends on that step having
     * run.
     */
    private Packet packet;
    /**
     * Built in onCreate from packet's fields and the postpaid flag; supplies the code, labels,
     * prices and resource ids that are shown and logged.
     */
    PacketInfo offer;
    private ChargeBinding binding;
    QuickAction actionMenu;

    /**
     * Day count followed by the singular or plural day string, e.g. day 3 gives "3" plus the
     * plural text; reused in titles, descriptions and the contact name.
     */
    String dayText;

    /**
     * Doubles as the notes' expand/collapse state: condition_expand means the notes are hidden and
     * the next toggle shows them.
     */
    private int conditionIcon = R.drawable.condition_expand;
    private Tracker tracker;
    private CarrierInfo networkChecker;
    private FirebaseAnalytics analytics;

    /**
     * Takes a string resource id, not text.
     */
    void showToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Has an empty body, so the calls in onCreate only build their message strings.
     */
    private void debugLog(String message) {
        // logging is disabled
    }

    /**
     * Dials the packet's cancel code through an ACTION_CALL intent built by PhoneUri; without
     * CALL_PHONE the SecurityException is caught and a toast is shown instead.
     */
    final void startCall() {
        PhoneUri phoneNumber = new PhoneUri(this);
        Intent intent = new Intent(Intent.ACTION_CALL, phoneNumber.toUri(packet.getCancel()));
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            showToast(R.string.cannot_make_call);
        }
    }

    /**
     * Joins label, day text and price with spaces. For a social offer the label becomes the app
     * name only for the facebook, line or whatsapp resources; any other name keeps the generic
     * social title.
     */
    final String contactName() {
        int label = offer.getTitleRes();
        if (label == R.string.social) {
            int name = offer.getNameRes();
            if (name == R.string.facebook || name == R.string.line || name == R.string.whatsapp) {
                label = name;
            }
        }
        return getString(label) + " " + dayText + " " + offer.formatPrice();
    }

    /**
     * Builds the quick-action popup with the share item first and the save item second; selections
     * go to ShareActionListener.
     */
    private void setupQuickActions() {
        ActionItem share = new ActionItem();
        share.setTitle(getString(R.string.quick_code_share));
        share.setIcon(getResources().getDrawable(android.R.drawable.ic_menu_share));

        ActionItem save = new ActionItem();
        save.setTitle(getString(R.string.quick_code_save));
        save.setIcon(getResources().getDrawable(android.R.drawable.ic_menu_save));

        actionMenu = new QuickAction(this);
        actionMenu.addActionItem(share);
        actionMenu.addActionItem(save);

        //setup the action item click listener
        actionMenu.setItemListener(new ShareActionListener(this));
    }

    /**
     * The tracker is created and a screen view sent before the first logEvent call, which would
     * otherwise hit a null tracker. The Network event is logged only when CarrierInfo reports a
     * valid network.
     */
    @Override
    public void initServices() {
        tracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
        tracker.setScreenName("Detail Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        networkChecker = new CarrierInfo(this);
        if (networkChecker.isNetworkValid()) {
            logEvent("Network", networkChecker.toString(), networkChecker.getSimOperatorName());
        }
        analytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Sends with value 0.
     */
    public void logEvent(String category, String action, String label) {
        logEvent(category, action, label, 0);
    }

    /**
     * Requires initServices to have set tracker.
     */
    public void logEvent(String category, String action, String label, long value) {
        HitBuilders.EventBuilder hitBuilder = new HitBuilders.EventBuilder();
        hitBuilder.setCategory(category);
        hitBuilder.setAction(action);
        hitBuilder.setLabel(label);
        hitBuilder.setValue(value);
        tracker.send(hitBuilder.build());
    }

    /**
     * A mismatched SIM operator on a valid network is only logged as a Prohibit event; the dialog
     * is still shown. For a social offer the specific name replaces the title unless it is the
     * combined facebook_line_whatsapp resource, which is a different rule from contactName.
     */
    public void confirmPromotion() {
        if (networkChecker.isNetworkValid() && !networkChecker.isTrueOperator()) {
            // detect different sim operator
            logEvent("Product", "Prohibit", networkChecker.toString());
        }
        int label = offer.getTitleRes();
        if (label == R.string.social) {
            int name = offer.getNameRes();
            if (name != R.string.facebook_line_whatsapp) {
                label = name;
            }
        }
        String packageName = getString(label);
        String packageDay = packageName + " " + dayText;
        // The format string receives the name, the day text and the VAT-inclusive price in that
        // order.
        String message = String.format(getString(R.string.confirm_promotion), packageName, dayText, offer.formatPriceWithVat());
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setTitle(packageDay)
                .setNegativeButton(android.R.string.cancel, new CancelSubscriptionListener(this))
                .setPositiveButton(android.R.string.ok, new CallSubscribeListener(this))
                .show();
    }

    /**
     * Yes hands off to ReportEmailListener; No only dismisses because its listener is null.
     */
    public void reportPackage() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.report_package_confirmation))
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(getString(R.string.report_package))
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new ReportEmailListener(this))
                .show();
    }

    /**
     * With no cancel code there is nothing to dial, so only a toast is shown; otherwise the code
     * is inserted into the confirmation text and OK goes to CancelRenewalCallListener.
     */
    public void onAutoRenewalCancellation(View view) {
        if (packet.getCancel().isEmpty()) {
            showToast(R.string.cannot_make_call);
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.confirm_autorenewal_cancellation, packet.getCancel()))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new CancelRenewalCallListener(this))
                .show();
    }

    /**
     * The stored count rises by one on every call, and the review dialog appears only when the new
     * count is 10 or 18. The count is logged and saved every time, e.g. a stored 9 becomes 10,
     * shows the dialog and stores 10.
     */
    final void showReviewPrompt() {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        int count = prefs.getInt("countSubscriptionApply", 0) + 1;
        if (count == 10 || count == 18) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.review_detail))
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle(getString(R.string.review_title))
                    .setNegativeButton(android.R.string.no, new ReviewCancelListener(this, count))
                    .setPositiveButton(android.R.string.yes, new ReviewRateListener(this, count))
                    .show();
        }
        logEvent("Unliminet", "Apply", "" + count);
        prefs.edit().putInt("countSubscriptionApply", count).apply();
    }

    /**
     * Opens the contacts insert screen with contactName as the name and the dial code as the phone
     * number; a SecurityException becomes a toast.
     */
    final void saveContact() {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, contactName());
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, offer.getCode());
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            showToast(R.string.cannot_save_contact);
        }
    }

    /**
     * Sends the purchase to both Analytics and Firebase. Revenue is the plain price and tax is 7
     * percent of it, e.g. price 100 gives tax 7.0; shipping is zero and quantity one.
     */
    final void trackPurchase() {
        double price = offer.getPrice();
        String label = getString(offer.getTitleRes());
        // generate transaction id from package name and current time in seconds
        String transactionId = offer.getName() + String.valueOf(System.currentTimeMillis()).substring(0, 10);
        // generate product id from package type, number of days and name
        String productId = getString(offer.getTitleRes()) + offer.getDays() + "-" + offer.getName();
        Product product  = new Product();
        product.setName(offer.getName());
        product.setId(productId);
        product.setCategory(label);
        product.setBrand("my");
        product.setVariant(offer.getName());
        product.setPrice(offer.getPrice());
        product.setQuantity(1);
        ProductAction transaction = new ProductAction("purchase");
        transaction.setTransactionId(transactionId);
        transaction.setTransactionAffiliation(label);
        transaction.setTransactionRevenue(price);
        transaction.setTransactionTax(price * 0.07);
        transaction.setTransactionShipping(0.0);
        HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> hitBuilder = new HitBuilders.ScreenViewBuilder();
        hitBuilder.addProduct(product);
        hitBuilder.setProductAction(transaction);
        // Set on the tracker itself, so the currency also applies to later hits from this tracker.
        tracker.set("&cu", "THB"); // Thai Baht
        tracker.send(hitBuilder.build());

        // firebase analytics
        Bundle params = new Bundle();
        // Firebase reads the code and price from packet directly rather than from offer.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, packet.code);
        params.putDouble(FirebaseAnalytics.Param.VALUE, packet.getPrice());
        params.putString(FirebaseAnalytics.Param.CURRENCY, "THB");
        analytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params);
    }

    /**
     * Internet offers get the internet logo, no social logo and a description template chosen by
     * whether a price label exists. Other offers get a logo picked by name resource, falling back
     * to social_logo, and hide the data table when the label equals the unlimited text. The wifi
     * logo stays only for wifi-only offers.
     */
    private void bindPackageInfo() {
        if (offer.getTitleRes() == R.string.internet) {
            binding.promotionLogo.setImageResource(R.drawable.internet_logo);
            binding.socialLogo.setVisibility(View.GONE);
            if (offer.getPriceLabel().length() < 1) {
                binding.description.setText(Html.fromHtml(String.format(getString(R.string.internet_description_no_low), offer.getLabel(), offer.getDataAmount())));
            } else {
                binding.description.setText(Html.fromHtml(String.format(getString(R.string.internet_description), offer.getLabel(), offer.getDataAmount(), offer.getPriceLabel())));
            }
        } else {
            int logo = R.drawable.social_logo;
            int name = offer.getNameRes();
            if (name == R.string.facebook) {
                logo = R.drawable.facebook_logo;
            } else if (name == R.string.line) {
                logo = R.drawable.line_logo;
            } else if (name == R.string.whatsapp) {
                logo = R.drawable.whatsapp_logo;
            }
            binding.socialLogo.setImageResource(logo);
            binding.description.setText(Html.fromHtml(String.format(getString(R.string.social_description), getString(name), offer.formatPrice(), dayText)));
            if (offer.getLabel().equals(getString(R.string.unlimited))) {
                binding.dataTable.getRoot().setVisibility(View.GONE);
            }
        }
        if (!offer.isWifiOnly()) {
            binding.wifiLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: the packet is resolved first, and the activity finishes before any layout or
     * services when none is found; services start before anything logs; views are bound only after
     * offer exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Passed to PacketInfo as 1 or 0 and to PacketNotes.
        final boolean postpaid = prefs.getBoolean("postpaid", false);
        String jsonPackage = getIntent().getStringExtra("item");

        // look up the packet when started with an action
        String action = getIntent().getAction();
        debugLog("action " + action);
        // An action replaces the extra entirely, so a failed lookup leaves jsonPackage null even
        // if the extra was set.
        if (action != null) {
            jsonPackage = new PacketRepository(this).findPacketByCode(action);
        }

        // Covers both a missing extra and a failed lookup.
        if (jsonPackage == null) {
            showToast(R.string.sorry_package_expired);
            finish();
            return;
        }
        // Runs before the title and layout are set.
        new LanguageSettings(this).useSavedLanguage();
        setTitle(getString(R.string.app_name) + getString(R.string.app_brand));
        binding = DataBindingUtil.setContentView(this, R.layout.detail_layout);

        // register services
        initServices();

        // parse json string to packet
        debugLog("Parse json " + jsonPackage);
        packet = new Gson().fromJson(jsonPackage, Packet.class);
        // get day text
        dayText = packet.getDay() + getString(R.string.day);
        // Only counts above 1 get the plural string; 0 keeps the singular.
        if (packet.getDay() > 1)
            dayText = packet.getDay() + getString(R.string.days);
        offer = new PacketInfo(this, packet.code, packet.type, packet.getData(), dayText, packet.getHigh(), packet.getLow(), packet.getPrice(), postpaid ? 1 : 0, "", "");

        // view data
        binding.priceTable.price.setText(Html.fromHtml(String.format(getString(R.string.price_with_vat_detail), offer.formatPrice(), offer.formatPriceWithVat())));
        binding.priceTable.day.setText(dayText);
        binding.code.setText(Html.fromHtml(String.format(getString(R.string.dial_code), offer.getCode())));
        binding.code.setOnClickListener(new ForwardClickListener(this));

        // bind specific package information
        bindPackageInfo();

        // view package information in data table
        String label = offer.getLabel();
        // Empty values fall back to the unlimited text, the maximum text and a dash. The table is
        // filled even when bindPackageInfo has hidden it.
        binding.dataTable.dataFullAmount.setText(label.length() < 1 ? getString(R.string.unlimited) : label);
        String dataAmount = offer.getDataAmount();
        binding.dataTable.highSpeed.setText(dataAmount.length() < 1 ? getString(R.string.maximum) : dataAmount);
        String priceLabel = offer.getPriceLabel();
        if (priceLabel.length() < 1)
            binding.dataTable.lowSpeed.setText("-");
        else
            binding.dataTable.lowSpeed.setText(priceLabel);

        // check time limit
        if (!packet.getTimelimit().isEmpty()) {
            // Shown only when a time limit string exists; otherwise the view keeps its layout
            // visibility.
            ThaiDate timeLimit = new ThaiDate(packet.getTimelimit());
            binding.timelimit.setText(getString(R.string.package_has_time_limit, timeLimit.toString()));
            binding.timelimit.setVisibility(View.VISIBLE);
        }

        debugLog("detail cancel " + packet.getCancel());

        // warning for auto top-up
        if (!packet.getCancel().isEmpty()) {
            // With a cancel code, the warning shows it and opens the cancellation prompt on click.
            // Without one, offers that do not auto-renew hide the warning, while auto-renewing
            // offers keep the layout's own text.
            binding.warningAutoTopUp.setText(String.format(
                    getString(R.string.warning_auto_top_up_cancel), packet.getCancel()));
            binding.warningAutoTopUp.setOnClickListener(new AutoRenewalClickListener(this));
        } else if (!offer.isAutoRenewal()) {
            binding.warningAutoTopUp.setVisibility(View.GONE);
        }

        // view notes and condition
        PacketNotes notes = new PacketNotes(this, packet, postpaid);
        // The condition and notes listeners are attached only when notes exist; with none, both
        // views are hidden.
        if (notes.getNoteCount() > 0) {
            binding.condition.setOnClickListener(new ToggleConditionClickListener(this));
            binding.notes.setOnClickListener(new HideNotesClickListener(this));
            binding.notes.setText(notes.formatNotes());
        } else {
            binding.condition.setVisibility(View.GONE);
            binding.notes.setVisibility(View.GONE);
        }

        // report problem button
        binding.reportProblem.setOnClickListener(new ReportClickListener(this));

        // primary apply button
        binding.applyButton.setOnClickListener(new PrimaryClickListener(this));

        setupQuickActions();
    }

    /**
     * Hides the tapped view and resets the toggle state and icon, keeping them in step with the
     * notes' visibility.
     */
    public void onHideNotes(View view) {
        ViewUtils.hide(view);
        conditionIcon = R.drawable.condition_expand;
        binding.condition.setBackgroundResource(conditionIcon);
    }

    /**
     * Permission is rechecked with checkSelfPermission rather than read from grantResults. Request
     * 1104 dials the cancel code, 1103 dials the subscription code and logs it with value 1, and
     * 1144 saves the contact. The two call cases break out to the cannot-make-call toast when
     * permission is missing or the call throws; 1144 and unknown codes return without it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1104:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startCall();
                    return;
                }
                break;
            case 1103:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        startActivity(new Intent(Intent.ACTION_CALL, offer.getCodeUri()));
                        logEvent("Product", "Subscribe", offer.getCode(), 1);
                        return;
                    } catch (SecurityException ignored) {
                    }
                }
                // fall through to show can't make a call message
                break;
            case 1144:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    saveContact();
                    logEvent("Quick Action", "Apply", "Save");
                } else {
                    showToast(R.string.cannot_save_contact);
                }
                return;
            default:
                return;
        }
        showToast(R.string.cannot_make_call);
    }

    /**
     * Flips between shown and hidden using conditionIcon as the state and gives the clicked view
     * the new icon; only the opening logs a View Condition event.
     */
    public void onToggleCondition(View view) {
        if (conditionIcon == R.drawable.condition_expand) {
            ViewUtils.show(binding.notes);
            conditionIcon = R.drawable.condition_hide;
            logEvent("Product", "View Condition", offer.getCode());
        } else {
            ViewUtils.hide(binding.notes);
            conditionIcon = R.drawable.condition_expand;
        }
        view.setBackgroundResource(conditionIcon);
    }
}
