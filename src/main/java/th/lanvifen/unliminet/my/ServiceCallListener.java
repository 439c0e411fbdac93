/*
 * Places the call for a service dial code once the user presses OK in ServiceFragment's
 * confirmService dialog. On Android 6 and later, the CALL_PHONE permission is checked first. If it
 * is missing, a toast is shown, the fragment asks for the permission, and this click ends without
 * calling.
 */
package th.lanvifen.unliminet.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import th.lanvifen.unliminet.my.util.PhoneUri;

class ServiceCallListener implements DialogInterface.OnClickListener {
    final ServiceFragment fragment;
    final String number;

    ServiceCallListener(ServiceFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every later step uses getActivity(), so a null result ends the click with nothing done.
        if (fragment.getActivity() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CALL_PHONE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.sorry_no_permission), Toast.LENGTH_LONG).show();
                // The request goes through the fragment, so the permission result is delivered to
                // the fragment, with request code 0.
                fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
                return;
            }
        }
        PhoneUri phoneUri = new PhoneUri(fragment.getActivity());
        // ACTION_CALL dials directly without the dialer screen, which is why the permission check
        // above has to come first.
        Intent intent = new Intent(Intent.ACTION_CALL, phoneUri.toUri(number));
        fragment.startActivity(intent);
    }
}
