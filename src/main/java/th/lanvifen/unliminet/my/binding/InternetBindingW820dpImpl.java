/*
 * Builds the internet binding for the wide layout variant. It fills the base fields from the
 * library's mapped view array, and it reports pending work only through its own dirty flag, which
 * invalidateAll sets and executeBindings clears.
 */
package th.lanvifen.unliminet.my.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import th.lanvifen.unliminet.my.R;

/**
 * Same slot table and base fields as InternetBindingImpl, for the layout-w820dp variant.
 */
public class InternetBindingW820dpImpl extends InternetBinding {

    /**
     * The layout has no included layouts, so nothing is nested.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers are read back in base-constructor order in the private constructor.
        sViewsWithIds.put(R.id.listInternet, 1);
        sViewsWithIds.put(R.id.titleSocial, 2);
        sViewsWithIds.put(R.id.listSocial, 3);
        sViewsWithIds.put(R.id.unliminet, 4);
        sViewsWithIds.put(R.id.update_button, 5);
        sViewsWithIds.put(R.id.new_update, 6);
    }

    // views
    private final ScrollView mboundView0;
    /**
     * All bits set until the constructor's invalidateAll narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public InternetBindingW820dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 must equal the six id slots plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InternetBindingW820dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // listInternet comes from slot 1, titleSocial from 2 and unliminet from 4, passed in the
        // base parameter order.
        super(bindingComponent, root, 0, (ListView) bindings[1], (ListView) bindings[3], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[4], (CardView) bindings[5]
        );
        // initialize fields
        this.mboundView0 = (ScrollView) bindings[0];
        // The root's layout tag is cleared after mapping, then replaced by the binding tag.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Called last, after all fields are assigned, so the scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks a full rebind; there are no local fields to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Pending means only that the flag is nonzero, since there are no child bindings.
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
            // Cleared under the lock so that a concurrent invalidateAll triggers a later pass.
            mDirtyFlags = 0;
        }
    }
}
