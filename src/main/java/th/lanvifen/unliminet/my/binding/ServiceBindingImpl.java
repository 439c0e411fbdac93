/*
 * Default-layout implementation of the service binding. Four ids map to slots 1 to 4 under a
 * scroll view root in slot 0, and the constructor casts them into the base fields in the base
 * constructor's order. The layout has no bound variables, so a binding pass only clears the dirty
 * flag.
 */
package th.lanvifen.unliminet.my.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import th.lanvifen.unliminet.my.R;

public class ServiceBindingImpl extends ServiceBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slots are listFree 1, titleCharge 2, listCharge 3 and check_update 4; the
        // constructor reads them in base order as 4, 3, 1, 2.
        sViewsWithIds.put(R.id.listFree, 1);
        sViewsWithIds.put(R.id.titleCharge, 2);
        sViewsWithIds.put(R.id.listCharge, 3);
        sViewsWithIds.put(R.id.check_update, 4);
    }

    // views
    private final ScrollView mboundView0;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // checkUpdate comes from slot 4 and listFree from slot 1; a mismatch here would fail the
        // cast or swap the two lists.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ListView) bindings[3], (ListView) bindings[1], (TextView) bindings[2]
        );
        // initialize fields
        this.mboundView0 = (ScrollView) bindings[0];
        // The root's layout tag is cleared after mapping and then replaced by the binding tag.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices, since there are no local fields.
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
