/*
 * Handles the quick-action popup on DetailActivity. Item 0 shares the offer's code through a send
 * chooser. Item 1 saves a contact, requesting WRITE_CONTACTS first when needed. Dismissing the
 * popup logs a cancel event.
 */
package th.lanvifen.unliminet.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.quickaction.BasePopup;

class ShareActionListener implements BasePopup.ItemClickListener {
    final DetailActivity activity;

    ShareActionListener(DetailActivity activity) {
        this.activity = activity;
    }

    private void shareProduct() {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.contactName());
        // The text is the contact name, a colon, the offer code, a blank line and then the store
        // link. The contact name also fills the subject.
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.contactName() + ": " + activity.offer.getCode() + "\n\n" + "https://play.google.com/store/apps/details?id=th.lanvifen.unliminet.my");

        shareIntent.setType("text/*");

        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_via)));
    }

    @Override
    public void onDismiss() {
        activity.logEvent("Quick Action", "Cancel", "");
    }

    @Override
    public void onItemClick(int id) {
        if (id == 0) {
            shareProduct();
            activity.logEvent("Quick Action", "Apply", "Share");
            activity.logEvent("Product", "Share code", activity.offer.getCode());
        } else if (id == 1) {
            // On Android 6 and later without the permission, only the request under code 1144 is
            // made, and nothing is saved or logged. Ids other than 0 and 1 do nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS}, 1144);
            } else {
                activity.saveContact();
                activity.logEvent("Quick Action", "Apply", "Save");
            }
        }
    }
}
