/*
 * Handles a button on a DetailActivity dialog. On Android 6.0 and later it first checks CALL_PHONE
 * and, if the permission is missing, only asks for it under request code 1104. Otherwise it has
 * the activity place the call through startCall.
 */
package th.lanvifen.unliminet.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

class CancelRenewalCallListener implements DialogInterface.OnClickListener {
    final DetailActivity activity;

    CancelRenewalCallListener(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without CALL_PHONE on Android 6.0+, this asks for the permission and makes no call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // No call is placed here. Whether one follows the grant depends on how the activity
            // handles request code 1104.
            activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1104);
        } else {
            activity.startCall();
        }
    }
}
