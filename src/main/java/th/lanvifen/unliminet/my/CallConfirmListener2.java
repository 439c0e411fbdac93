package th.lanvifen.unliminet.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import th.lanvifen.unliminet.my.util.PhoneUri;

/**
 * OK button of confirmService. It places an ACTION_CALL for the whole code string, not just a
 * phone number.
 */
class CallConfirmListener2 implements DialogInterface.OnClickListener {
    final ServiceFragment fragment;
    final String number;

    CallConfirmListener2(ServiceFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every later step uses d(), so a null result ends the click with nothing done.
        if (fragment.d() == null) {
            return;
        }
        // On API 23 and up, a missing CALL_PHONE permission gives a toast and a permission
        // request. The call is not placed, so the user must confirm again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = b.d.a.b_2.a(fragment.d(), Manifest.permission.CALL_PHONE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(fragment.d(), fragment.a(R.string.sorry_no_permission), Toast.LENGTH_LONG).show();
                fragment.a(new String[]{Manifest.permission.CALL_PHONE}, 0);
                return;
            }
        }
        PhoneUri phoneUri = new PhoneUri(fragment.d());
        Intent intent = new Intent(Intent.ACTION_CALL, phoneUri.toUri(number));
        fragment.a(intent);
    }
}
