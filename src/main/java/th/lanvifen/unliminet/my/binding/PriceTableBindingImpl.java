/*
 * Implementation of the price table binding. The price and day ids map to slots 1 and 2 under the
 * table root in slot 0, and the constructor casts them into the base fields. The charge bindings
 * drive this binding as an included child, and its own pass only clears the dirty flag.
 */
package th.lanvifen.unliminet.my.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import th.lanvifen.unliminet.my.R;

public class PriceTableBindingImpl extends PriceTableBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // price is in slot 1 and day in slot 2, the reverse of the base constructor's parameter
        // order.
        sViewsWithIds.put(R.id.price, 1);
        sViewsWithIds.put(R.id.day, 2);
    }

    // views
    private final TableLayout mboundView0;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PriceTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the table root and the two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PriceTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // So day is read from slot 2 and price from slot 1; swapping them would put each view into
        // the other's field.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        // initialize fields
        this.mboundView0 = (TableLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since there are no local fields.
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
            // Reset under the lock so that a concurrent invalidateAll is seen by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
