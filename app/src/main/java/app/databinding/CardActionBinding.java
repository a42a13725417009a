/*
 * Base binding for a card layout. The constructor stores seven view references as final fields and
 * passes 2 to the base constructor. The fragment and viewModel fields are left for callers to
 * assign afterwards. This class updates no view itself and only holds references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;

import app.tour.preview.TourPreviewFragment;
import app.tour.preview.TourViewModel;
import databinding.ViewDataBinding;

/**
 * Card with two buttons, an icon and three text lines. The fragment and viewModel can be
 * reassigned and may be null.
 */
public abstract class CardActionBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final CardView cardView;
    public final MaterialButton secondaryButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    /**
     * Both fields start null because the constructor never assigns them. Assigning either one does
     * not, by itself, request a rebind.
     */
    public TourPreviewFragment fragment;
    public TourViewModel viewModel;

    public CardActionBinding(DataBindingComponent component, View root,
                             MaterialButton primaryButton, CardView cardView,
                             MaterialButton secondaryButton, ImageView iconView,
                             TextView titleView, TextView subtitleView,
                             TextView priceView) {
        super(component, root, 2);
        this.primaryButton = primaryButton;
        this.cardView = cardView;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }
}
