/*
 * Dialog button handler that places a phone call to the stored number. When the call permission is
 * missing on Android 6.0 or later, it shows a notice, tracks a "No permission" event and requests
 * the permission instead of calling.
 */
package th.lanvifen.unliminet.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import th.lanvifen.unliminet.my.util.PhoneUri;

class FreeServiceCallListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final String phoneNumber;

    FreeServiceCallListener(MainActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runtime permissions exist only from API 23, so older devices skip the check and go
        // straight to the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            activity.showToast(activity.getString(R.string.sorry_no_permission));
            activity.trackEvent("Product", "No permission", phoneNumber, 1L);
            // Request code 0 is what the activity's permission result callback receives for this
            // request.
            activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
        }else{
            PhoneUri phoneUri = new PhoneUri(activity);
            // ACTION_CALL starts the call without a dialer confirmation step, which is why
            // CALL_PHONE is checked above.
            Intent intent = new Intent(Intent.ACTION_CALL, phoneUri.toUri(phoneNumber));
            activity.startActivity(intent);
            // The subscribe event is tracked only after startActivity returns without throwing.
            activity.onTrackEvent("Free Service", "Subscribe", phoneNumber);
        }
    }
}
