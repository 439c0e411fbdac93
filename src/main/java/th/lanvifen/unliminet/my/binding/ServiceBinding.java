/*
 * Abstract holder for the service layout: a free list, a charge list and two text views, plus
 * static factories that inflate service_fragment and return its binding. The cast in the factory
 * relies on the library creating a ServiceBinding subclass for that layout, whichever layout
 * variant applies.
 */
package th.lanvifen.unliminet.my.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import th.lanvifen.unliminet.my.R;

public abstract class ServiceBinding extends ViewDataBinding {
    public final TextView checkUpdate;

    public final ListView listCharge;

    public final ListView listFree;

    public final TextView titleCharge;

    protected ServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView checkUpdate, ListView listCharge, ListView listFree, TextView titleCharge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkUpdate = checkUpdate;
        this.listCharge = listCharge;
        this.listFree = listFree;
        this.titleCharge = titleCharge;
    }

    /**
     * Delegates to the four-argument form with the default component registered through
     * DataBindingUtil.
     */
    public static ServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates service_fragment and returns the binding created for the chosen
        // variant; attachToRoot decides whether the new view is added to root.
        return (ServiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_fragment, root, attachToRoot, bindingComponent);
    }
}
