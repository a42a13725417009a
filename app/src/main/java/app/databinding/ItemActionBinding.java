/*
 * Abstract base binding that keeps a button, a list and three text views from a subclass
 * constructor, plus a sheet reference set later. Its static inflate creates the binding for one
 * fixed layout resource through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;
import app.bottomsheet2.MapAppsSheet;

/**
 * Base for an action item layout. sheetHolder is a variable set from outside, not a view, so it is
 * not final.
 */
public abstract class ItemActionBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final RecyclerView itemList;
    public MapAppsSheet sheetHolder;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;

    /**
     * The three TextViews share a type, so argument order decides which becomes title, subtitle
     * and price.
     */
    public ItemActionBinding(DataBindingComponent _bindingComponent, View _root, MaterialButton actionButton, RecyclerView itemList, TextView titleView, TextView subtitleView, TextView priceView) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.itemList = itemList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }

    /**
     * With attachToRoot false, the inflated root is not added to root, which then only supplies
     * layout parameters.
     */
    public static ItemActionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.nordator.app.R.layout.dialog_fragment_show_route, root, attachToRoot);
    }
}
