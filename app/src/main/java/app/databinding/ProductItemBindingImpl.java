/*
 * Binds a product card. setProduct stores the product and marks dirty bit 1. executeBindings then
 * turns it into rating text, a bracketed rating count, a price or free label, a tour type label
 * and the preview image. Extra bits in the local copy of the flags choose which derived values to
 * fetch: 16 when the product is not free (fetch the formatted price) and 4 when it is not
 * ticket-only (check for a tour with ticket). The views receive values that do not match their
 * names, so follow the last block for the mapping.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.adapters.RatingBarBindingAdapter;
import com.nordator.app.network.data.store.response.Product;

import androidx.databinding.DataBindingComponent;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import adapters.BindingAdapters;
import adapters.ViewBindingAdapters;
import com.nordator.app.R;

public final class ProductItemBindingImpl extends ProductItemBaseBinding {
    public static final SparseIntArray sparseIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        // The price layout has no binding tag and gets slot 8.
        sparseIntArray.put(R.id.price_layout, 8);
    }

    @Override
    public final void setProduct(final Product product) {
        this.product = product;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 38 is announced to listeners, then requestRebind schedules the pass that
        // applies bit 1.
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Product product = this.product;
        long changed = flags & 3;
        Product.ProductType productType;
        boolean free;
        boolean ticketOnly;
        String ratingText;
        String ratingsCountText;
        String preview;
        boolean hasPrice;
        String title;
        float formattedRating;
        boolean hasRating;
        if (changed != 0) {
            // Stays 0.0 when the rating is null, so the text becomes "0.0" while the rating views
            // are hidden.
            double ratingValue = 0.0d;
            double price;
            Double rating;
            int ratingsCount;
            if (product != null) {
                preview = product.getPreview();
                price = product.getPrice();
                rating = product.getRating();
                title = product.getTitle();
                productType = product.getType();
                formattedRating = product.getFormattedRating();
                ratingsCount = product.getRatingsCount();
            } else {
                formattedRating = 0.0f;
                price = 0.0d;
                productType = null;
                preview = null;
                rating = null;
                title = null;
                ratingsCount = 0;
            }
            // For a non-negative price exactly one of hasPrice and free is true. A negative price
            // sets neither, so it shows no type label and uses the formatted price text.
            hasPrice = price > 0.0d;
            free = price == 0.0d;
            if (rating != null) {
                ratingValue = rating;
            }
            hasRating = rating != null;
            ticketOnly = productType == Product.ProductType.TICKET_ONLY;
            String ratingsCountValue = String.valueOf(ratingsCount);
            if (changed != 0) {
                if (free) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
            if ((flags & 3) != 0) {
                if (ticketOnly) {
                    flags |= 8;
                } else {
                    flags |= 4;
                }
            }
            ratingText = String.valueOf(ratingValue);
            // E.g. 12 ratings give "(12)", and String.valueOf on the double turns a 4.5 rating
            // into "4.5" and a 4 into "4.0".
            ratingsCountText = ("(" + ratingsCountValue) + ")";
        } else {
            formattedRating = 0.0f;
            ratingsCountText = null;
            ratingText = null;
            productType = null;
            ticketOnly = false;
            preview = null;
            free = false;
            hasPrice = false;
            hasRating = false;
            title = null;
        }
        // Fetched only when bit 16 marked the product as not free, so a free product never asks
        // for its formatted price.
        String priceFormatted = (16 & flags) != 0 && product != null ? product.getPriceFormatted() : null;
        boolean withTicket = (flags & 4) != 0 ? productType == Product.ProductType.TOUR_WITH_TICKET : false;
        long bound = flags & 3;
        String tripText;
        String priceText;
        if (bound != 0) {
            // Ticket-only products use the same label as tours with a ticket. Bit 4 is set only
            // for products that are not ticket-only, so the check above covers the other types.
            if (ticketOnly) {
                withTicket = true;
            }
            // A null product has price 0.0, so it counts as free and gets the free label.
            priceText = free ? this.ratingCountView.getResources().getString(R.string.price_free) : priceFormatted;
            if (bound != 0) {
                if (withTicket) {
                    flags |= 128;
                } else {
                    flags |= 64;
                }
            }
            // E.g. TICKET_ONLY or TOUR_WITH_TICKET gives the tour-with-ticket string; any other
            // type, or none, gives the plain tour string.
            tripText = this.priceView.getResources().getString(withTicket ? R.string.product_type_tour_with_ticket : R.string.product_type_tour);
        } else {
            priceText = null;
            tripText = null;
        }
        if ((flags & 3) != 0) {
            // The rating text, count and bar hide together when the product has no rating.
            BindingAdapters.setText(this.titleView, ratingText);
            ViewBindingAdapters.setVisible(this.titleView, hasRating);
            BindingAdapters.setText(this.subtitleView, ratingsCountText);
            ViewBindingAdapters.setVisible(this.subtitleView, hasRating);
            BindingAdapters.setText(this.priceView, tripText);
            // The type label in priceView shows only for a positive price.
            ViewBindingAdapters.setVisible(this.priceView, hasPrice);
            ViewBindingAdapters.loadImage(this.previewImage, preview);
            BindingAdapters.setText(this.ratingCountView, priceText);
            RatingBarBindingAdapter.setRating(this.ratingBar, formattedRating);
            ViewBindingAdapters.setVisible(this.ratingBar, hasRating);
            BindingAdapters.setText(this.dateView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public ProductItemBindingImpl(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2,
                                  CardView cardView, TextView textView3, ImageView imageView, TextView textView4,
                                  MaterialRatingBar materialRatingBar, TextView textView5) {
        super(bindingComponent, view, textView, textView2, cardView, textView3, imageView, textView4, materialRatingBar, textView5);
    }
}
