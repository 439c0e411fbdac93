package th.lanvifen.unliminet.my;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Watches the phone number field. Once it holds exactly 10 characters, it hides the keyboard and,
 * after 250 ms, finishes NumberActivity with the number through ResultRunnable.
 */
class PhoneTextWatcher implements TextWatcher
{
	final NumberActivity activity;
	final Handler handler;
	final EditText editText;

	PhoneTextWatcher(NumberActivity activity, Handler handler, EditText editText) {
		this.activity = activity;
		this.handler = handler;
		this.editText =  editText;
	}


	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after)
	{	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count)
	{
		
	}

	@Override
	public void afterTextChanged(Editable text)
	{
		// This fires on every edit that leaves exactly 10 characters, so deleting and retyping one
		// digit posts another runnable.
		if(text.length() == 10) {
			handler.postDelayed(new ResultRunnable(this, text), 250);
			
			// close keyboard
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// Hiding the keyboard uses the field's window token, so the field must be attached to
			// a window.
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
