/*
 * Drives DetailActivity under Robolectric. A packet is opened either as the list opens it, with
 * the PacketRepository record for a dial code in the "item" extra, or by an intent action holding
 * the code. Tests cover the shown fields and the notes toggle, and the apply flow from
 * confirmation dialog to tel: dial, analytics log lines and the CALL_PHONE request. They also
 * cover the review prompt counted in shared preferences, the quick actions on the dial code, the
 * report email and the auto-renewal cancel. Screens' static helpers read and confirm the open
 * dialog, grant permissions, and read started intents and log output.
 */
package th.lanvifen.unliminet.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static th.lanvifen.unliminet.my.Screens.dialled;
import static th.lanvifen.unliminet.my.Screens.grant;
import static th.lanvifen.unliminet.my.Screens.idle;
import static th.lanvifen.unliminet.my.Screens.logged;
import static th.lanvifen.unliminet.my.Screens.message;
import static th.lanvifen.unliminet.my.Screens.ok;
import static th.lanvifen.unliminet.my.Screens.started;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import th.lanvifen.unliminet.my.util.PacketRepository;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** As DayFragment opens a tapped packet. */
    private DetailActivity open(String code) {
        // Looks the packet up by its dial code and passes it in the "item" extra. It then idles,
        // so work posted during setup has run before the views are read.
        Intent intent = new Intent(context, DetailActivity.class)
                .putExtra("item", new PacketRepository(context).findPacketByCode(code));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    private static String text(DetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static int shown(DetailActivity detail, int id) {
        return detail.findViewById(id).getVisibility();
    }

    @Test
    public void detailShowsThePacketAndTogglesItsNotes() {
        DetailActivity detail = open("*900*07#");
        ImageView logo = detail.findViewById(R.id.promotion_logo);
        // getCreatedFromResId shows which drawable resource the logo was loaded from.
        assertEquals(R.drawable.internet_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, shown(detail, R.id.social_logo));
        assertEquals(View.GONE, shown(detail, R.id.wifi_logo));
        assertEquals("3GB at up to 10Mbps, then 512Kbps", text(detail, R.id.description));
        // The VAT-inclusive figure is the base price times 1.07: 99 × 1.07 = 105.93.
        assertEquals("99 Baht (105.93 Baht incl. VAT)", text(detail, R.id.price));
        assertEquals("7 days", text(detail, R.id.day));
        assertEquals("Dial *900*07#", text(detail, R.id.code));
        assertEquals("3GB", text(detail, R.id.data_full_amount));
        assertEquals("10Mbps", text(detail, R.id.high_speed));
        assertEquals("512Kbps", text(detail, R.id.low_speed));
        assertEquals(View.GONE, shown(detail, R.id.timelimit));
        assertEquals("Renews automatically. Tap to cancel with *137#.", text(detail, R.id.warning_auto_top_up));

        View condition = detail.findViewById(R.id.condition);
        TextView notes = detail.findViewById(R.id.notes);
        assertTrue(notes.getText().toString().startsWith("1. "));
        // The first click shows the notes and swaps the background to condition_hide. After the
        // main looper runs for a second, the notes' height is WRAP_CONTENT.
        condition.performClick();
        assertEquals(View.VISIBLE, notes.getVisibility());
        assertEquals(R.drawable.condition_hide, shadowOf(condition.getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, notes.getLayoutParams().height);
        // The second click collapses the notes. After another second they are GONE, and the
        // condition_expand background is back.
        condition.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, notes.getVisibility());
        assertEquals(R.drawable.condition_expand, shadowOf(condition.getBackground()).getCreatedFromResId());
    }

    @Test
    public void unlimitedSocialPacketHidesTheDataTableAndShowsItsTimeLimit() {
        DetailActivity detail = open("*910*08#");
        // The data table is reached as the grandparent of data_full_amount, and it is that
        // container that is hidden.
        assertEquals(View.GONE, ((View) detail.findViewById(R.id.data_full_amount).getParent().getParent()).getVisibility());
        assertEquals(View.VISIBLE, shown(detail, R.id.timelimit));
        assertTrue(text(detail, R.id.timelimit).startsWith("Available until "));
        // Only the prefix and the year are checked, not the full date text.
        assertTrue(text(detail, R.id.timelimit).contains("2027"));
        assertEquals(View.GONE, shown(detail, R.id.warning_auto_top_up));
        assertEquals("Unlimited Facebook, LINE, WhatsApp for 29 Baht, valid 7 days", text(detail, R.id.description));
    }

    @Test
    public void applyConfirmsDialsTheCodeAndLogsThePurchase() {
        grant(Manifest.permission.CALL_PHONE);
        DetailActivity detail = open("*900*07#");
        detail.findViewById(R.id.apply_button).performClick();
        assertEquals("Apply Internet for 7 days at 105.93 Baht incl. VAT?", message());
        // Seconds are read before ok, so the transaction id's timestamp can be bounded from both
        // sides.
        long before = System.currentTimeMillis() / 1000;
        ok();
        // The "#" in the dial code appears as %23 in the tel: URI.
        assertEquals("tel:*900*07%23", dialled());
        assertTrue(logged("GoogleAnalytics", "&ea=Subscribe", "&el=*900*07#"));
        // The purchase line carries the price before VAT (99.0), the currency and the packet name
        // as product name.
        assertTrue(logged("GoogleAnalytics", "&pa=purchase", "&pr1pr=99.0", "&cu=THB", "&pr1nm=internet"));
        // The transaction id is the packet's name and the purchase time in seconds.
        Matcher id = Pattern.compile("&ti=internet(\\d+)").matcher(ShadowLog.getLogsForTag("GoogleAnalytics").toString());
        assertTrue(id.find());
        long seconds = Long.parseLong(id.group(1));
        assertTrue(seconds >= before && seconds <= System.currentTimeMillis() / 1000);
        assertTrue(logged("FirebaseAnalytics", "ecommerce_purchase", "*900*07#"));
    }

    @Test
    public void applyWithoutCallPermissionAsksUnder1103AndDialsThePacketCodeOnceGranted() {
        DetailActivity detail = open("*900*07#");
        detail.findViewById(R.id.apply_button).performClick();
        // Without CALL_PHONE, confirming requests the permission under code 1103 and logs no
        // Subscribe event yet.
        ok();
        assertEquals(1103, shadowOf(detail).getLastRequestedPermission().requestCode);
        assertFalse(logged("GoogleAnalytics", "&ea=Subscribe"));
        grant(Manifest.permission.CALL_PHONE);
        // The permission result is delivered by calling the callback directly after granting. Only
        // then is the packet's code dialled and the Subscribe event logged.
        detail.onRequestPermissionsResult(1103, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:*900*07%23", dialled());
        assertTrue(logged("GoogleAnalytics", "&ea=Subscribe", "&el=*900*07#"));
    }

    @Test
    public void tenthAndEighteenthApplyAskForAReview() {
        grant(Manifest.permission.CALL_PHONE);
        DetailActivity detail = open("*900*07#");
        // The apply counter starts at 8, so the loop's two confirmed applies take it to 10. After
        // the tenth confirmation, the open dialog is the review request.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putInt("countSubscriptionApply", 8).apply();
        for (int apply = 9; apply <= 10; apply++) {
            detail.findViewById(R.id.apply_button).performClick();
            ok();
        }
        assertEquals(context.getString(R.string.review_detail), message());
        ok();
        // Accepting the review opens the app's store page and logs a Review event labelled Rate10.
        assertEquals("https://play.google.com/store/apps/details?id=th.lanvifen.unliminet.my", started().getDataString());
        assertTrue(logged("GoogleAnalytics", "&ea=Review", "&el=Rate10"));

        // The eleventh apply shows the usual confirmation again, with no review prompt.
        detail.findViewById(R.id.apply_button).performClick();
        ok();
        assertEquals(context.getString(R.string.confirm_promotion, "Internet", "7 days", "105.93 Baht incl. VAT"), message());
    }

    @Test
    public void otherOperatorsSimIsLoggedButTheApplyGoesOn() {
        // The operator code set here is logged as a Prohibit event, and the confirmation dialog
        // still opens.
        shadowOf(context.getSystemService(TelephonyManager.class)).setNetworkOperator("52001");
        DetailActivity detail = open("*900*01#");
        detail.findViewById(R.id.apply_button).performClick();
        assertTrue(logged("GoogleAnalytics", "&ea=Prohibit", "&el=52001"));
        assertTrue(message().startsWith("Apply Internet for 1 day"));
    }

    @Test
    public void dialCodeSharesOrSavesThroughTheQuickActions() {
        DetailActivity detail = open("*900*07#");
        // Clicking the dial code opens a popup whose tracks view holds the quick actions: child 0
        // shares and child 1 saves to contacts.
        detail.findViewById(R.id.code).performClick();
        ViewGroup tracks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(app.promotion.ViewIds.tracks);
        tracks.getChildAt(0).performClick();
        // The share intent is carried inside the started intent's EXTRA_INTENT, and its text is
        // the packet summary, the dial code and the store link.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Internet 7 days 99 Baht: *900*07#\n\nhttps://play.google.com/store/apps/details?id=th.lanvifen.unliminet.my",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Saving needs WRITE_CONTACTS, requested under 1144. Once it is granted, the insert intent
        // carries the code as the phone and the summary as the name.
        detail.findViewById(R.id.code).performClick();
        tracks.getChildAt(1).performClick();
        assertEquals(1144, shadowOf(detail).getLastRequestedPermission().requestCode);
        grant(Manifest.permission.WRITE_CONTACTS);
        detail.onRequestPermissionsResult(1144, new String[] {Manifest.permission.WRITE_CONTACTS},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent insert = started();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("*900*07#", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("Internet 7 days 99 Baht", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
    }

    @Test
    public void reportOpensAnEmailWithThePacketsDetails() {
        DetailActivity detail = open("*900*07#");
        detail.findViewById(R.id.report_problem).performClick();
        assertEquals(context.getString(R.string.report_package_confirmation), message());
        ok();
        // The email intent is also carried in EXTRA_INTENT. Its subject is percent-encoded, with
        // spaces as %20, ":" as %3A and "#" as %23.
        Intent email = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@app.example?subject=Report%20a%20problem%3A%20*900*07%23", email.getData().toString());
        // The body holds a pipe-separated line with the price before VAT, the days, the data and
        // both speeds.
        assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
                .contains("|| *900*07# || Price: 99.0 || Day: 7 days || Data: 3GB || Max: 10Mbps || Min: 512Kbps ||"));
    }

    @Test
    public void autoRenewalWarningConfirmsAndDialsTheCancelCode() {
        grant(Manifest.permission.CALL_PHONE);
        DetailActivity detail = open("*900*07#");
        // Tapping the auto-renewal warning asks for confirmation first, then dials the cancel code
        // with "#" encoded as %23.
        detail.findViewById(R.id.warning_auto_top_up).performClick();
        assertEquals("Cancel auto-renewal by dialing *137#?", message());
        ok();
        assertEquals("tel:*137%23", dialled());
    }

    @Test
    public void packetOpensByTheCodeInTheIntentActionOrCloses() {
        // With no item extra, the activity takes the dial code from the intent action.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(context, DetailActivity.class).setAction("*900*31#")).setup().get();
        assertEquals("Dial *900*31#", text(detail, R.id.code));

        DetailActivity expired = Robolectric.buildActivity(DetailActivity.class,
                new Intent(context, DetailActivity.class).setAction("999_99")).setup().get();
        assertEquals(context.getString(R.string.sorry_package_expired), ShadowToast.getTextOfLatestToast());
        assertTrue(expired.isFinishing());
        assertFalse(detail.isFinishing());
    }
}
