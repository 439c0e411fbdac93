/*
 * Implementation of the promotion binding. The logo, description and button ids map to slots 1 to
 * 3 under a LinearLayout root in slot 0, and the constructor casts them into the base fields. With
 * no bound variables, a binding pass only clears the dirty flag.
 */
package th.lanvifen.unliminet.my.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import th.lanvifen.unliminet.my.R;

public class PromotionBindingImpl extends th.lanvifen.unliminet.my.binding.PromotionBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slots run logo 1, description 2, button 3, while the base constructor takes them in
        // the reverse order.
        sViewsWithIds.put(R.id.promotion_logo, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.apply_button, 3);
    }

    // views
    private final LinearLayout mboundView0;
    /**
     * All bits set until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PromotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PromotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hence applyButton reads slot 3 and promotionLogo slot 1.
        super(bindingComponent, root, 0, (Button) bindings[3], (TextView) bindings[2], (ImageView) bindings[1]);
        // initialize fields
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then tags it with this binding.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks a full rebind, since no local fields exist.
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
            // Swapped to zero under the lock so that an invalidateAll arriving mid-pass causes
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
