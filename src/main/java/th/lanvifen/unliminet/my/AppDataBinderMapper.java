/*
 * Maps a layout resource id, together with the tag on that layout's root view, to the generated
 * binding class that data binding should build. A static table first turns each of seven layout
 * ids into a case number from 1 to 7. The single-view getDataBinder switches on that number, then
 * compares the root tag to choose between a default binding and a w820dp variant. Ids missing from
 * the table return null, which leaves them to the mapper that collectDependencies supplies.
 */
package th.lanvifen.unliminet.my;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * Sized for its seven entries. SparseIntArray.get returns 0 for an unknown key, which is why
     * both lookups test for a value greater than zero.
     */
    private static final SparseIntArray layoutIdLookup = new SparseIntArray(7);

    static {
        layoutIdLookup.put(R.layout.apply_layout, 1);
        layoutIdLookup.put(R.layout.data_table, 2);
        layoutIdLookup.put(R.layout.day_fragment, 3);
        layoutIdLookup.put(R.layout.detail_layout, 4);
        layoutIdLookup.put(R.layout.price_table, 5);
        layoutIdLookup.put(R.layout.service_fragment, 6);
        layoutIdLookup.put(R.layout.widget_package_layout, 7);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.day_fragment maps to 3, so the switch reaches case 3. A layout id that
        // is not in the table gives 0, skips the switch and reaches return null.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag has the form folder/name_index, such as "layout/price_table_0". It is what
            // tells a default layout apart from its w820dp variant, since both share one resource
            // id.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/apply_layout_0".equals(tag)) {
                        return new th.lanvifen.unliminet.my.binding.PromotionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for apply_layout is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/data_table_0".equals(tag)) {
                        return new th.lanvifen.unliminet.my.binding.DataTableBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for data_table is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/day_fragment_0".equals(tag)) {
                        return new th.lanvifen.unliminet.my.binding.InternetBindingImpl(bindingComponent, view);
                    }
                    // For day_fragment, a tag from the layout-w820dp folder selects the separate
                    // W820dp binding. Any tag that matches neither string throws.
                    if("layout-w820dp/day_fragment_0".equals(tag)) {
                        return new th.lanvifen.unliminet.my.binding.InternetBindingW820dpImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for day_fragment is invalid. Received: " + tag);
                }
                case  4: {
                    // For detail_layout and service_fragment the w820dp tag is tested first. The
                    // two tags are different strings, so this order never changes which class is
                    // returned.
                    if("layout-w820dp/detail_layout_0".equals(tag)) {
                        return new th.lanvifen.unliminet.my.binding.ChargeBindingW820dpImpl(bindingComponent, view);
                    }
                    if("layout/detail_layout_0".equals(tag)) {
                        return new th.lanvifen.unliminet.my.binding.ChargeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_layout is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/price_table_0".equals(tag)) {
                        return new th.lanvifen.unliminet.my.binding.PriceTableBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for price_table is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout-w820dp/service_fragment_0".equals(tag)) {
                        return new th.lanvifen.unliminet.my.binding.ServiceBindingW820dpImpl(bindingComponent, view);
                    }
                    if("layout/service_fragment_0".equals(tag)) {
                        return new th.lanvifen.unliminet.my.binding.ServiceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for service_fragment is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/widget_package_layout_0".equals(tag)) {
                        return new th.lanvifen.unliminet.my.binding.WidgetPackageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for widget_package_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from the table. Every known id either returns a
        // binding or throws above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any table lookup is made.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a known layout only the first view's tag is checked, and only for presence. Every
        // path still ends at return null, so no multi-view binding is built for these seven
        // layouts.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A list of one: the base-adapters mapper, which the data binding framework also consults
        // alongside this one.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
