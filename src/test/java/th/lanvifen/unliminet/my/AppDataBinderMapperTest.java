/*
 * Tests AppDataBinderMapper.getDataBinder, which takes a layout id and its inflated root and
 * chooses a binding class from the root's tag. A mapped layout needs a tag that names that same
 * layout. The "layout-w820dp/" prefix selects the wide variant, and "layout/" selects the default.
 * A null tag fails with a plain RuntimeException, and a tag for another layout fails with
 * IllegalArgumentException naming the expected layout. A layout the mapper does not map returns
 * null whatever its tag.
 */
package th.lanvifen.unliminet.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import th.lanvifen.unliminet.my.binding.ChargeBindingImpl;
import th.lanvifen.unliminet.my.binding.ChargeBindingW820dpImpl;
import th.lanvifen.unliminet.my.binding.DataTableBindingImpl;
import th.lanvifen.unliminet.my.binding.InternetBindingW820dpImpl;
import th.lanvifen.unliminet.my.binding.InternetBindingImpl;
import th.lanvifen.unliminet.my.binding.PriceTableBindingImpl;
import th.lanvifen.unliminet.my.binding.ServiceBindingW820dpImpl;
import th.lanvifen.unliminet.my.binding.ServiceBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class AppDataBinderMapperTest {

    private final AppDataBinderMapper mapper = new AppDataBinderMapper();

    /**
     * Inflates with no parent, then overwrites the root tag so each case can hand any tag to the
     * mapper.
     */
    private static View inflate(int layout, Object tag) {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
        root.setTag(tag);
        return root;
    }

    /**
     * Builds the wide detail view by hand. A ScrollView tagged with the w820dp detail tag holds a
     * row of two columns, tagged binding_1 and binding_2, which wrap an inflated price_table and
     * data_table.
     */
    private static View wideDetail() {
        Context context = RuntimeEnvironment.getApplication();
        ScrollView root = new ScrollView(context);
        root.setTag("layout-w820dp/detail_layout_0");
        LinearLayout columns = new LinearLayout(context);
        root.addView(columns);
        int[] includes = {R.layout.price_table, R.layout.data_table};
        for (int i = 0; i < 2; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setTag("binding_" + (i + 1));
            column.addView(LayoutInflater.from(context).inflate(includes[i], column, false));
            columns.addView(column);
        }
        return root;
    }

    private Object bind(int layout, String tag) {
        return mapper.getDataBinder(null, inflate(layout, tag), layout);
    }

    @Test
    public void mappedLayoutWithoutTagIsRejected() {
        // IllegalArgumentException is caught first and fails the test. This proves the missing-tag
        // error is some other RuntimeException, and its exact message is then checked.
        try {
            bind(R.layout.data_table, null);
            fail();
        } catch (IllegalArgumentException e) {
            fail("wrong exception " + e);
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
    }

    @Test
    public void wrongTagNamesTheLayout() {
        try {
            bind(R.layout.price_table, "layout/data_table_0");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for price_table is invalid. Received: layout/data_table_0", e.getMessage());
        }
        try {
            // A wide tag for a different layout is still invalid, and only the start of the
            // message is checked.
            bind(R.layout.service_fragment, "layout-w820dp/day_fragment_0");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("The tag for service_fragment is invalid"));
        }
    }

    @Test
    public void tagPicksTheBindingClass() {
        assertEquals(DataTableBindingImpl.class, bind(R.layout.data_table, "layout/data_table_0").getClass());
        assertEquals(PriceTableBindingImpl.class, bind(R.layout.price_table, "layout/price_table_0").getClass());
        assertEquals(ServiceBindingImpl.class,
                bind(R.layout.service_fragment, "layout/service_fragment_0").getClass());
        assertEquals(ServiceBindingW820dpImpl.class,
                bind(R.layout.service_fragment, "layout-w820dp/service_fragment_0").getClass());
        assertEquals(InternetBindingImpl.class, bind(R.layout.day_fragment, "layout/day_fragment_0").getClass());
        assertEquals(InternetBindingW820dpImpl.class,
                bind(R.layout.day_fragment, "layout-w820dp/day_fragment_0").getClass());
        assertEquals(ChargeBindingImpl.class, bind(R.layout.detail_layout, "layout/detail_layout_0").getClass());
        // The wide detail case passes the hand-built tree to the mapper directly instead of going
        // through bind.
        assertEquals(ChargeBindingW820dpImpl.class, mapper.getDataBinder(null, wideDetail(), R.layout.detail_layout).getClass());
    }

    @Test
    public void unmappedLayoutGivesNull() {
        // Unmapped layouts give null even with a null or foreign tag, so no tag error is raised
        // for them.
        assertNull(bind(R.layout.service_item, null));
        assertNull(bind(R.layout.type_item, "layout/data_table_0"));
    }
}
