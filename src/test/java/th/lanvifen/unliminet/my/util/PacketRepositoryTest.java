/*
 * Checks PacketRepository against the app's bundled packet data: filtering by duration code,
 * looking up one packet by code, and switching to the postpaid set when the postpaid preference is
 * on. codes reduces a result to its codes in order, and parse reads the JSON string that
 * findPacketByCode returns.
 */
package th.lanvifen.unliminet.my.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PacketRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> codes(JsonArray packets) {
        List<String> codes = new ArrayList<>();
        for (JsonElement packet : packets) {
            codes.add(packet.getAsJsonObject().get("code").getAsString());
        }
        return codes;
    }

    private static JsonObject parse(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    @Test
    public void filterByDayKeepsOnlyPacketsOfThatDay() {
        PacketRepository repository = new PacketRepository(context);
        assertEquals(Arrays.asList("*900*07#", "*900*08#", "*910*07#", "*910*08#"),
                codes(repository.filterByDay("7d")));
        assertEquals(Arrays.asList("*900*31#", "*900*32#", "*910*31#", "*910*32#"),
                codes(repository.filterByDay("31d")));
        // A duration with no packets gives an empty array rather than null.
        assertEquals(0, repository.filterByDay("2d").size());
    }

    @Test
    public void filterByNullDayReturnsAllPackets() {
        JsonArray all = new PacketRepository(context).filterByDay(null);
        // Null returns all 12 prepaid packets in data order, from *900*01# to *910*32#.
        assertEquals(12, all.size());
        assertEquals("*900*01#", codes(all).get(0));
        assertEquals("*910*32#", codes(all).get(11));
    }

    @Test
    public void findPacketByCodeAcceptsWidgetAndFullCodes() {
        PacketRepository repository = new PacketRepository(context);
        // The widget form 900_07 and the full form *910*08# both find their packet, returned as
        // JSON with fields such as price and social.
        JsonObject widget = parse(repository.findPacketByCode("900_07"));
        assertEquals("*900*07#", widget.get("code").getAsString());
        assertEquals(99, widget.get("price").getAsInt());
        JsonObject full = parse(repository.findPacketByCode("*910*08#"));
        assertEquals("*910*08#", full.get("code").getAsString());
        assertEquals("line", full.get("social").getAsString());
    }

    @Test
    public void findPacketByUnknownCodeReturnsNull() {
        PacketRepository repository = new PacketRepository(context);
        // Unknown codes give null, as does a postpaid code while the prepaid set is active.
        assertNull(repository.findPacketByCode("999_99"));
        assertNull(repository.findPacketByCode("*920*31#"));
    }

    @Test
    public void postpaidPreferenceSwitchesToPostpaidPackets() {
        // With postpaid on before construction, both lookups use the postpaid set: five packets,
        // 920_31 found and the prepaid 900_07 not.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putBoolean("postpaid", true).commit();
        PacketRepository repository = new PacketRepository(context);
        assertEquals(Arrays.asList("*920*01#", "*920*07#", "*930*07#", "*920*31#", "*930*31#"),
                codes(repository.filterByDay(null)));
        assertEquals("*920*31#", parse(repository.findPacketByCode("920_31")).get("code").getAsString());
        assertNull(repository.findPacketByCode("900_07"));
    }
}
