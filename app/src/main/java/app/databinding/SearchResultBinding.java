/*
 * Holds one search result row's views for a subclass that supplies the binding passes. Every view
 * is final and set once in the constructor, and no observed fields are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.divider.MaterialDivider;
import databinding.ViewDataBinding;

/**
 * Search result row with icons, divider, and title, subtitle and price texts.
 */
public abstract class SearchResultBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than at its declaration, so Java does not treat it as a
     * compile-time constant and other classes read it at run time instead of inlining it.
     */
    public static final int ZERO;
    public final ConstraintLayout container;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final MaterialDivider divider;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;

    static {
        ZERO = 0;
    }

    /**
     * Two ImageViews and three TextViews are stored by position, so swapping same-typed arguments
     * at the call site would swap the icons or texts without any error.
     */
    public SearchResultBinding(DataBindingComponent boundComp, View boundParam, ConstraintLayout container, ImageView leftIcon,
            ImageView rightIcon, MaterialDivider divider, TextView titleText, TextView subtitleText,
            TextView priceText) {
        // No observable fields; the row is filled directly rather than through observed state.
        super(boundComp, boundParam, 0);
        this.container = container;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }
}
