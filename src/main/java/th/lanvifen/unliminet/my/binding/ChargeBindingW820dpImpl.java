/*
 * Wide-screen layout variant of the charge binding. It works like the default implementation, but
 * this layout has two container views that each host one included table, so the slots after them
 * shift up by one and the array holds 17 views. The constructor casts the mapped slots into the
 * base fields, then invalidates itself and both included bindings. A binding pass only clears the
 * flags and runs the included tables.
 */
package th.lanvifen.unliminet.my.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import th.lanvifen.unliminet.my.R;

public class ChargeBindingW820dpImpl extends ChargeBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 17 slots: 0 is the root, 1 and 2 the containers, 3 the price table, 4 the data table,
        // and 5 to 16 the id-mapped views.
        sIncludes = new IncludedLayouts(17);
        // price_table is included under the container in slot 1 and is stored in slot 3.
        sIncludes.setIncludes(
                1
                , new String[]{"price_table"}
                , new int[]{3}
                , new int[]{R.layout.price_table});
        // data_table is included under the second container, slot 2, and is stored in slot 4.
        sIncludes.setIncludes(
                2
                , new String[]{"data_table"}
                , new int[]{4}
                , new int[]{R.layout.data_table});
        sViewsWithIds = new SparseIntArray();
        // Same ids as the default layout, each one slot higher; promotion_logo is 5 here against 4
        // there.
        sViewsWithIds.put(R.id.promotion_logo, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.social_logo, 7);
        sViewsWithIds.put(R.id.wifi_logo, 8);
        sViewsWithIds.put(R.id.code, 9);
        sViewsWithIds.put(R.id.remark, 10);
        sViewsWithIds.put(R.id.timelimit, 11);
        sViewsWithIds.put(R.id.warning_auto_top_up, 12);
        sViewsWithIds.put(R.id.condition, 13);
        sViewsWithIds.put(R.id.notes, 14);
        sViewsWithIds.put(R.id.apply_button, 15);
        sViewsWithIds.put(R.id.report_problem, 16);
    }

    // views
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    /**
     * The second container exists only in this variant and is kept so its tag can be cleared.
     */
    private final LinearLayout mboundView2;
    /**
     * All bits set until invalidateAll in the constructor narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ChargeBindingW820dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 must stay equal to the size of the slot table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ChargeBindingW820dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base constructor order again, shifted by one slot: applyButton now comes from slot 15,
        // wifiLogo from slot 8 and dataTable from slot 4.
        super(bindingComponent, root, 2, (Button) bindings[15], (TextView) bindings[9], (TextView) bindings[13], (DataTableBinding) bindings[4], (TextView) bindings[6], (TextView) bindings[14], (PriceTableBinding) bindings[3], (ImageView) bindings[5], (TextView) bindings[10], (TextView) bindings[16], (ImageView) bindings[7], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[8]
        );
        // initialize fields
        this.mboundView0 = (ScrollView) bindings[0];
        // Container tags are cleared after mapping, and the root is then tagged with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set; the two local-field bits below it stay clear.
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so the tables refresh along with the parent.
        priceTable.invalidateAll();
        dataTable.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock before asking either child.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (priceTable.hasPendingBindings()) {
            return true;
        }
        if (dataTable.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags to zero under the lock lets an invalidateAll that arrives
            // mid-pass schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included tables' pending work, price table first.
        executeBindingsOn(priceTable);
        executeBindingsOn(dataTable);
    }
}
