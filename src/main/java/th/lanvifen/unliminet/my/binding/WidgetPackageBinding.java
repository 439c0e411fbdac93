/*
 * Abstract holder for the widget package layout: a package list and its title text view, plus
 * static factories that inflate widget_package_layout and return the binding. The cast in the
 * factory relies on the library creating a WidgetPackageBinding subclass for that layout.
 */
package th.lanvifen.unliminet.my.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import th.lanvifen.unliminet.my.R;

public abstract class WidgetPackageBinding extends ViewDataBinding {
    public final ListView packageList;

    public final TextView packageTitle;

    protected WidgetPackageBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView packageList, TextView packageTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.packageList = packageList;
        this.packageTitle = packageTitle;
    }

    /**
     * Delegates to the four-argument form with the default component registered through
     * DataBindingUtil.
     */
    public static WidgetPackageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetPackageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates widget_package_layout and returns its binding; attachToRoot
        // decides whether the inflated view is added to root.
        return (WidgetPackageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_package_layout, root, attachToRoot, bindingComponent);
    }
}
