/*
 * Holds the views of one search result row (an image, card, title, icon, subtitle, divider,
 * distance and price text) plus the SearchItem it shows. The constructor stores each view as given
 * and declares no observed fields to the base.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nordator.app.db.data.SearchItem;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base for a search item row. searchItem starts null until assigned.
 */
public abstract class SearchItemBaseBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final ImageView image;
    public final CardView card;
    public final TextView title;
    public final ImageView icon;
    public final TextView subtitle;
    public final View divider;
    public final TextView distance;
    public final TextView price;
    public SearchItem searchItem;

    static {
        NO_ID = 0;
    }

    /**
     * distance and price are adjacent TextView parameters, so swapping them still compiles but
     * shows each value in the other's view.
     */
    public SearchItemBaseBinding(DataBindingComponent bindingComponent, View root, ImageView image, CardView card, TextView title, ImageView icon, TextView subtitle, View divider, TextView distance, TextView price) {
        // 0 observed fields are passed to the base.
        super(bindingComponent, root, 0);
        this.image = image;
        this.card = card;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.divider = divider;
        this.distance = distance;
        this.price = price;
    }
}
