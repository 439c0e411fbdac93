/*
 * Exercises the service tab (tab 3): the free and charged code lists, the confirmation dialog
 * before each dial, the call permission, and the flows that gather a number by typing, from
 * contacts, or with an amount chooser. A fake contacts provider registered under the contacts
 * authority answers every query with one number from a static field, and pickContact hands a
 * picked contact back to the activity as the system would. Each test taps a row, answers dialogs
 * through the Screens helpers and reads the intent the app started, usually an ACTION_CALL whose
 * tel: data ends in %23, the encoded #.
 */
package th.lanvifen.unliminet.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static th.lanvifen.unliminet.my.Screens.choose;
import static th.lanvifen.unliminet.my.Screens.dialled;
import static th.lanvifen.unliminet.my.Screens.grant;
import static th.lanvifen.unliminet.my.Screens.idle;
import static th.lanvifen.unliminet.my.Screens.message;
import static th.lanvifen.unliminet.my.Screens.ok;
import static th.lanvifen.unliminet.my.Screens.started;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /** The phone's contacts: every picked entry has this number. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so a test can change what the next pick returns, as the call-back test does to
         * feed a number that is rejected.
         */
        static String number;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection and selection and returns one row holding only the
         * phone-number column, so any lookup the app makes yields number.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[] {number});
            return cursor;
        }
        /**
         * The write operations do nothing; the tests only read contacts.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private MainActivity main;
    private ListView free;
    private ListView charge;

    @Before
    public void openServiceTab() {
        // The fake is registered before the activity starts. The number has a country code, spaces
        // and a dash, yet the dialogs show 0812345678, so the app turns +66 into a leading 0 and
        // drops the separators.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Contacts.number = "+66 81-234-5678";
        main = MainScreenTest.start(null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Idles after the tab switch so the service page's lists exist before they are looked up.
        idle();
        free = main.findViewById(R.id.listFree);
        charge = main.findViewById(R.id.listCharge);
    }

    /**
     * Clicks the laid-out row at that index and drains the looper so any dialog or started
     * activity is ready to inspect.
     */
    private static void tap(ListView list, int row) {
        list.performItemClick(list.getChildAt(row), row, row);
        idle();
    }

    /** The host hands the picked contact back to the request that started the pick. */
    private void pickContact(Intent pick) {
        // Checks that a pick was requested before answering it; the returned data points at a
        // contact data row under the contacts authority, which the fake provider answers.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + ContactsContract.AUTHORITY + "/data/1")));
        idle();
    }

    @Test
    public void serviceListsConfirmAndDialTheirCodes() {
        // With the permission granted, confirming dials; the next test shows what happens without
        // it.
        grant(Manifest.permission.CALL_PHONE);
        TextView title = free.getChildAt(0).findViewById(R.id.text1);
        TextView name = free.getChildAt(0).findViewById(R.id.text2);
        assertEquals("*101# Check balance", title.getText() + " " + name.getText());
        // Only rows 0 and 1 are checked: row 1 has a plain colour background and row 0 does not.
        assertTrue(free.getChildAt(1).getBackground() instanceof ColorDrawable);
        assertFalse(free.getChildAt(0).getBackground() instanceof ColorDrawable);

        tap(free, 0);
        assertEquals("Dial *101#?", message());
        assertEquals("Check balance", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ok();
        // The # of the code is percent-encoded as %23 in the tel: URI.
        assertEquals("tel:*101%23", dialled());

        // Rows 3 and 4 of the free list confirm with their own strings instead of the Dial prompt.
        tap(free, 3);
        assertEquals(main.getString(R.string.call_5minutes_confirm), message());
        tap(free, 4);
        assertEquals(main.getString(R.string.call_internet10mb_confirm), message());
        tap(charge, 2);
        assertEquals("Dial *180#?", message());

        TextView checkUpdate = main.findViewById(R.id.check_update);
        // The check-update text carries a link span; clicking the first span starts an ACTION_VIEW
        // of the app's store page.
        URLSpan[] links = ((Spanned) checkUpdate.getText()).getSpans(0, checkUpdate.length(), URLSpan.class);
        assertEquals("Check for updates", checkUpdate.getText().toString());
        links[0].onClick(checkUpdate);
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=th.lanvifen.unliminet.my", store.getDataString());
    }

    @Test
    public void serviceCallWithoutPermissionOnlyAsksForIt() {
        // Without CALL_PHONE the confirmation still shows, but OK only toasts the apology and
        // requests the permission.
        tap(free, 0);
        ok();
        assertEquals(main.getString(R.string.sorry_no_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void destinationServiceTakesTenTypedDigitsOrGoesToContacts() {
        grant(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
        // Row 1 opens NumberActivity for a result instead of showing a dialog.
        tap(free, 1);
        Intent request = started();
        assertEquals(NumberActivity.class.getName(), request.getComponent().getClassName());

        // The requested activity is built by hand; typing ten digits and advancing the clock 250
        // ms lets it finish by itself with result code 18, which the test passes back unchanged.
        NumberActivity number = Robolectric.buildActivity(NumberActivity.class, request).setup().get();
        ((EditText) number.findViewById(R.id.phone)).setText("0811111111");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(number.isFinishing());
        assertEquals(18, shadowOf(number).getResultCode());
        // Robolectric delivers the result to main as the system would once NumberActivity has
        // finished.
        shadowOf(main).receiveResult(request, 18, shadowOf(number).getResultIntent());
        idle();
        assertEquals("Dial *140*0811111111#?", message());
        ok();
        assertEquals("tel:*140*0811111111%23", dialled());

        tap(free, 1);
        request = started();
        NumberActivity contacts = Robolectric.buildActivity(NumberActivity.class, request).setup().get();
        // The contacts button ends NumberActivity with code 11 and no data; main then needs 450 ms
        // on the clock before it starts the contact pick.
        contacts.findViewById(R.id.button).performClick();
        assertEquals(11, shadowOf(contacts).getResultCode());
        shadowOf(main).receiveResult(request, 11, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        pickContact(started());
        assertEquals("Dial *140*0812345678#?", message());
    }

    @Test
    public void callBackServiceDialsThePickedContactOrRejectsIt() {
        grant(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
        // Row 2 goes straight to the contact picker after the same 450 ms wait.
        tap(free, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        pickContact(started());
        assertEquals("Dial *150*0812345678#?", message());
        ok();
        assertEquals("tel:*150*0812345678%23", dialled());

        // A number starting with * is rejected with a toast instead of a dialog.
        Contacts.number = "*1234567890";
        tap(free, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        pickContact(started());
        assertEquals(main.getString(R.string.invalid_number), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balanceTransferPicksAContactAndAnAmount() {
        // Balance transfer needs READ_CONTACTS; before the grant the tap only toasts that no
        // contact can be read.
        tap(charge, 0);
        assertEquals(main.getString(R.string.cannot_get_contact), ShadowToast.getTextOfLatestToast());

        grant(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
        tap(charge, 0);
        pickContact(started());
        // Item 1 of the amount chooser is 50, which is dialled as the last segment after the
        // number.
        choose(1);
        assertEquals("Transfer to 0812345678: 50 Baht?", message());
        ok();
        assertEquals("tel:*160*0812345678*50%23", dialled());
    }

    @Test
    public void dayGiveawayDialsTheChosenAmount() {
        grant(Manifest.permission.CALL_PHONE);
        // No contact is needed here: item 2 of the chooser is 12 days for 180 Baht, and 180 is
        // what gets dialled.
        tap(charge, 1);
        choose(2);
        assertEquals("Give 12 days for 180 Baht?", message());
        ok();
        assertEquals("tel:*170*180%23", dialled());
    }

    @Test
    public void longPressSharesOrSavesAServiceCode() {
        // The long-click listener is called directly; in the popup's tracks container, child 0
        // shares the code and child 1 saves it to contacts.
        free.getOnItemLongClickListener().onItemLongClick(free, free.getChildAt(0), 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup tracks = popup.getContentView().findViewById(app.promotion.ViewIds.tracks);
        tracks.getChildAt(0).performClick();
        // The started intent wraps the share intent in EXTRA_INTENT, so the text is read from the
        // inner intent.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check balance: *101#\n\n"));

        free.getOnItemLongClickListener().onItemLongClick(free, free.getChildAt(0), 0, 0);
        // The save action is clicked through the tracks view found after the first long press.
        tracks.getChildAt(1).performClick();
        Intent save = started();
        assertEquals("*101#", save.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("Check balance", save.getStringExtra(ContactsContract.Intents.Insert.NAME));

        // Long-pressing row 1 leaves the earlier popup closed; only that popup is checked.
        free.getOnItemLongClickListener().onItemLongClick(free, free.getChildAt(1), 1, 1);
        assertFalse(popup.isShowing());
    }
}
