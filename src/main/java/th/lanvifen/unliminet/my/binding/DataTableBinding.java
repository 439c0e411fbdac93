/*
 * Abstract holder for the data table layout's three text views: the full data amount, high speed
 * and low speed, each assigned once by the implementing subclass from the mapped views.
 */
package th.lanvifen.unliminet.my.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DataTableBinding extends ViewDataBinding {
    public final TextView dataFullAmount;

    public final TextView highSpeed;

    public final TextView lowSpeed;

    protected DataTableBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dataFullAmount, TextView highSpeed, TextView lowSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataFullAmount = dataFullAmount;
        this.highSpeed = highSpeed;
        this.lowSpeed = lowSpeed;
    }
}
