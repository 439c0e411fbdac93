package th.lanvifen.unliminet.my;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import app.promotion.FavoriteEvent;
import app.promotion.ListViewHeights;
import kotlin.jvm.internal.DefaultConstructorMarker;
import th.lanvifen.unliminet.my.model.Packet;
import th.lanvifen.unliminet.my.util.PacketRepository;

/**
 * Lists the packets for one day, taken from the "day" argument, and opens DetailActivity when one
 * is tapped.
 */
public final class DayFragment extends BaseListFragment implements AdapterView.OnItemClickListener {
    private c.a.a.a.b.h tracker;
    private FirebaseAnalytics analytics;
    private DayPacketAdapter internetAdapter;
    private c.a.c.r packages;

    private final c.a.c.p gson = new c.a.c.p();
    private final FavoriteReceiver favoriteReceiver;

    public static final Companion companion = new Companion(null);
    private HashMap viewCache;

    private final  void trackEvent(final String category, final String action) {
        trackEventWithValue(category, action, "", 0);
    }

    /**
     * Drops the event without notice while tracker is still null, that is, before initAnalytics
     * has run.
     */
    private final void trackEventWithValue(final String category, final String action, final String label, final long value) {
        c.a.a.a.b.h currentTracker = tracker;
        if (currentTracker != null) {
            c.a.a.a.b.d_2 builder = new c.a.a.a.b.d_2();
            builder.b(category);
            builder.a(action);
            builder.c(label);
            builder.a(value);
            currentTracker.a(builder.a());
        }
    }

    private final void initAnalytics() {
        tracker = c.a.a.a.b.c_2.a(d()).b("UA-00000000-0");

        Activity activity = d();
        // A missing activity ends here with a NullPointerException, so analytics is never set.
        if (activity == null) {
            d.c.b.d_2.a();
            throw null;
        }
        d.c.b.d_2.a(activity, "activity!!");
        analytics = FirebaseAnalytics.getInstance(activity.getBaseContext());
    }

    @Override
    public void L() {
        super.L();

        loadData();
    }

    @Override
    public void M() {
        super.M();

        // Pairs with the registration in a(Activity), and is skipped when d() is null.
        b.f.a.j fragmentActivity = d();
        if (fragmentActivity != null) {
            LocalBroadcastManager.getInstance(fragmentActivity).unregisterReceiver(favoriteReceiver);
        }
    }

    @Override
    public View a(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        d.c.b.d_2.b(layoutInflater, "inflater");

        final View view = layoutInflater.inflate(R.layout.day_fragment, viewGroup, false);

        b.f.a.j fragmentActivity = d();
        if (fragmentActivity != null) {
            Bundle arguments = i();
            // day stays null when no arguments were given, and that null is passed to filterByDay.
            String day = null;
            if (arguments != null) {
                day = arguments.getString("day");
            }

            d.c.b.d_2.a(fragmentActivity, "it");
            packages = new PacketRepository(fragmentActivity).filterByDay(day);
            if (packages == null) {
                d.c.b.d_2.b("packages");
                throw null;
            }

            log("packages size:" + packages.size() + " => " + packages);

            // Created only when d() is non-null; a(View, Bundle) throws if it is still unset.
            internetAdapter = new DayPacketAdapter(fragmentActivity, packages, false, day);
        }

        initAnalytics();
        return view;
    }

    @Override
    public void a(final Activity activity) {
        super.a(activity);
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).registerReceiver(favoriteReceiver, new IntentFilter(FavoriteEvent.companion.getFavoriteEvent()));
        }

    }

    @Override
    public void a(final View view, final Bundle bundle) {
        d.c.b.d_2.b(view, "view");
        super.a(view, bundle);
        ListView listInternet = (ListView) findCachedView(ViewIds.listInternet);
        d.c.b.d_2.a(listInternet, "listInternet");
        DayPacketAdapter adapter = internetAdapter;
        if (adapter == null) {
            d.c.b.d_2.b("internetAdapter");
            throw null;
        }

        listInternet.setAdapter(adapter);
        // Runs after setAdapter, so the list already has its rows.
        ListViewHeights.measureListViewHeight((ListView) findCachedView(ViewIds.listInternet));
        listInternet = (ListView) findCachedView(ViewIds.listInternet);
        d.c.b.d_2.a(listInternet, "listInternet");
        listInternet.setOnItemClickListener(this);
    }

    public void log(final String s) {
        d.c.b.d_2.b(s, "s");
    }

    @Override
    public void loadData() {
        // Clearing the cache forces findCachedView to look views up again from the current root.
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Caches lookups by id. A null root returns null without caching anything. A view that is not
     * found is stored as null and looked up again on the next call.
     */
    public View findCachedView(final int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = z();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
        DayPacketAdapter adapter = internetAdapter;
        if (adapter == null) {
            d.c.b.d_2.b("internetAdapter");
            throw null;
        }

        Packet packet = adapter.getItem(position);
        DayPacketAdapter seenAdapter = internetAdapter;
        if (seenAdapter == null) {
            d.c.b.d_2.b("internetAdapter");
            throw null;
        }

        // Marked as seen before DetailActivity opens.
        seenAdapter.markSeen(packet);
        this.log("onItemClick " + packet);
        Intent intent = new Intent(d(), DetailActivity.class);
        intent.putExtra("item", gson.a(packet));
        a(intent);
        this.trackEvent("Product", packet.getCode());
        Bundle bundle = new Bundle();
        bundle.putString("item_id", packet.getCode());
        // For example, type "Net", day 7 and price 99 give "Net 7d 99 baht".
        bundle.putString("item_name", packet.getType() + ' ' + packet.getDay() + "d " + packet.getPrice() + " baht");
        bundle.putString("content_type", packet.getType());
        FirebaseAnalytics currentAnalytics = analytics;
        if (currentAnalytics != null) {
            currentAnalytics.logEvent("select_content", bundle);
        }

    }

    /**
     * Built once per fragment, so the same instance is both registered and unregistered.
     */
    public DayFragment() {
        this.favoriteReceiver = new FavoriteReceiver(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
