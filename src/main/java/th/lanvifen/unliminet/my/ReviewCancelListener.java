package th.lanvifen.unliminet.my;

import android.content.DialogInterface;

class ReviewCancelListener implements DialogInterface.OnClickListener {
    final DetailActivity activity;
    final int applyCount;

    ReviewCancelListener(DetailActivity activity, int applyCount) {
        this.activity = activity;
        this.applyCount = applyCount;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The apply count is appended directly, so a count of 10 gives the label "Cancel10".
        activity.logEvent("Unliminet", "Review", "Cancel" + applyCount);
    }
}
