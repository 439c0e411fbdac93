package th.lanvifen.unliminet.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Yes of the review prompt: opens the app's store page and logs the apply count.
 */
class ReviewRateListener implements DialogInterface.OnClickListener {
    final DetailActivity activity;
    final int applyCount;

    ReviewRateListener(DetailActivity activity, int applyCount) {
        this.activity = activity;
        this.applyCount = applyCount;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        activity.logEvent("Unliminet", "Review", "Rate" + applyCount);
    }
}
