/*
 * Places the phone call for a day-giveaway dial code once the user presses OK in the fragment's
 * confirmation dialog. On Android 6 and later, it checks the CALL_PHONE permission before calling.
 */
package th.lanvifen.unliminet.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import th.lanvifen.unliminet.my.util.PhoneUri;

class DialConfirmListener implements DialogInterface.OnClickListener {
    final ServiceFragment fragment;
    final String number;

    DialConfirmListener(ServiceFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both the permission check and the call need the activity as a context, so a fragment
        // that is no longer attached ends the click with nothing done.
        if (fragment.getActivity() == null) {
            return;
        }
        // Unlike ServiceCallListener, a missing CALL_PHONE permission is not requested here. The
        // user only sees the toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int callPhone = fragment.getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (callPhone != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.sorry_no_permission), Toast.LENGTH_LONG).show();
                return;
            }
        }
        PhoneUri phoneUri = new PhoneUri(fragment.getActivity());
        // ACTION_CALL starts the call directly, without first showing the dialer, which is why the
        // permission has to be checked before this point.
        Intent intent = new Intent(Intent.ACTION_CALL, phoneUri.toUri(number));
        fragment.startActivity(intent);
    }
}
