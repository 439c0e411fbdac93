/*
 * Runs after the splash delay. It opens MainActivity with the last tab saved in the app's private
 * preferences, finishes the splash, and then marks the app as initiated.
 */
package th.lanvifen.unliminet.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

class LaunchMainRunnable implements Runnable {
    final SplashActivity activity;

    LaunchMainRunnable(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final String tabAttribute = "lastTab";

        // A missing "lastTab" value is passed on to MainActivity as -1.
        final int lastTab = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getInt(tabAttribute, -1);
        final Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(tabAttribute, lastTab);

        activity.startActivity(intent);
        activity.finish();

        final SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);

        final String initiationAttribute = "initiation";
        final boolean previouslyInitiated = preferences.getBoolean(initiationAttribute, false);

        // The "initiation" flag is written only on the first run. apply saves it asynchronously,
        // so the write does not block the main thread.
        if (!previouslyInitiated) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(initiationAttribute, true);
            editor.apply();
        }
    }
}
