package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.checkout.CheckoutFragment;
import app.checkout.CheckoutConfirmationFragment;

/**
 * Tour details screen shared by the checkout and confirmation fragments, with two included header
 * layouts.
 */
public abstract class TourDetailBinding extends W1.x_2 {
    public CheckoutFragment mDetailsFragment;
    public CheckoutConfirmationFragment mFragment;
    public final MaterialButton bookButton;
    public final IncludedLayoutBinding header;
    public final View divider;
    public final View overlay;
    public final ImageView imageView;
    public final LinearLayout priceRow;
    public final LinearLayout infoRow;
    public final RecyclerView listView;
    public final RecyclerView galleryView;
    public final IncludedLayoutBinding reviewsHeader;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView ratingText;
    public final TextView reviewCountText;

    public TourDetailBinding(W1.f_2 boundComp, View boundParam, MaterialButton bookButton,
            IncludedLayoutBinding header, View divider, View overlay, ImageView imageView, LinearLayout priceRow,
            LinearLayout infoRow, RecyclerView listView, RecyclerView galleryView, IncludedLayoutBinding reviewsHeader,
            TextView titleText, TextView subtitleText, TextView ratingText, TextView reviewCountText) {
        // Five observed local fields are declared, including the two included headers.
        super(boundParam, 5, boundComp);
        this.bookButton = bookButton;
        this.header = header;
        this.divider = divider;
        this.overlay = overlay;
        this.imageView = imageView;
        this.priceRow = priceRow;
        this.infoRow = infoRow;
        this.listView = listView;
        this.galleryView = galleryView;
        this.reviewsHeader = reviewsHeader;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
    }
}
