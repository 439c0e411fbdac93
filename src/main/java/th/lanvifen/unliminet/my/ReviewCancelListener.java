package th.lanvifen.unliminet.my;

import android.content.DialogInterface;

class ReviewCancelListener implements DialogInterface.OnClickListener {
    final DetailActivity activity;
    final int rating;

    ReviewCancelListener(DetailActivity activity, int rating) {
        this.activity = activity;
        this.rating = rating;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The rating is appended directly, so a rating of 3 gives the label "Cancel3".
        activity.logEvent("Unliminet", "Review", "Cancel" + rating);
    }
}
