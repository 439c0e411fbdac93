/*
 * Abstract holder for the price table layout's two text views, day and price, each set once by the
 * subclass constructor.
 */
package th.lanvifen.unliminet.my.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PriceTableBinding extends ViewDataBinding {
    public final TextView day;

    public final TextView price;

    protected PriceTableBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView day, TextView price) {
        super(_bindingComponent, _root, _localFieldCount);
        this.day = day;
        this.price = price;
    }
}
