package th.lanvifen.unliminet.my;

import android.content.Intent;
import android.text.Editable;

/**
 * Returns the typed number to NumberActivity's caller and closes the activity.
 */
class ResultRunnable implements Runnable
{
	final PhoneTextWatcher owner;
	final Editable text;
	
	ResultRunnable(PhoneTextWatcher owner, Editable text) {
		this.owner = owner;
		this.text = text;
	}
	
	@Override
	public void run()
	{
		// The text is read when the runnable runs, and the number is passed as the intent's action
		// with result code 18.
		Intent in = new Intent(text.toString());
		owner.activity.setResult(18, in);
		owner.activity.finish();
	}
}
