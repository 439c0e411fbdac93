/*
 * Abstract holder for the charge detail layout. It keeps references to a button, several text
 * views, two images and the bindings of two included tables, a price table and a data table. The
 * layout-specific subclasses map the inflated views into an array and pass each one to the
 * constructor, which sets every field once. The two table bindings are registered as children so
 * they rebind together with this one.
 */
package th.lanvifen.unliminet.my.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChargeBinding extends ViewDataBinding {
    public final Button applyButton;

    public final TextView code;

    public final TextView condition;

    /**
     * Binding of the included data table layout, not a plain view.
     */
    public final DataTableBinding dataTable;

    public final TextView description;

    public final TextView notes;

    /**
     * Binding of the included price table layout, registered as a child in the constructor like
     * dataTable.
     */
    public final PriceTableBinding priceTable;

    public final ImageView promotionLogo;

    public final TextView remark;

    public final TextView reportProblem;

    public final ImageView socialLogo;

    public final TextView timelimit;

    public final TextView warningAutoTopUp;

    public final TextView wifiLogo;

    protected ChargeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button applyButton, TextView code, TextView condition, DataTableBinding dataTable, TextView description, TextView notes, PriceTableBinding priceTable, ImageView promotionLogo, TextView remark, TextView reportProblem, ImageView socialLogo, TextView timelimit, TextView warningAutoTopUp, TextView wifiLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.code = code;
        this.condition = condition;
        this.dataTable = dataTable;
        // Marks the included binding as contained in this one, so its rebind requests go through
        // this parent instead of being scheduled separately.
        setContainedBinding(this.dataTable);
        this.description = description;
        this.notes = notes;
        this.priceTable = priceTable;
        setContainedBinding(this.priceTable);
        this.promotionLogo = promotionLogo;
        this.remark = remark;
        this.reportProblem = reportProblem;
        this.socialLogo = socialLogo;
        this.timelimit = timelimit;
        this.warningAutoTopUp = warningAutoTopUp;
        this.wifiLogo = wifiLogo;
    }
}
