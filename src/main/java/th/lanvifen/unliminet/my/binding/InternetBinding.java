/*
 * Abstract holder for the internet screen layout: two list views, four text views and a card used
 * for updates. A layout-specific subclass sets every field once from the mapped views.
 */
package th.lanvifen.unliminet.my.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class InternetBinding extends ViewDataBinding {
    public final ListView listInternet;

    public final ListView listSocial;

    public final TextView newUpdate;

    public final TextView titleSocial;

    public final TextView unliminet;

    /**
     * Typed as a CardView, so the update control is the card itself rather than a Button.
     */
    public final CardView updateButton;

    protected InternetBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView listInternet, ListView listSocial, TextView newUpdate, TextView titleSocial, TextView unliminet, CardView updateButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listInternet = listInternet;
        this.listSocial = listSocial;
        this.newUpdate = newUpdate;
        this.titleSocial = titleSocial;
        this.unliminet = unliminet;
        this.updateButton = updateButton;
    }
}
