/*
 * Tests the home-screen widget. ConfigurationActivity stores the chosen packet code for a widget
 * id in WidgetDatabase, WidgetProvider refreshes by starting UpdateWidgetService, the service
 * draws each widget, and ApplyActivity dials a packet's code. Nothing is drawn until the
 * initiation flag from the first splash run is present, so most tests call initiated first.
 * runStartedService takes the service intent the app started and runs it, because Robolectric
 * records started services without running them.
 */
package th.lanvifen.unliminet.my.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.promotion.WidgetDatabase;
import th.lanvifen.unliminet.my.DetailActivity;
import th.lanvifen.unliminet.my.R;
import th.lanvifen.unliminet.my.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow creates widgets and returns the views last drawn into them.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    /**
     * The same flag the splash sets on the first start.
     */
    private void initiated() {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putBoolean("initiation", true).apply();
    }

    /** The host runs the service that the app started. */
    private void runStartedService() {
        // Checks that the update service was started, then runs it with that intent, passing flags
        // 0 and start id 1.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateWidgetService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(UpdateWidgetService.class, intent).create().startCommand(0, 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setupBeforeTheFirstStartOpensTheSplash() {
        // Without the initiation flag, setup sends the user to the splash and finishes cancelled.
        Activity setup = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(setup).getResultCode());
    }

    @Test
    public void setupStoresTheChosenPacketAndDrawsTheWidget() {
        initiated();
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget_layout);
        // Cleared after creating the widget so the next started service is the one the setup
        // causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        Activity setup = Robolectric.buildActivity(ConfigurationActivity.class, intent).setup().get();
        idle();
        ListView types = setup.findViewById(R.id.listView);
        // Only one packet type is offered; clicking it fills the list with 12 packets under the
        // select-promotion title, so the view is looked up again.
        assertEquals(1, types.getAdapter().getCount());
        types.performItemClick(null, 0, 0);
        idle();

        ListView packets = setup.findViewById(R.id.listView);
        assertEquals(context.getString(R.string.select_promotion),
                ((TextView) setup.findViewById(R.id.title)).getText().toString());
        assertEquals(12, packets.getAdapter().getCount());
        // Item 4 of the 12 is stored in widget form, 900_07, for the id; the OK result carries the
        // id back to the host.
        packets.performItemClick(null, 4, 4);
        assertEquals("900_07", new WidgetDatabase(context, R.raw.pro).getCode(id));
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertEquals(id, shadowOf(setup).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(setup.isFinishing());

        runStartedService();
        TextView title = widgets.getViewFor(id).findViewById(R.id.title);
        // The title joins the packet's name and its days.
        assertEquals("Internet 7 days", title.getText().toString());
    }

    @Test
    public void refreshRedrawsEachConfiguredWidgetWithItsTaps() {
        initiated();
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget_layout);
        // Stored directly rather than through setup, and onUpdate is then called as the widget
        // host would call it.
        new WidgetDatabase(context, R.raw.pro).insertWidget(id, "910_07");
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        new WidgetProvider().onUpdate(context, AppWidgetManager.getInstance(context), new int[] {id});
        runStartedService();

        View widget = widgets.getViewFor(id);
        assertEquals("WhatsApp 7 days", ((TextView) widget.findViewById(R.id.title)).getText().toString());
        ImageView icon = widget.findViewById(R.id.promotion_logo);
        assertEquals(R.drawable.ic_whatsapp, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Tapping the widget opens DetailActivity and the apply button opens ApplyActivity, each
        // with the full code as the intent action.
        widget.findViewById(R.id.widget).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("*910*07#", detail.getAction());
        widget.findViewById(R.id.apply_button).performClick();
        Intent apply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("*910*07#", apply.getAction());
    }

    @Test
    public void applyScreenDialsThePacketByItsCode() {
        // The code travels as the intent action; the description is built from that packet's data.
        Intent intent = new Intent(context, ApplyActivity.class).setAction("*900*07#");
        ApplyActivity apply = Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();
        assertEquals("Unlimited Internet for 99 Baht, valid 7 days",
                ((TextView) apply.findViewById(R.id.description)).getText().toString());
        // Applying dials the code, finishes the activity and logs an Income event whose value is
        // the price, 99.
        apply.findViewById(R.id.apply_button).performClick();
        Intent call = shadowOf(apply).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:*900*07%23", call.getDataString());
        assertTrue(apply.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").stream()
                .anyMatch(log -> log.msg.contains("&ec=Income") && log.msg.contains("&ev=99")));

        // A second instance is built only to check that back logs a Cancel event labelled with the
        // code.
        ApplyActivity back = Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();
        back.onBackPressed();
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").stream()
                .anyMatch(log -> log.msg.contains("&ea=Cancel") && log.msg.contains("&el=*900*07#")));

        // An unknown code toasts the expired message and finishes at once.
        ApplyActivity expired = Robolectric.buildActivity(ApplyActivity.class,
                new Intent(context, ApplyActivity.class).setAction("999_99")).setup().get();
        assertEquals(context.getString(R.string.sorry_package_expired), ShadowToast.getTextOfLatestToast());
        assertTrue(expired.isFinishing());
    }

    @Test
    public void refreshBeforeTheFirstStartDrawsNothing() {
        // No initiation flag here: the service runs with an explicit id list but leaves the title
        // empty.
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget_layout);
        new WidgetDatabase(context, R.raw.pro).insertWidget(id, "910_07");
        Intent intent = new Intent(context, UpdateWidgetService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id});
        Robolectric.buildService(UpdateWidgetService.class, intent).create().startCommand(0, 1);
        assertEquals("", ((TextView) widgets.getViewFor(id).findViewById(R.id.title)).getText().toString());
    }
}
