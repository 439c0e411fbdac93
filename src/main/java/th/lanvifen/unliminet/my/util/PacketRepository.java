/*
 * Loads the list of packet offers as a Gson JsonArray. The bundled JSON for the subscriber's plan
 * type becomes the Remote Config default, and the live value is read back through Firebase Remote
 * Config. The plan type, read from shared preferences, picks both the raw resource and the config
 * key, "postpaid" or "prepaid". The constructor does all the loading, so findPacketByCode and
 * filterByDay only search the array it stores.
 */
package th.lanvifen.unliminet.my.util;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import d.g.StringsKt;

import th.lanvifen.unliminet.my.R;

public final class PacketRepository {
    public static final PacketRepositoryCompanion Companion = new PacketRepositoryCompanion();

    private final JsonArray packets;

    private final void log(String msg) {

    }

    public PacketRepository(Context ctx) {

        // remote config
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The preferences file is named after the package, and a missing flag means prepaid.
        boolean isPostPaid = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getBoolean("postpaid", false);
        int resource = (isPostPaid) ? R.raw.my_postpaid_packages : R.raw.my_packages;
        RawJsonReader jsonText = new RawJsonReader(ctx, resource);
        FirebaseRemoteConfigSettings.Builder remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder();
        remoteConfigSettings.setDeveloperModeEnabled(false);
        remoteConfig.setConfigSettings(remoteConfigSettings.build());
        HashMap<String, Object> defaults = new HashMap<>();

        if (isPostPaid) {
            // Only the key for the current plan gets a default, and it is the same key read back
            // below.
            defaults.put("postpaid", jsonText.getJson());
        } else {
            defaults.put("prepaid", jsonText.getJson());
        }

        log("got defaults " + defaults);

        remoteConfig.setDefaults(defaults);

        // activateFetched applies values from an earlier completed fetch, and fetch runs
        // asynchronously, so values it brings only take effect when a later instance activates
        // them; 12 hours is the cache expiry in seconds.
        remoteConfig.activateFetched();
        remoteConfig.fetch(TimeUnit.HOURS.toSeconds(12));
        log("check remotconfig " + remoteConfig);

        String json;
        JsonArray asJsonArray;
        if (isPostPaid) {
            json = remoteConfig.getString("postpaid");
            JsonElement parsed = new JsonParser().parse(json);
            // The config value must be a JSON array, because any other JSON makes getAsJsonArray
            // throw.
            asJsonArray = parsed.getAsJsonArray();
            this.packets = asJsonArray;
        } else {
            json = remoteConfig.getString("prepaid");
            JsonElement parsed = new JsonParser().parse(json);
            asJsonArray = parsed.getAsJsonArray();
            this.packets = asJsonArray;
        }

        log("got packets " + this.packets);
    }

    public static final class PacketRepositoryCompanion {
        private PacketRepositoryCompanion() {}
    }


    /**
     * Returns the JSON text of the first packet whose code contains the search string, or null
     * when none does. A code with underscores is turned into the star form with a leading star, so
     * "123_4" searches for "*123*4", and a code with no underscore is searched as given.
     */
    public final String findPacketByCode(String underScoreCode) {
        String code = underScoreCode;
        // underscores in the code stand for '*'
        if (StringsKt.contains(underScoreCode, '_', false, 2, null)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("*");
            stringBuilder.append(StringsKt.replace(underScoreCode, "_", "*", false, 4, null));
            code = stringBuilder.toString();
        }
        log("findJsonPacket " + underScoreCode + " = " + code);
        for (JsonElement it : this.packets) {
            JsonObject obj = it.getAsJsonObject();
            JsonElement jsonCode = obj.get("code");
            String codeText = jsonCode.getAsString();
            if (StringsKt.contains(codeText, code, false, 2, null)) {
                log("got " + obj);
                return String.valueOf(obj);
            }
        }
        return null;
    }

    public final JsonArray filterByDay(String filterDay) {
        // With no filter, the stored array itself is returned, not a copy.
        if (filterDay == null) {
            return this.packets;

        }
        // compare against the filter without its last character
        int n = filterDay.length() - 1;
        // filterDay needs at least one character, since an empty string gives an end index of -1,
        // and every packet needs a day field; "7d" keeps the packets whose day is "7".
        CharSequence subSequence = filterDay.subSequence(0, n);
        JsonArray result = new JsonArray();
        int size = this.packets.size();
        for (int i = 0; i < size; i++) {
            JsonElement item = this.packets.get(i);
            JsonElement jsonDay = item.getAsJsonObject().get("day");
            if (Objects.equals(jsonDay.getAsString(), subSequence)) {
                log("add " + item);
                result.add(item);
            } else {
                log("skip " + item);
            }
        }
        return result;
    }
}
