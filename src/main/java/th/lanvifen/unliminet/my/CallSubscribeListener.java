/*
 * Dialog button handler that dials the offer's code through ACTION_CALL. On a successful dial it
 * logs subscribe and income events on DetailActivity, then triggers purchase tracking and a review
 * prompt.
 */
package th.lanvifen.unliminet.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

class CallSubscribeListener implements DialogInterface.OnClickListener {
    final DetailActivity activity;

    CallSubscribeListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Without CALL_PHONE it asks under 1103; after the grant DetailActivity dials and logs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1103);
        } else {
            try {
                // The offer's code URI is dialed directly. A SecurityException from startActivity
                // shows a toast and returns before any income logging, tracking or review prompt.
                final Intent intent = new Intent(Intent.ACTION_CALL, activity.offer.getCodeUri());
                activity.startActivity(intent);
                activity.logEvent("Product", "Subscribe", activity.offer.getCode(), 1);
            } catch (SecurityException ignored) {
                activity.showToast(R.string.cannot_make_call);
                return;
            }

            // Income is logged only for internet and social offers. Internet offers use their
            // title string as the action, social offers use their name string instead, and any
            // other title logs no income.
            int category = activity.offer.getTitleRes();

            final long value = (long) activity.offer.getPrice();
            if (category == R.string.internet) {
                activity.logEvent("Income", activity.getString(category), activity.offer.getCode(), value);
            } else if (category == R.string.social) {
                category = activity.offer.getNameRes();
                activity.logEvent("Income", activity.getString(category), activity.offer.getCode(), value);
            }

            // Purchase tracking and the review prompt run after every dial that did not throw,
            // whatever the offer's category.
            activity.trackPurchase();
            activity.showReviewPrompt();
        }
    }
}
