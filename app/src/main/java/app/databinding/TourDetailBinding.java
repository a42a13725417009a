/*
 * Holds the tour detail screen's views, two included header bindings and two binding variables for
 * the confirmation fragment and its view model. The constructor stores each argument in its final
 * field, while the fragment and view model stay null until assigned. The actual binding passes
 * come from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.checkout.CheckoutConfirmationFragment;
import app.checkout.CheckoutConfirmationViewModel;
import databinding.ViewDataBinding;

/**
 * Tour details screen shared by the checkout and confirmation fragments, with two included header
 * layouts.
 */
public abstract class TourDetailBinding extends ViewDataBinding {
    /**
     * Binding variables, not final, so they can be replaced after inflation. Each is null until
     * set, and any code reading them has to allow for that.
     */
    public CheckoutConfirmationViewModel viewModel;
    public CheckoutConfirmationFragment fragment;
    public final MaterialButton bookButton;
    /**
     * A binding object for an included layout rather than a plain view, which is why the base
     * constructor counts the headers among its observed fields.
     */
    public final TwoLineRowBinding header;
    public final View divider;
    public final View overlay;
    public final ImageView imageView;
    public final LinearLayout priceRow;
    public final LinearLayout infoRow;
    /**
     * Only references are kept here; no adapter or layout manager is attached to either list by
     * this class.
     */
    public final RecyclerView rvParticipants;
    public final RecyclerView galleryView;
    public final TwoLineRowBinding reviewsHeader;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView ratingText;
    public final TextView reviewCountText;

    /**
     * Many parameters share a type (two bindings, two Views, two LinearLayouts, two RecyclerViews,
     * four TextViews) and are stored by position, so a swapped argument compiles and silently
     * rebinds the wrong view.
     */
    public TourDetailBinding(DataBindingComponent boundComp, View boundParam, MaterialButton bookButton,
            TwoLineRowBinding header, View divider, View overlay, ImageView imageView, LinearLayout priceRow,
            LinearLayout infoRow, RecyclerView rvParticipants, RecyclerView galleryView, TwoLineRowBinding reviewsHeader,
            TextView titleText, TextView subtitleText, TextView ratingText, TextView reviewCountText) {
        // Five observed local fields are declared, including the two included headers.
        super(boundComp, boundParam, 5);
        this.bookButton = bookButton;
        this.header = header;
        this.divider = divider;
        this.overlay = overlay;
        this.imageView = imageView;
        this.priceRow = priceRow;
        this.infoRow = infoRow;
        this.rvParticipants = rvParticipants;
        this.galleryView = galleryView;
        this.reviewsHeader = reviewsHeader;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
    }
}
