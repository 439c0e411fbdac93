/*
 * Screen opened from a widget's apply or call button, with the package code carried as the intent
 * action. onCreate looks the code up in PacketRepository, parses the JSON into a Packet, and wraps
 * it in a PacketInfo whose title and name resources choose the logo and the description text.
 * Pressing the apply button goes through ApplyClickListener to dialCall, which dials the package's
 * code URI, sends analytics events and finishes. The tracker is created only at the end of
 * onCreate, so every event method depends on onCreate having run to completion.
 */
package th.lanvifen.unliminet.my.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import app.promotion.LanguageSettings;
import app.promotion.TrackingScreen;
import th.lanvifen.unliminet.my.R;
import th.lanvifen.unliminet.my.binding.PromotionBinding;
import th.lanvifen.unliminet.my.model.Packet;
import th.lanvifen.unliminet.my.util.PacketInfo;
import th.lanvifen.unliminet.my.util.PacketRepository;

public class ApplyActivity extends Activity implements TrackingScreen {
    private Tracker tracker;
    /**
     * Built near the end of onCreate; dialCall and onBackPressed read it, so both assume onCreate
     * did not return early.
     */
    private PacketInfo details;

    /**
     * Intentionally empty, so every log call in this class has no effect.
     */
    private void log(String message) {
    }

    private void showToast(int id) {
        Toast.makeText(this, id, Toast.LENGTH_LONG).show();
    }

    /**
     * Called last in onCreate; trackEvent uses tracker and needs this to have run first.
     */
    public void initTracker() {
        tracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
        // Set screen name.
        tracker.setScreenName("Widget Subscriber Screen");
        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackEvent(String category, String action, String label, long value) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory(category);
        builder.setAction(action);
        builder.setLabel(label);
        builder.setValue(value);
        tracker.send(builder.build());
    }

    /**
     * Starts ACTION_CALL on the package's code URI, then records a subscribe event with value 1.
     * It also records an income event whose value is the price, but only for internet or social
     * titles; any other title gets no income event.
     */
    public void dialCall() {
        startActivity(new Intent(Intent.ACTION_CALL, details.getCodeUri()));
        trackEvent("Product", "Subscribe", details.getCode(), 1);

        int res = details.getTitleRes();
        long price = (long) details.getPrice();
        switch (res) {
            case R.string.internet:
                trackEvent("Income", getString(res), details.getCode(), price);
                break;
            case R.string.social:
                // Social packages are labelled by their specific name resource rather than the
                // generic social title.
                res = details.getNameRes();
                trackEvent("Income", getString(res), details.getCode(), price);
                break;
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cancel event is sent after super, which has already begun finishing the activity;
        // its value is 0 because nothing was bought.
        trackEvent("Product", "Cancel", details.getCode(), 0);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageSettings settings = new LanguageSettings(this);
        settings.useSavedLanguage();
        setTitle(getString(R.string.app_name) + getString(R.string.app_brand));
        PromotionBinding binding = DataBindingUtil.setContentView(this, R.layout.apply_layout);

        // UpdateWidgetService puts the package code in the intent action, so a null action means
        // there is nothing to show.
        String code = getIntent().getAction();
        log("action " + code);
        if (code == null) {
            finish();
            log("no action");
            return;
        }

        // Find package
        String jsonString = new PacketRepository(this).findPacketByCode(code);
        log("Parse json " + jsonString);
        // A null lookup means the code is no longer in the repository, so the user is told the
        // package expired.
        if (jsonString == null) {
            showToast(R.string.sorry_package_expired);
            finish();
            return;
        }

        Gson gson = new Gson();
        Packet packet = gson.fromJson(jsonString, Packet.class);
        // Chooses singular or plural wording: day 1 gives "1" plus the day string, and day 3 gives
        // "3" plus the days string.
        String dayText = packet.getDay() + getString(R.string.day);
        if (packet.getDay() > 1)
            dayText = packet.getDay() + getString(R.string.days);
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // The postpaid preference is passed to PacketInfo as 1 or 0, and defaults to 0 when it was
        // never saved.
        boolean isPostPaid = preferences.getBoolean("postpaid", false);

        details = new PacketInfo(this, packet.code, packet.type, packet.getData(), dayText, packet.getHigh(), packet.getLow(), packet.getPrice(), isPostPaid ? 1 : 0, "", "");

        // For internet packages res stays the title resource; otherwise it becomes the name
        // resource, which then picks the logo and fills the description.
        int res = details.getTitleRes();
        if (res == R.string.internet) {
            binding.promotionLogo.setImageResource(R.drawable.internet_logo);
        } else {
            res = details.getNameRes();
            int drawable = R.drawable.social_logo;
            // Any name other than facebook, line or whatsapp keeps the generic social logo.
            if (res == R.string.facebook) {
                drawable = R.drawable.facebook_logo;
            } else if (res == R.string.line) {
                drawable = R.drawable.line_logo;
            } else if (res == R.string.whatsapp) {
                drawable = R.drawable.whatsapp_logo;
            }
            binding.promotionLogo.setImageResource(drawable);
        }
        String template = getString(R.string.social_description);
        String name = getString(res);
        // The template is filled in order with the name, the formatted price and dayText, then
        // parsed as HTML.
        binding.description.setText(Html.fromHtml(String.format(template, name, details.formatPrice(), dayText)));
        binding.applyButton.setOnClickListener(new ApplyClickListener(this));
        // Reached only when a packet was found; the early returns above leave tracker null.
        initTracker();
    }
}
