/*
 * Abstract holder for the promotion layout: an apply button, a description text view and a logo
 * image. The implementing subclass assigns each field once from the mapped views.
 */
package th.lanvifen.unliminet.my.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PromotionBinding extends ViewDataBinding {
    /**
     * Final and set only in the constructor, like the other view fields.
     */
    public final Button applyButton;

    public final TextView description;

    public final ImageView promotionLogo;

    protected PromotionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button applyButton, TextView description, ImageView promotionLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.description = description;
        this.promotionLogo = promotionLogo;
    }
}
