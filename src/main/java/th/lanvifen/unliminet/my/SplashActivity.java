/*
 * Shows the splash image, then hands over to MainActivity after 1200 ms through
 * LaunchMainRunnable. Meanwhile two background tasks start. One builds the widget database from a
 * raw resource. The other fetches the published version when VersionStorage says a check is due
 * and the network is up, then saves the result. Google Analytics records the splash screen view
 * and whether a connection was available.
 */
package th.lanvifen.unliminet.my;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import app.promotion.EventTracker;
import app.promotion.LanguageSettings;
import app.promotion.WidgetDatabase;
import app.version.VersionLoader;
import app.version.VersionStorage;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class SplashActivity extends Activity implements EventTracker {
    private Tracker tracker;

    public void initTracker() {
        // trackEventWithValue sends without a null check, so this tracker must exist first. That
        // is why onCreate calls initTracker before logging the connection events.
        tracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
        tracker.setScreenName("Splash Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackEventWithValue(final String category, final String action, final String label, final long value) {
        final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory(category);
        builder.setAction(action);
        builder.setLabel(label);
        builder.setValue(value);
        tracker.send(builder.build());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved language is applied before setContentView, so the inflated layout uses it.
        new LanguageSettings(this).useSavedLanguage();

        setContentView(R.layout.splash_layout);

        final ImageView imageView = (ImageView) findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.splash_logo);

        // The Handler is created on the main thread, so the launch runs there after 1200 ms,
        // whether or not the background tasks have finished.
        new Handler().postDelayed(new LaunchMainRunnable(this), 1200);

        new RawDataLoadTask().execute();
        new PackageFetchTask().execute();

        initTracker();

        if (new VersionLoader(this).isNetworkAvailable()) {
            // The event value is 1 when a connection is available and 0 when none is.
            trackEventWithValue("InternetConnection", "yes", "", 1);
        } else {
            trackEventWithValue("InternetConnection", "no", "", 0);
        }
    }

    private class PackageFetchTask extends AsyncTask<Void, Integer, String> {

        /**
         * Built when the task object is created on the main thread, from the application context
         * and this build's version name.
         */
        VersionStorage versionChecker = new VersionStorage(getApplicationContext(), BuildConfig.VERSION_NAME);

        @Override
        protected String doInBackground(Void... params) {
            // Returns null when no check is due or the network is down. onPostExecute still passes
            // that null to saveVersion.
            if (versionChecker.shouldCheckForUpdate(25)) {
                final VersionLoader loader = new VersionLoader(getApplicationContext());
                if (loader.isNetworkAvailable()) {
                    return loader.fetchVersion(getApplicationContext().getPackageName(), false);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(final String version) {
            super.onPostExecute(version);

            versionChecker.saveVersion(version);
        }

    }

    private class RawDataLoadTask extends AsyncTask<Void, Integer, WidgetDatabase> {

        @Override
        protected WidgetDatabase doInBackground(final Void... voids) {
            // The database is constructed on the background thread, keeping the raw resource read
            // off the main thread.
            return new WidgetDatabase(getApplicationContext(), R.raw.pro);
        }

    }

}
