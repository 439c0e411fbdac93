/*
 * Shows a phone-number entry screen with the soft keyboard kept open. Each edit goes to
 * PhoneTextWatcher, and the button's clicks go to CloseOnClickListener.
 */
package th.lanvifen.unliminet.my;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

public class NumberActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The Handler is created on the main thread, so anything the watcher posts to it runs on
        // the UI thread.
        Handler handler = new Handler();
        EditText editText = findViewById(R.id.phone);
        editText.addTextChangedListener(new PhoneTextWatcher(this, handler, editText));

        View button = findViewById(R.id.button);
        button.setOnClickListener(new CloseOnClickListener(this));
    }
}
