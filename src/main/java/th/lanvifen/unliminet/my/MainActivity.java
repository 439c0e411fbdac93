/*
 * Hosts a tab pager with three DayFragment tabs, given the day values 1d, 7d and 31d, and one
 * ServiceFragment tab. It also owns the options menu for version, language and prepaid/postpaid
 * switching, Firebase remote config, and Analytics event tracking. ServiceFragment reports taps
 * through its Callback methods. The chosen service is written to shared preferences by
 * saveCallService and read back by loadCallService once the contact picker returns, so it does not
 * depend on fields surviving that trip. onActivityResult validates the picked number with
 * readContactNumber and then shows either a call confirmation for request 23 or a transfer-amount
 * list for request 24. Setting changes take effect through recreateActivity.
 */
package th.lanvifen.unliminet.my;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.promotion.LanguageSettings;
import app.promotion.PhoneNumber;
import app.promotion.PromoItem;
import app.promotion.PromoListener;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class MainActivity extends FragmentActivity implements EmptyMarker, ServiceFragment.Callback, PromoListener {
    private TabPagerManager tabPager;
    /**
     * Read from the "postpaid" preference in onCreate and fixed for the life of this instance.
     * Switching modes writes the preference and restarts the activity.
     */
    private boolean postpaid;
    /**
     * Set in onCreate to the private preferences named after the package. It holds the mode flags
     * and the stored call service.
     */
    SharedPreferences prefs;
    private PackageInfo packageInfo;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Created by initTracker at the end of onCreate. trackEvent uses it, so events can only be
     * sent after that point.
     */
    Tracker tracker;

    public MainActivity() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Only the option that switches to the other mode is enabled. Because postpaid never
        // changes without a restart, setting this once is enough.
        menu.findItem(R.id.action_prepaid).setEnabled(postpaid);
        menu.findItem(R.id.action_postpaid).setEnabled(!postpaid);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        AlertDialog.Builder dialog;
        switch (item.getItemId()) {
            case R.id.action_version:
                showToast(packageInfo.versionName);
                return true;
            case R.id.action_language:
                // The value returned by useDefaultLanguage becomes the tracked action. The restart
                // runs onCreate again, which applies the saved language before inflating the
                // layout.
                onTrackEvent("Language", new LanguageSettings(this).useDefaultLanguage(), "");
                recreateActivity();
                return true;
            case R.id.action_prepaid:
                // The flag is written before the restart because the new instance reads postpaid
                // from prefs in onCreate.
                prefs.edit().putBoolean("postpaid", false).apply();
                recreateActivity();
                onTrackEvent("Postpaid", "Switch", getString(R.string.prepaid));
                return true;
            case R.id.action_postpaid:
                // The switch happens at once only when postpaid_alert is already true. Otherwise
                // the warning message is shown, and its OK and Cancel listeners decide what
                // follows.
                if (prefs.getBoolean("postpaid_alert", false)) {
                    prefs.edit().putBoolean("postpaid", true).apply();
                    recreateActivity();
                    onTrackEvent("Postpaid", "Switch", getString(R.string.postpaid));
                } else {
                    dialog = new AlertDialog.Builder(this).setMessage(R.string.postpaid_alert).setNegativeButton(android.R.string.cancel, new PostpaidCancelListener(this)).setPositiveButton(android.R.string.ok, new PostpaidConfirmListener(this));
                    dialog.show();
                }
                return true;
            default:
                return super.onMenuItemSelected(featureId, item);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the index of the tab on screen is saved under lastTab
        // in the same preferences file that prefs uses, and the index is tracked.
        super.onBackPressed();
        SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
        int lastTab = tabPager.getCurrentTab();
        editor.putInt("lastTab", lastTab);
        editor.apply();
        onTrackEvent("Screen", "Last tab", "Tab index: " + lastTab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The defaults are set first, then activateFetched applies any values from an earlier
        // fetch. fetch asks for new values no more than once every 12 hours, so values fetched now
        // are only used on a later start.
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.setDeveloperModeEnabled(false);
        remoteConfig.setConfigSettings(builder.build());
        HashMap<String, Object> defaults = new HashMap<>();
        defaults.put("log_message", "berm");
        defaults.put("show_about_menu", false);
        remoteConfig.setDefaults(defaults);
        remoteConfig.activateFetched();
        remoteConfig.fetch(TimeUnit.HOURS.toSeconds(12));

        // The language has to be applied before setContentView so that the layout and the tab
        // titles built below use it.
        new LanguageSettings(this).useSavedLanguage();
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        postpaid = prefs.getBoolean("postpaid", false);
        TabHost tabHost = findViewById(android.R.id.tabhost);
        // TabHost.setup must run before any tab is added to a TabHost that was found by id.
        tabHost.setup();
        ViewPager pager = findViewById(R.id.pager);
        tabPager = new TabPagerManager(this, tabHost, pager);

        // Each tab gets its own Bundle, so every DayFragment keeps its own "day" argument. The
        // service tab, index 3, takes no arguments.
        Bundle args = new Bundle();
        args.putString("day", "1d");
        tabPager.addTab(tabHost.newTabSpec("tab1").setIndicator(getString(R.string.type_1day), null), DayFragment.class, args);

        args = new Bundle();
        args.putString("day", "7d");
        tabPager.addTab(tabHost.newTabSpec("tab2").setIndicator(getString(R.string.type_7days), null), DayFragment.class, args);

        args = new Bundle();
        args.putString("day", "31d");
        tabPager.addTab(tabHost.newTabSpec("tab3").setIndicator(getString(R.string.type_31days), null), DayFragment.class, args);
        tabPager.addTab(tabHost.newTabSpec("tab4").setIndicator(getString(R.string.service), null), ServiceFragment.class, null);
        tabPager.setTabSelectionListener(new TabSelectedListener(this));

        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // show_full_version has no entry in the defaults, so it reads as false until a fetched
            // config sets it. With it true, the version name is appended to the title.
            if (remoteConfig.getBoolean("show_full_version")) {
                setTitle(getString(R.string.app_name) + getString(R.string.app_brand) + " " + packageInfo.versionName);
            } else {
                setTitle(getString(R.string.app_name) + getString(R.string.app_brand));
            }
        } catch (PackageManager.NameNotFoundException e) {
            log(e.toString());
        }

        // The starting tab comes from the lastTab extra of the launching intent. The default of -1
        // leaves the pager on its own first tab.
        int lastTab = getIntent().getIntExtra("lastTab", -1);
        if (lastTab >= 0) {
            tabPager.selectTab(lastTab);
        }
        initTracker();
        if (savedInstanceState != null) {
            log("onCreate " + savedInstanceState);
        }
        String logMessage = remoteConfig.getString("log_message");
        log("hello " + logMessage);
    }

    void log(String message) {
        // Logging is disabled.
    }

    /**
     * Finishes this instance and starts a new one with the same intent that launched it, so extras
     * such as lastTab carry over and onCreate reads the preferences again.
     */
    final void recreateActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * The service is stored at once, and PickContactRunnable runs on the main thread 450 ms later.
     * The stored service is what onActivityResult loads when a contact comes back.
     */
    @Override
    public void onServiceSelected(PromoItem service) {
        Handler handler = new Handler();
        handler.postDelayed(new PickContactRunnable(this), 450);
        saveCallService(service);
    }

    @Override
    public void onTrackEvent(String category, String action, String label) {
        trackEvent(category, action, label, 0);
    }

    /**
     * Sends one Analytics event. onTrackEvent always passes the value 0, while the free and charge
     * click handlers pass 1.
     */
    public void trackEvent(String category, String action, String label, long value) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory(category);
        builder.setAction(action);
        builder.setLabel(label);
        builder.setValue(value);
        tracker.send(builder.build());
    }

    @Override
    public void onFreeServiceClicked(PromoItem service) {
        trackEvent("Free Service", service.getCode(), service.getName(), 1);
    }

    @Override
    public void onPickContact(PromoItem service) {
        // The service is stored before the permission check, so it stays saved even when the
        // picker doesn't open. Without READ_CONTACTS on Android 6 and later, the user is told and
        // the permission is requested, and this call ends.
        saveCallService(service);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
            if (result != PackageManager.PERMISSION_GRANTED) {
                showToast(getString(R.string.cannot_get_contact));
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 0);
                return;
            }
        }
        // Picking from phone entries returns a URI whose row has the NUMBER column that
        // readContactNumber reads. The result comes back as request 24.
        Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactIntent, 24);
    }

    @Override
    public void onChargeServiceClicked(PromoItem service) {
        trackEvent("Charge Service", service.getCode(), service.getName(), 1);
    }

    /**
     * Passing null clears both keys, after which loadCallService returns null.
     */
    protected void saveCallService(PromoItem service) {
        if (service != null) {
            prefs.edit().putString("callServiceCode", service.getCode()).putString("callServiceName", service.getName()).apply();
        } else {
            prefs.edit().putString("callServiceCode", null).putString("callServiceName", null).apply();
        }
    }

    /**
     * Only the code decides whether a service is stored, and an empty code counts as none. The
     * name may still be null.
     */
    protected PromoItem loadCallService() {
        String code = prefs.getString("callServiceCode", null);
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        String name = prefs.getString("callServiceName", null);
        return new PromoItem(code, name);
    }

    public void initTracker() {
        tracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        log("onActivityResult " + requestCode + " // " + result);
        // For request 23, the picked number goes into a call confirmation. A missing stored
        // service is reported to the user and tracked as an error.
        if (requestCode == 23) {
            if (result == RESULT_OK) {
                PromoItem callService = loadCallService();
                if (callService == null) {
                    showToast(getString(R.string.contact_not_available));
                    log("no mCallService");
                    onTrackEvent("Error", "PICK_CONTACT is null service", "");
                } else {
                    String number = readContactNumber(data);
                    if (number != null) {
                        confirmCall(callService, number);
                    }
                }
            }
        } else if (requestCode == 24) {
            if (result == RESULT_OK) {
                PromoItem callService = loadCallService();
                if (callService == null) {
                    showToast(getString(R.string.contact_not_available));
                    log("no mCallService");
                } else {
                    String number = readContactNumber(data);
                    if (number != null) {
                        String[] items = getResources().getStringArray(R.array.transfer_money);
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setItems(items, new ChargeOptionListener(this, number));
                        dialog.show();
                    }
                }
            }
        }
    }

    /**
     * Reads NUMBER from the first row of the picked contact and returns it normalized by
     * PhoneNumber. Otherwise it returns null: when the cursor is null (toast, then tracked as
     * empty), when there is no row or an empty number (tracked as empty), or when the number is
     * invalid (invalid_number toast and PhoneNumber's error reason tracked).
     */
    private String readContactNumber(Intent data) {
        String number = null;
        String errorReason = null;

        Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
        if (cursor == null) {
            showToast(getString(R.string.contact_not_available));
        } else if (cursor.moveToFirst()) {
            number = cursor.getString(cursor.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER));
            cursor.close();
        } else {
            cursor.close();
        }

        if (TextUtils.isEmpty(number)) {
            errorReason = "PhoneNumber is empty";
        } else {
            PhoneNumber phoneNumber = new PhoneNumber(number);
            if (phoneNumber.isValid()) {
                number = phoneNumber.getNormalizedNumber();
                return number;
            }
            showToast(getString(R.string.invalid_number));
            errorReason = "PhoneNumber " + phoneNumber.getErrorReason();
        }
        onTrackEvent("Error", errorReason, "");
        return null;
    }

    private void confirmCall(PromoItem callService, String number) {
        String code = callService.getCode();
        // For code "*100*" and number "0811111111", the dial code is "*100*0811111111#". The
        // dialog can't be cancelled by back or an outside tap, so one of its two button listeners
        // always handles it.
        String dialCode = code + number + "#";
        String prompt = String.format(getString(R.string.call_confirm), dialCode);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setMessage(prompt).setTitle(callService.getName()).setNegativeButton(android.R.string.cancel, new CancelSubscribeListener(this, dialCode)).setPositiveButton(android.R.string.ok, new FreeServiceCallListener(this, dialCode)).setCancelable(false);
        dialog.show();
    }

    /**
     * Does nothing when no service is stored. Otherwise it builds code, number, '*', amount and
     * '#'. For example, code "*200*", number "0811111111" and amount 50 give
     * "*200*0811111111*50#".
     */
    void confirmTransfer(String number, int amount) {
        PromoItem callService = loadCallService();
        if (callService == null) {
            log("confirmTransfer no callService");
            return;
        }
        String code = callService.getCode();
        String dialCode = code + number + "*" + amount + "#";
        String prompt = String.format(getString(R.string.call_transfer_confirm), number, amount);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setMessage(prompt).setTitle(callService.getName()).setNegativeButton(android.R.string.cancel, new CancelListener(this, dialCode)).setPositiveButton(android.R.string.ok, new CallConfirmListener(this, dialCode));
        dialog.show();
    }

    void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
