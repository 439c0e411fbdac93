// Stand-in for the Google Analytics client's Tracker (com.google.android.gms:play-services-analytics,
// not served here): keeps values set on it, adds them to each hit and writes the hit to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {

    private final Map<String, String> kept = new LinkedHashMap<>();

    Tracker(String trackingId) {
        kept.put("&tid", trackingId);
    }

    /** The screen name goes into every later hit as "&cd". */
    public void setScreenName(String name) {
        set("&cd", name);
    }

    /** Kept and added to every later hit. */
    public void set(String key, String value) {
        kept.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> merged = new LinkedHashMap<>(kept);
        merged.putAll(hit);
        Log.i("GoogleAnalytics", "hit " + merged);
    }
}
