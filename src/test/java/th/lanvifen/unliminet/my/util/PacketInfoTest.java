/*
 * Unit tests for PacketInfo's derived values: days from the duration code, option flags, title and
 * name resources, the label fallback and the price with VAT. The helpers build packets that differ
 * from a fixed base (code *900*07#, price 99) only in the field under test.
 */
package th.lanvifen.unliminet.my.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import th.lanvifen.unliminet.my.R;

@RunWith(RobolectricTestRunner.class)
public class PacketInfoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Arguments not named here are fixed; the constructor takes them in a different order from
     * this helper's parameters.
     */
    private PacketInfo packet(String name, String provider, String label, String duration, String options, double price) {
        return new PacketInfo(context, "*900*07#", name, label, duration, "3GB", "99", price, 7, options, provider);
    }

    private PacketInfo withDuration(String duration) {
        return packet("internet", "", "3GB", duration, null, 99);
    }

    private PacketInfo withOptions(String options) {
        return packet("internet", "", "3GB", "7d", options, 99);
    }

    private PacketInfo social(String provider) {
        return packet("social", provider, "3GB", "7d", null, 99);
    }

    @Test
    public void listedDurationCodesGiveTheirDays() {
        // Only 1d, 3d, 5d and 7d map to their own day counts.
        assertEquals(1, withDuration("1d").getDays());
        assertEquals(3, withDuration("3d").getDays());
        assertEquals(5, withDuration("5d").getDays());
        assertEquals(7, withDuration("7d").getDays());
    }

    @Test
    public void otherDurationCodesDefaultToThirtyDays() {
        // Every other code, including 31d, 14d and the empty string, gives 30.
        assertEquals(30, withDuration("30d").getDays());
        assertEquals(30, withDuration("31d").getDays());
        assertEquals(30, withDuration("14d").getDays());
        assertEquals(30, withDuration("").getDays());
    }

    @Test
    public void optionFlagsMatchWholeUnderscoreSeparatedOptions() {
        // Options split on underscores, and a flag is set only by an exact piece: wifi and
        // autorenewal both set, while autorenewal2, wifionly and nowifi set neither.
        PacketInfo both = withOptions("wifi_autorenewal");
        assertTrue(both.isAutoRenewal());
        assertTrue(both.isWifiOnly());
        PacketInfo renewal = withOptions("autorenewal_cancel*1#_internet5GB");
        assertTrue(renewal.isAutoRenewal());
        assertFalse(renewal.isWifiOnly());
        PacketInfo partial = withOptions("autorenewal2_wifionly_nowifi");
        assertFalse(partial.isAutoRenewal());
        assertFalse(partial.isWifiOnly());
    }

    @Test
    public void missingOptionsSetNoFlags() {
        // A null options string sets neither flag rather than failing.
        PacketInfo none = withOptions(null);
        assertFalse(none.isAutoRenewal());
        assertFalse(none.isWifiOnly());
    }

    @Test
    public void internetPacketsIgnoreTheProvider() {
        // For an internet packet the provider is ignored: the title is internet and the name is
        // the social resource even with a provider given.
        PacketInfo internet = packet("internet", "facebook", "3GB", "7d", null, 99);
        assertEquals(R.string.internet, internet.getTitleRes());
        assertEquals(R.string.social, internet.getNameRes());
    }

    @Test
    public void socialPacketsNameTheirProvider() {
        // Provider matching is case-sensitive: Line and the empty provider both fall back to the
        // combined name.
        assertEquals(R.string.social, social("line").getTitleRes());
        assertEquals(R.string.facebook, social("facebook").getNameRes());
        assertEquals(R.string.line, social("line").getNameRes());
        assertEquals(R.string.whatsapp, social("whatsapp").getNameRes());
        assertEquals(R.string.facebook_line_whatsapp, social("").getNameRes());
        assertEquals(R.string.facebook_line_whatsapp, social("Line").getNameRes());
    }

    @Test
    public void missingLabelFallsBackToUnlimited() {
        String unlimited = context.getString(R.string.unlimited);
        // Null and empty labels both fall back to the unlimited string; any other label is kept.
        assertEquals(unlimited, packet("internet", "", null, "7d", null, 99).getLabel());
        assertEquals(unlimited, packet("internet", "", "", "7d", null, 99).getLabel());
        assertEquals("3GB", packet("internet", "", "3GB", "7d", null, 99).getLabel());
    }

    @Test
    public void priceWithVatAddsSevenPercent() {
        // The price is multiplied by 1.07 and shown to two decimals: 100 gives 107.00, 20 gives
        // 21.40 and 0 gives 0.00.
        assertEquals("107.00 Baht incl. VAT", packet("internet", "", "3GB", "7d", null, 100).formatPriceWithVat());
        assertEquals("21.40 Baht incl. VAT", packet("internet", "", "3GB", "7d", null, 20).formatPriceWithVat());
        assertEquals("0.00 Baht incl. VAT", packet("internet", "", "3GB", "7d", null, 0).formatPriceWithVat());
    }
}
