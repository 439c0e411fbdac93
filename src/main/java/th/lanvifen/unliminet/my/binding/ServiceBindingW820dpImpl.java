/*
 * Builds the service binding for the wide layout variant. It casts the four mapped views and the
 * scroll view root out of the library's array, then marks itself dirty and schedules a rebind. Its
 * dirty flag is the only pending state, since the layout has no variables or includes.
 */
package th.lanvifen.unliminet.my.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import th.lanvifen.unliminet.my.R;

/**
 * Same slot table and fields as ServiceBindingImpl, for the layout-w820dp variant.
 */
public class ServiceBindingW820dpImpl extends ServiceBinding {

    /**
     * The layout has no included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // listFree is slot 1 and listCharge slot 3; the private constructor must read the same
        // numbers.
        sViewsWithIds.put(R.id.listFree, 1);
        sViewsWithIds.put(R.id.titleCharge, 2);
        sViewsWithIds.put(R.id.listCharge, 3);
        sViewsWithIds.put(R.id.check_update, 4);
    }

    // views
    private final ScrollView mboundView0;
    /**
     * All bits set until invalidateAll narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ServiceBindingW820dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 must equal the four id slots plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ServiceBindingW820dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order is checkUpdate, listCharge, listFree, titleCharge, hence slots
        // 4, 3, 1, 2.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ListView) bindings[3], (ListView) bindings[1], (TextView) bindings[2]
        );
        // initialize fields
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then tags it with this binding.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Runs after every field is set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks a full rebind; no local fields exist.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // With no child bindings, a nonzero flag is the only sign of pending work.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock so that an invalidateAll arriving during the pass triggers a
            // later one.
            mDirtyFlags = 0;
        }
    }
}
