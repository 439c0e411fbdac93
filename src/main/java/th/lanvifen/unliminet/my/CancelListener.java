/*
 * Logs a cancel event with the phone number when the call confirmation dialog's cancel button is
 * pressed.
 */
package th.lanvifen.unliminet.my;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	final String phoneNumber;

	CancelListener(MainActivity activity, String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.onTrackEvent("Charge Service", "Cancel", phoneNumber);
	}
}
