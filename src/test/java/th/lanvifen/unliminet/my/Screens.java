package th.lanvifen.unliminet.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** What a user sees and does on screen, and what the app hands to the system. */
final class Screens {

    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    static void ok() {
        press(AlertDialog.BUTTON_POSITIVE);
    }

    static void choose(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The tel: text of the call that was started, e.g. "tel:*900*07%23". */
    static String dialled() {
        Intent call = started();
        return Intent.ACTION_CALL.equals(call.getAction()) ? call.getData().toString() : call.toString();
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Whether an analytics hit or event holds all the parts. */
    static boolean logged(String tag, String... parts) {
        return ShadowLog.getLogsForTag(tag).stream()
                .anyMatch(log -> Arrays.stream(parts).allMatch(log.msg::contains));
    }
}
