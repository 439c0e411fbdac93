/*
 * Setup screen for a home-screen widget. If the "initiation" preference is unset, it sends the
 * user to SplashActivity instead. Otherwise it reads the widget id from the launching intent and
 * shows TypeSelectFragment. Picking a type swaps in PackageListFragment, and picking a package
 * saves the widget-to-code mapping in WidgetDatabase. It then starts UpdateWidgetService for that
 * one widget, returns RESULT_OK with the widget id and finishes.
 */
package th.lanvifen.unliminet.my.widget;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import app.promotion.LanguageSettings;
import app.promotion.TrackingScreen;
import app.promotion.WidgetDatabase;
import th.lanvifen.unliminet.my.R;
import th.lanvifen.unliminet.my.SplashActivity;

public class ConfigurationActivity extends Activity implements TypeSelectFragment.TypeSelectListener, PackageListFragment.PackageSelectListener, TrackingScreen {

    private Tracker tracker;
    /**
     * Stays 0 when the intent has no extras; otherwise it holds the extra or INVALID_APPWIDGET_ID.
     */
    private int widgetId;

    /**
     * Intentionally empty; log calls here have no effect.
     */
    private void log(String message) {
    }

    /**
     * The mapping is stored before the service starts because UpdateWidgetService looks the code
     * up by widget id. The result intent carries the same id so the widget host can match it.
     */
    private void updateWidget(String packageCode) {
        WidgetDatabase database = new WidgetDatabase(this, R.raw.pro);
        database.insertWidget(widgetId, packageCode);

        // Sending a single id selects the service's single-widget branch, which runs only for ids
        // above zero.
        Intent intent = new Intent(getApplicationContext(), UpdateWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        startService(intent);

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(Activity.RESULT_OK, resultValue);
        finish();

        log("updateWidget " + widgetId);
    }

    public void initTracker() {
        tracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
        // Set screen name.
        tracker.setScreenName("Widget Configuration Screen");
        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onTypeSelected(String type) {
        Bundle args = new Bundle();
        // PackageListFragment reads this "type" argument to decide what to list.
        args.putString("type", type);
        Fragment f = new PackageListFragment();
        f.setArguments(args);

        FragmentManager manager = getFragmentManager();
        // Added to the back stack, so pressing back returns to the type list instead of leaving
        // the screen.
        manager.beginTransaction()
                .replace(R.id.fragment_container, f)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .commit();

        log("onTypeSelected " + type);
        // Requires initTracker to have run, which onCreate does after adding the first fragment.
        trackEvent("Screen", "Select widget type", type, 0);
    }

    public void trackEvent(String category, String action, String label, long value) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory(category);
        builder.setAction(action);
        builder.setLabel(label);
        builder.setValue(value);
        tracker.send(builder.build());
    }

    @Override
    public void onPackageSelected(String packageCode) {
        log("onPackageSelected " + packageCode);
        // updateWidget calls finish, but the event below is still sent because finish does not
        // stop this method.
        updateWidget(packageCode);
        trackEvent("Screen", "Select widget package", packageCode, 1);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // Until the first-run flag is saved, configuration is skipped and the splash screen is
        // started instead.
        boolean initiation = preferences.getBoolean("initiation", false);
        if (!initiation) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }
        LanguageSettings settings = new LanguageSettings(this);
        settings.useSavedLanguage();

        setContentView(R.layout.widget_config_layout);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras the id stays 0, and the service's single-widget branch skips ids that are
        // not positive.
        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            log("onCreate " + widgetId);
        }

        // Added only on first creation; after recreation the fragment manager restores the
        // existing fragments.
        if (savedInstanceState == null) {
            // Create the fragment and show it as the content.
            getFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new TypeSelectFragment())
                    .commit();
        }
        // Skipped on the splash redirect above, so the tracker exists only when configuration
        // actually runs.
        initTracker();
    }

}
