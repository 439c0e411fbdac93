/*
 * Default-layout implementation of the charge binding. A static table assigns the layout's view
 * ids and its two included tables to slots in an array that the library's view mapping fills, and
 * the constructor casts those slots into the base class fields. The layout has no bound variables,
 * so a binding pass only clears the dirty flags and runs the two included table bindings.
 * invalidateAll must run after the base constructor has set priceTable and dataTable, because it
 * calls into both.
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

public class ChargeBindingImpl extends ChargeBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 16 slots: 0 is the root, 1 the container that holds the includes, 2 and 3 the included
        // tables, and 4 to 15 the id-mapped views.
        sIncludes = new IncludedLayouts(16);
        // Both includes sit under the view in slot 1. The arrays pair up by position, so
        // price_table goes to slot 2 and data_table to slot 3.
        sIncludes.setIncludes(
                1
                , new String[]{"price_table", "data_table"}
                , new int[]{2, 3}
                , new int[]{R.layout.price_table, R.layout.data_table});
        // Each id is stored with the slot the private constructor reads back, so a renumbered id
        // needs the same change in the cast list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.promotion_logo, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.social_logo, 6);
        sViewsWithIds.put(R.id.wifi_logo, 7);
        sViewsWithIds.put(R.id.code, 8);
        sViewsWithIds.put(R.id.remark, 9);
        sViewsWithIds.put(R.id.timelimit, 10);
        sViewsWithIds.put(R.id.warning_auto_top_up, 11);
        sViewsWithIds.put(R.id.condition, 12);
        sViewsWithIds.put(R.id.notes, 13);
        sViewsWithIds.put(R.id.apply_button, 14);
        sViewsWithIds.put(R.id.report_problem, 15);
    }

    // views
    private final ScrollView mboundView0;
    /**
     * Kept only so its tag can be cleared; no field in the base class refers to it.
     */
    private final LinearLayout mboundView1;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ChargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 16 must equal the highest slot plus one, or the mapping has no room for the
        // last views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ChargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // applyButton comes from slot 14 and code from slot 8. The 2 is the local field count
        // given to the library.
        super(bindingComponent, root, 2, (Button) bindings[14], (TextView) bindings[8], (TextView) bindings[12], (DataTableBinding) bindings[3], (TextView) bindings[5], (TextView) bindings[13], (PriceTableBinding) bindings[2], (ImageView) bindings[4], (TextView) bindings[9], (TextView) bindings[15], (ImageView) bindings[6], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[7]
        );
        // initialize fields
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tags on the root and the container once they are mapped. setRootTag
        // then tags the root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit set here; the two bits below it belong to the two local fields
            // and stay clear.
            mDirtyFlags = 0x4L;
        }
        // Included bindings are invalidated as well, so a full refresh reaches the tables too.
        priceTable.invalidateAll();
        dataTable.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first, under the lock; the children are asked only when this
            // binding itself is clean.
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
            // Flags are swapped to zero under the lock, so an invalidateAll that arrives during
            // this pass sets them again and causes a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included tables' pending work runs inside this pass, price table first.
        executeBindingsOn(priceTable);
        executeBindingsOn(dataTable);
    }
}
