/*
 * Starts the phone-contact picker for MainActivity. On Android 6 and later without READ_CONTACTS,
 * it shows a toast and requests that permission instead.
 */
package th.lanvifen.unliminet.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

class PickContactRunnable implements Runnable {
    final MainActivity activity;

    PickContactRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            activity.showToast(activity.getString(R.string.cannot_get_contact));
            activity.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 0);
        } else {
            // The picker lists phone entries. Its result returns to MainActivity under request
            // code 23, while the permission request above uses code 0.
            final Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            activity.startActivityForResult(contactPickerIntent, 23);
        }
    }
}
