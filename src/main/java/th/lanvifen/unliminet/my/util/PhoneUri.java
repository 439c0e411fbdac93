package th.lanvifen.unliminet.my.util;

import android.content.Context;
import android.net.Uri;

/**
 * Turns a USSD code into the tel: Uri that ACTION_CALL dials. The '#' is encoded, so "*123*45#"
 * is dialled as it stands.
 */
public class PhoneUri {

    public PhoneUri(Context context) {
    }

    public Uri toUri(String code) {
        return Uri.fromParts("tel", code, null);
    }
}
