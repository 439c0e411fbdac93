/*
 * Handles the positive button of a call confirmation dialog. On Android 6.0 and later without
 * CALL_PHONE, it shows a toast, logs an event and asks for the permission instead of calling.
 * Otherwise it dials the number built by PhoneUri straight away and logs a subscribe event.
 */
package th.lanvifen.unliminet.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import th.lanvifen.unliminet.my.util.PhoneUri;

class CallConfirmListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	final String phoneNumber;
	
	CallConfirmListener(MainActivity activity, String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
        // Runtime permission checks apply only from API 23; on older versions the manifest grant
        // is assumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED)
        {
            activity.showToast(activity.getString(R.string.sorry_no_permission));

            activity.trackEvent("Product", "No permission", phoneNumber, 1L);
            // The call is not retried after the grant; the user must confirm again.
            activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
            return;
        }

        PhoneUri uri = new PhoneUri(activity);

        // ACTION_CALL dials without further user input, which is why the permission check must
        // come first.
        Intent intent = new Intent(Intent.ACTION_CALL, uri.toUri(phoneNumber));
        activity.startActivity(intent);

        activity.onTrackEvent("Charge Service", "Subscribe", phoneNumber);
	}
}
