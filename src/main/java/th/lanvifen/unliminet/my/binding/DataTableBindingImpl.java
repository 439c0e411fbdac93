/*
 * Implementation of the data table binding. Three ids map to slots 1 to 3 with the table root in
 * slot 0, and the constructor casts them into the base fields. The layout has no bound variables,
 * so a pass only clears the dirty flag. The charge bindings invalidate and execute it as an
 * included child.
 */
package th.lanvifen.unliminet.my.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import th.lanvifen.unliminet.my.R;

public class DataTableBindingImpl extends th.lanvifen.unliminet.my.binding.DataTableBinding {

    /**
     * The layout has no nested includes, so the mapping gets null here.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slots 1, 2 and 3 match the cast order in the private constructor.
        sViewsWithIds.put(R.id.data_full_amount, 1);
        sViewsWithIds.put(R.id.high_speed, 2);
        sViewsWithIds.put(R.id.low_speed, 3);
    }

    // views
    private final TableLayout mboundView0;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DataTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DataTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, so nothing observable is tracked and the dirty flag is the only state.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // initialize fields
        this.mboundView0 = (TableLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then tags it with this binding.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since there are no local fields to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reset under the lock so that a concurrent invalidateAll is picked up by the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
