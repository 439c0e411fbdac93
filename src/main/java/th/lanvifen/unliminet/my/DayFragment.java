/*
 * Lists the packets for one day, taken from the fragment's "day" argument, in a ListView, and
 * opens DetailActivity for a tapped packet. onAttach registers a local broadcast receiver for
 * favorite events and onDetach unregisters it. onCreateView filters the repository by day and
 * builds the adapter, which onViewCreated then sets on the list, so onCreateView must have run
 * with an attached activity first. Views are looked up through an id cache that loadData clears.
 * Each tap is recorded in Google Analytics and Firebase when those clients exist.
 */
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

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.HashMap;

import app.promotion.FavoriteEvent;
import app.promotion.ListViewHeights;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import th.lanvifen.unliminet.my.model.Packet;
import th.lanvifen.unliminet.my.util.PacketRepository;

public final class DayFragment extends BaseListFragment implements AdapterView.OnItemClickListener {
    /**
     * Set by initAnalytics during onCreateView. Until then trackEventWithValue sends nothing.
     */
    private Tracker tracker;
    private FirebaseAnalytics analytics;
    private DayPacketAdapter internetAdapter;
    private JsonArray packages;

    private final Gson gson = new Gson();
    private final FavoriteReceiver favoriteReceiver;

    public static final Companion companion = new Companion(null);
    /**
     * Maps a view id to the view found under getView(). It can cache null for an id missing from
     * the layout, and loadData empties it.
     */
    private HashMap viewCache;

    /**
     * Sends the event with an empty label and a value of 0.
     */
    private final void trackEvent(final String category, final String action) {
        trackEventWithValue(category, action, "", 0);
    }

    private final void trackEventWithValue(final String category, final String action, final String label, final long value) {
        if (tracker != null) {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setCategory(category);
            builder.setAction(action);
            builder.setLabel(label);
            builder.setValue(value);
            tracker.send(builder.build());
        }
    }

    private final void initAnalytics() {
        tracker = GoogleAnalytics.getInstance(getActivity()).newTracker("UA-00000000-0");

        Activity activity = getActivity();
        // Without an activity the Google Analytics tracker may already be set, but the Firebase
        // client stays unset and a NullPointerException is thrown.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        analytics = FirebaseAnalytics.getInstance(activity.getBaseContext());
    }

    @Override
    public void onResume() {
        super.onResume();

        loadData();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Pairs with the registration in onAttach(Activity), and is skipped when getActivity() is null.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            LocalBroadcastManager.getInstance(fragmentActivity).unregisterReceiver(favoriteReceiver);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");

        final View view = layoutInflater.inflate(R.layout.day_fragment, viewGroup, false);

        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            // If the "day" argument is absent, filterByDay receives null.
            Bundle arguments = getArguments();
            String day = null;
            if (arguments != null) {
                day = arguments.getString("day");
            }

            // A null result from filterByDay throws as an uninitialized "packages" property,
            // before any adapter is built.
            packages = new PacketRepository(fragmentActivity).filterByDay(day);
            if (packages == null) {
                Intrinsics.throwUninitializedPropertyAccessException("packages");
                throw null;
            }

            log("packages size:" + packages.size() + " => " + packages);

            // Created only when getActivity() is non-null; onViewCreated throws if it is still unset.
            internetAdapter = new DayPacketAdapter(fragmentActivity, packages, false, day);
        }

        // Runs whether or not the activity check above passed, and it throws if the fragment has
        // no activity.
        initAnalytics();
        return view;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // The filter's action comes from FavoriteEvent's companion, so the senders and this
            // receiver share that one action string.
            LocalBroadcastManager.getInstance(activity).registerReceiver(favoriteReceiver, new IntentFilter(FavoriteEvent.companion.getFavoriteEvent()));
        }

    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // findCachedView needs getView(), which is set once onCreateView has returned, so lookups
        // here reach the inflated day_fragment layout.
        ListView listInternet = (ListView) findCachedView(ViewIds.listInternet);
        Intrinsics.checkExpressionValueIsNotNull(listInternet, "listInternet");
        if (internetAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("internetAdapter");
            throw null;
        }

        listInternet.setAdapter(internetAdapter);
        // ListViewHeights measures the list only after its adapter is set, so the measurement
        // includes the packets. The list is then fetched again from the cache to attach the click
        // listener.
        ListViewHeights.measureListViewHeight((ListView) findCachedView(ViewIds.listInternet));
        listInternet = (ListView) findCachedView(ViewIds.listInternet);
        Intrinsics.checkExpressionValueIsNotNull(listInternet, "listInternet");
        listInternet.setOnItemClickListener(this);
    }

    public void log(final String s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
    }

    @Override
    public void loadData() {
        // Clearing the cache makes findCachedView search the view tree again, so views from a
        // re-created layout are not served stale.
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    /**
     * Returns null while the fragment has no view. That miss is not cached, so a later call made
     * after the view exists still finds the view.
     */
    public View findCachedView(final int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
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
        if (internetAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("internetAdapter");
            throw null;
        }

        // markSeen is applied on the adapter before DetailActivity starts. The packet reaches that
        // activity as JSON under the "item" extra, serialized with this fragment's single Gson
        // instance.
        Packet packet = internetAdapter.getItem(position);
        internetAdapter.markSeen(packet);
        this.log("onItemClick " + packet);
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("item", gson.toJson(packet));
        startActivity(intent);
        this.trackEvent("Product", packet.getCode());
        Bundle bundle = new Bundle();
        bundle.putString("item_id", packet.getCode());
        // Example: a packet with type "net", day 7 and price 99 gives the item_name "net 7d 99
        // baht".
        bundle.putString("item_name", packet.getType() + ' ' + packet.getDay() + "d " + packet.getPrice() + " baht");
        bundle.putString("content_type", packet.getType());
        // The Firebase event is skipped when initAnalytics has not set the client.
        if (analytics != null) {
            analytics.logEvent("select_content", bundle);
        }

    }

    public DayFragment() {
        // The receiver is built once per fragment, so onAttach and onDetach register and
        // unregister the same instance.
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
