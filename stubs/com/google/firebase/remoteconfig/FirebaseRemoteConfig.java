// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config, not served
// here): answers from the defaults the app sets. There is no server to fetch from, so fetch and
// activateFetched change nothing, and PacketRepository's packet list comes from its raw-resource defaults,
// as the app means to work when offline.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, Object> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Keeps a copy of the map, replacing the earlier defaults. */
    public synchronized void setDefaults(Map<String, Object> defaults) {
        this.defaults = defaults == null ? new HashMap<>() : new HashMap<>(defaults);
    }

    public synchronized String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public synchronized boolean getBoolean(String key) {
        Object value = defaults.get(key);
        return Boolean.TRUE.equals(value) || "true".equals(value);
    }

    /** Nothing was fetched, so nothing is activated. */
    public boolean activateFetched() {
        return false;
    }

    /** No server to reach: nothing is fetched. */
    public void fetch(long cacheExpirationSeconds) {
    }
}
