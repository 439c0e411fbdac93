/*
 * Redraws home-screen widgets from their saved package codes. A start intent carries either one
 * widget id from ConfigurationActivity or an id array from WidgetProvider. For each id, the code
 * is read from WidgetDatabase and the packet JSON from PacketRepository, which Gson turns into a
 * Packet. buildViews renders the logo and a plural title and wires two PendingIntents whose action
 * is the code. Nothing is drawn until the "initiation" preference is set, and the service stops
 * itself after each command.
 */
package th.lanvifen.unliminet.my.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.google.gson.Gson;

import app.promotion.WidgetDatabase;
import th.lanvifen.unliminet.my.DetailActivity;
import th.lanvifen.unliminet.my.R;
import th.lanvifen.unliminet.my.model.Packet;
import th.lanvifen.unliminet.my.util.PacketRepository;

public class UpdateWidgetService extends Service {

    private RemoteViews buildViews(Packet packet) {
        // Getting a reference to RemoteViews
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_layout);

        String code = packet.code;
        int day = packet.getDay();
        String type = packet.type;
        log("createView " + code + " day:" + day + " type:" + type);
        // Placeholder only; every branch below assigns a real icon.
        int resource = -1;
        String text = null;
        if (type.equals("internet")) {
            resource = R.drawable.ic_internet;
            // The quantity string is chosen by day, so 1 and 3 may use different plural forms, and
            // day is then formatted into it.
            text = String.format(getResources().getQuantityString(R.plurals.internet_x_days, day), day);
        } else {
            String socialId = packet.getSocial();
            String socialName = null;
            int strRes = R.string.social;
            if (socialId.equals("line")) {
                resource = R.drawable.ic_line;
                strRes = R.string.line;
            } else if (socialId.equals("facebook")) {
                resource = R.drawable.ic_facebook;
                strRes = R.string.facebook;
            } else if (socialId.equals("whatsapp")) {
                resource = R.drawable.ic_whatsapp;
                strRes = R.string.whatsapp;
            } else {
                resource = R.drawable.ic_flw;
            }

            socialName = getString(strRes);
            text = String.format(getResources().getQuantityString(R.plurals.social_x_days, day), socialName, day);
        }

        views.setImageViewResource(R.id.promotion_logo, resource);
        views.setTextViewText(R.id.title, text);

        // Attach an on-click listener to the widget
        Intent detailsIntent = new Intent(getApplicationContext(), DetailActivity.class);
        // The code travels as the intent action. Since the action differs per code, PendingIntents
        // for different packages stay distinct even though each uses request code 0.
        detailsIntent.setAction(code);
        views.setOnClickPendingIntent(R.id.widget, PendingIntent.getActivity(getApplicationContext(), 0, detailsIntent, 0));

        Intent callIntent = new Intent(getApplicationContext(), ApplyActivity.class);
        // ApplyActivity reads this action back as the package code.
        callIntent.setAction(code);
        PendingIntent callPending = PendingIntent.getActivity(getApplicationContext(), 0, callIntent, 0);
        views.setOnClickPendingIntent(R.id.apply_button, callPending);
        // The apply button and the call view share one PendingIntent, so both open ApplyActivity.
        views.setOnClickPendingIntent(R.id.call, callPending);
        return views;
    }

    private void log(String message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean initiation = preferences.getBoolean("initiation", false);
        // Before first-run setup, nothing is updated, but the service still stops itself below.
        if (initiation) {
            // Getting the widget manager
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplicationContext());

            WidgetDatabase database = new WidgetDatabase(this, R.raw.pro);
            int[] appWidgetIds;
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            PacketRepository repository = new PacketRepository(this);
            Gson gson = new Gson();
            // A positive single id comes from ConfigurationActivity; anything else falls through
            // to the id array sent by WidgetProvider.
            if (appWidgetId > 0) {
                String code = database.getCode(appWidgetId);
                log("onStartCommand " + appWidgetId + ": " + code);
                // Codes of four characters or fewer are skipped, and that widget is left
                // unchanged.
                if (code != null && code.length() > 4) {
                    String jsonString = repository.findPacketByCode(code);
                    Packet packet = gson.fromJson(jsonString, Packet.class);

                    widgetManager.updateAppWidget(appWidgetId, buildViews(packet));
                }
            } else {
                appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                for (int id : appWidgetIds) {
                    String code = database.getCode(id);
                    log("allWidgetIds " + id + ": " + code);
                    // Widgets with no saved mapping, such as ones still being configured, are
                    // skipped.
                    if (code == null) {
                        continue;
                    }
                    String jsonString = repository.findPacketByCode(code);
                    Packet packet = gson.fromJson(jsonString, Packet.class);

                    widgetManager.updateAppWidget(id, buildViews(packet));
                }
            }
        }

        // All work above runs synchronously on this call, so the service can stop as soon as it is
        // done.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
