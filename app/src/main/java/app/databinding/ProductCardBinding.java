/*
 * Binds one inventory item card. The constructor collects the inflated layout's views into slots,
 * hands most of them to the InventoryItemBinding superclass and keeps three here, then
 * invalidateAll marks everything dirty. executeBindings reads the item and the flag once and
 * derives texts and visibility booleans from price, child product, tickets, tour, booking status,
 * preorder and rating. It then writes them to the views through the binding adapters. dirtyFlags
 * is the shared state: bits are raised by invalidateAll and elsewhere, executeBindings consumes
 * them under the same lock, and hasPendingBindings reports whether any remain.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.nordator.app.R;
import com.nordator.app.db.data.Ticket;
import com.nordator.app.network.data.store.response.ProductFull;
import com.nordator.app.presentation.common.data.InventoryItem;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import databinding.ViewDataBinding;
import adapters.BindingAdapters;
import adapters.ViewBindingAdapters;

public final class ProductCardBinding extends InventoryItemBinding {

    // Views that carry no binding expressions, mapped to their slot in the bindings array
    public static final SparseIntArray VIEWS_WITH_IDS;

    // Pending rebind flags; 4 requests a full rebind
    public long dirtyFlags = -1L;

    public final LinearLayout preorderView;

    public final TextView ticketsTextView;

    public final TextView statusTextView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Slots 19 to 27 come from this id map, and slots 0 to 18 are filled from the layout
        // itself, 28 in all.
        sparseIntArray.put(R.id.thumbnail, 19);
        sparseIntArray.put(R.id.calendar_month, 20);
        sparseIntArray.put(R.id.group_icon, 21);
        sparseIntArray.put(R.id.action_button, 22);
        sparseIntArray.put(R.id.status_icon, 23);
        sparseIntArray.put(R.id.date_time, 24);
        sparseIntArray.put(R.id.child_price, 25);
        sparseIntArray.put(R.id.location_name, 26);
        sparseIntArray.put(R.id.reservation_items, 27);
    }

    public ProductCardBinding(View view) {
        // The slot count passed here, 28, must cover the highest index used in this map (27) and
        // in the array the private constructor reads.
        this(view, ViewDataBinding.mapBindings(view, 28, null, VIEWS_WITH_IDS));
    }

    private ProductCardBinding(View view, Object[] objArr) {
        // The casts depend on each slot holding exactly that view type, so changing the layout's
        // view order or types means changing these indices too.
        super(null, view, (ImageView) objArr[1], (MaterialButton) objArr[12], (CircularProgressIndicator) objArr[22], (TextView) objArr[16], (CardView) objArr[14], (CardView) objArr[18], (TextView) objArr[9], (TextView) objArr[10], (ImageButton) objArr[20], (ImageView) objArr[15], (ImageView) objArr[19], (TextView) objArr[8], (ImageView) objArr[23], (FrameLayout) objArr[5], (MaterialRatingBar) objArr[7], (ImageView) objArr[3], (RecyclerView) objArr[13], (TextView) objArr[6], (TextView) objArr[17], (TextView) objArr[24], (TextView) objArr[25]);
        this.imageView.setTag(null);
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.topCard.setTag(null);
        this.bottomCard.setTag(null);
        this.priceView.setTag(null);
        this.locationView.setTag(null);
        this.thumbnail.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[11];
        this.preorderView = linearLayout;
        linearLayout.setTag(null);
        this.ticketsTextView = (TextView) objArr[2];
        this.ticketsTextView.setTag(null);
        this.statusTextView = (TextView) objArr[4];
        this.statusTextView.setTag(null);
        this.durationView.setTag(null);
        this.imageContainer.setTag(null);
        this.ratingBar.setTag(null);
        this.statusIcon.setTag(null);
        this.tagList.setTag(null);
        this.nameView.setTag(null);
        this.dateView.setTag(null);
        // Tagging the root and then invalidating ensures the first executeBindings pass takes
        // every branch and fills every view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The bits are copied and cleared under the lock, so a change arriving while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // item and flag are read once into locals, so a single pass works from one consistent pair
        // of values.
        InventoryItem item = this.item;
        Boolean tourActionHidden = this.flag;
        float rating = 0.0F;
        String noStatusText = null;
        boolean noTourAction = false;
        ProductFull childProduct;
        String bookingStatus;
        boolean isPreorder;
        boolean free;
        int priceIsZero;
        boolean hasTickets;
        boolean canceledOrFailed;
        String actionLabel;
        boolean hasTour;
        int ratingVisibility;
        String previewImage;
        boolean hasChildProduct;
        String title;
        String expriceFormatted;
        boolean hasPrice;
        String childTitle;
        boolean hasNonZeroPrice;
        boolean hasDiscount;
        boolean notCanceled;
        // Mask 7 means something is dirty. Mask 5 means the item or a full rebind (bit 4) is
        // pending, and only that case recomputes item-derived values. Bit 2 alone affects only the
        // tour-action visibility.
        if ((flags & 7L) != 0L) {
            long itemFlags = flags & 5L;
            if (itemFlags != 0L) {
                Boolean ratedValue;
                List<Ticket> tickets;
                Double discount;
                Boolean preorder;
                Float ratingValue;
                Double price;
                // A null item leaves every source value null, which later hides views and clears
                // texts.
                if (item != null) {
                    ratedValue = item.getRated();
                    tickets = item.getTickets();
                    discount = item.getDiscount();
                    bookingStatus = item.getBookingStatus();
                    childProduct = item.getChildProduct();
                    title = item.getTitle();
                    expriceFormatted = item.getExpriceFormatted();
                    preorder = item.getPreorder();
                    ratingValue = item.getRating();
                    price = item.getPrice();
                } else {
                    bookingStatus = null;
                    ratedValue = null;
                    tickets = null;
                    discount = null;
                    childProduct = null;
                    title = null;
                    expriceFormatted = null;
                    preorder = null;
                    ratingValue = null;
                    price = null;
                }
                // safeUnbox turns a null Boolean into false, so an unknown rated value hides the
                // rating bar.
                boolean isRated = ViewDataBinding.safeUnbox(ratedValue);
                double discountAmount = discount == null ? 0.0 : discount.doubleValue();
                hasChildProduct = childProduct != null;
                isPreorder = ViewDataBinding.safeUnbox(preorder);
                if (ratingValue != null) {
                    rating = ratingValue;
                }
                hasPrice = price != null;
                double priceAmount;
                if (price == null) {
                    priceAmount = 0.0;
                } else {
                    priceAmount = price;
                }
                if (itemFlags != 0L) {
                    // Bits above 4 are branch markers recorded inside this method: each notes
                    // which side of a choice was taken, so later steps know whether a value needs
                    // fetching.
                    flags |= isRated ? 65536L : 32768L;
                }
                if ((flags & 5L) != 0L) {
                    if (isPreorder) {
                        flags |= 0x100L;
                    } else {
                        flags |= 0x80L;
                    }
                }
                int ticketCount = tickets != null ? tickets.size() : 0;
                boolean canceled;
                boolean failed;
                // Both comparisons are case-sensitive. Any other status, including null, counts as
                // neither canceled nor failed.
                if (bookingStatus != null) {
                    canceled = bookingStatus.equals("canceled");
                    failed = bookingStatus.equals("error");
                } else {
                    canceled = false;
                    failed = false;
                }
                if (childProduct != null) {
                    previewImage = childProduct.getPreviewImage();
                    childTitle = childProduct.getTitle();
                    free = childProduct.getFree();
                } else {
                    previewImage = null;
                    childTitle = null;
                    free = false;
                }
                if ((flags & 5L) != 0L) {
                    if (free) {
                        flags |= 0x10L;
                    } else {
                        flags |= 8L;
                    }
                }
                ratingVisibility = isRated ? View.VISIBLE : View.GONE;
                hasDiscount = discountAmount != 0.0;
                hasNonZeroPrice = priceAmount != 0.0;
                // Both a null price and 0.0 give priceAmount 0.0 and so priceIsZero 1. hasPrice
                // still tells them apart: only the null case hides the price view.
                if (priceAmount == 0.0) {
                    priceIsZero = 1;
                } else {
                    priceIsZero = 0;
                }
                if (ticketCount > 0) {
                    hasTickets = true;
                } else {
                    hasTickets = false;
                }
                notCanceled = !canceled;
                canceledOrFailed = canceled | failed;
                if ((flags & 5L) != 0L) {
                    if (priceIsZero != 0) {
                        flags |= 0x40000L;
                    } else {
                        flags |= 0x20000L;
                    }
                }
                if ((flags & 5L) != 0L) {
                    flags |= hasTickets ? 4096L : 2048L;
                }
                // The label depends only on whether any tickets exist; it is shown in locationView
                // only when the price is non-zero.
                actionLabel = locationView.getResources().getString(hasTickets ? R.string.product_type_tour_with_ticket : R.string.product_type_tour);
            } else {
                bookingStatus = null;
                actionLabel = null;
                previewImage = null;
                childProduct = null;
                title = null;
                expriceFormatted = null;
                childTitle = null;
                hasTickets = false;
                canceledOrFailed = false;
                // These defaults apply when only bit 2 is dirty. They are never written to the
                // views, because the item-dependent updates below also require mask 5.
                ratingVisibility = View.VISIBLE;
                hasChildProduct = false;
                isPreorder = false;
                hasPrice = false;
                priceIsZero = 0;
                hasNonZeroPrice = false;
                hasDiscount = false;
                notCanceled = false;
                free = false;
            }
            // hasTour is read whenever anything is dirty, because the tour-action visibility needs
            // it even when only the flag changed.
            hasTour = ViewDataBinding.safeUnbox(item != null ? item.getHasTour() : null);
            if ((flags & 5L) != 0L) {
                flags |= hasTour ? 64L : 32L;
            }
            if ((flags & 7L) != 0L) {
                if (hasTour) {
                    flags |= 0x4000L;
                } else {
                    flags |= 0x2000L;
                }
            }
        } else {
            rating = 0.0F;
            bookingStatus = null;
            actionLabel = null;
            childProduct = null;
            previewImage = null;
            title = null;
            expriceFormatted = null;
            childTitle = null;
            hasTickets = false;
            canceledOrFailed = false;
            hasTour = false;
            isPreorder = false;
            priceIsZero = 0;
            free = false;
            ratingVisibility = View.VISIBLE;
            hasChildProduct = false;
            hasPrice = false;
            hasNonZeroPrice = false;
            hasDiscount = false;
            notCanceled = false;
        }
        long itemFlags = flags & 5L;
        boolean showTickets;
        if (itemFlags != 0L) {
            // Tickets are shown only for a tour that has at least one ticket. For example, hasTour
            // true with 2 tickets gives showTickets true, while hasTour false with 2 tickets gives
            // false.
            if (hasTour) {
                showTickets = hasTickets;
            } else {
                showTickets = false;
            }
            if (itemFlags != 0L) {
                if (showTickets) {
                    flags |= 0x100000L;
                } else {
                    flags |= 0x80000L;
                }
            }
        } else {
            showTickets = false;
        }
        // The formatted price is fetched only when the price is non-zero (marker 0x20000); a zero
        // price is replaced by the free-price string below.
        String priceText = (0x20000L & flags) != 0L && item != null ? item.getPriceFormatted() : null;
        boolean showTourAction = (0x4000L & flags) != 0L ? !ViewDataBinding.safeUnbox(tourActionHidden) : false;
        // The preorder view needs both the preorder marker and a booking status other than "done";
        // a null status counts as not done.
        boolean showPreorder = (flags & 0x100L) != 0L ? !(bookingStatus != null ? bookingStatus.equals("done") : false) : false;
        // The child price is formatted only when the child product is not free (marker 8).
        // Otherwise it becomes the free-price string at the next step.
        String childPriceText = (8L & flags) != 0L && childProduct != null ? childProduct.getPriceFormatted() : null;
        if ((flags & 5L) != 0L) {
            if (free) {
                childPriceText = dateView.getResources().getString(R.string.price_free);
            }
            if (!isPreorder) {
                showPreorder = false;
            }
            if (priceIsZero != 0) {
                priceText = durationView.getResources().getString(R.string.price_free);
            }
        } else {
            // With no item-related bits dirty, these values are dropped, since the views that use
            // them are not updated in this pass.
            priceText = null;
            childPriceText = null;
            showPreorder = false;
        }
        // With hasTour true and the flag null or false, the action container is visible; with
        // hasTour false it is always hidden.
        boolean tourActionVisible = (flags & 7L) != 0L && hasTour ? showTourAction : noTourAction;
        long noTicketsFlag = flags & 0x80000L;
        String tourStatus;
        // The tour status text is resolved only when tickets are not shown (marker 0x80000). It
        // reads tour_status_tour for a tour and tour_status_no_tour otherwise.
        if (noTicketsFlag != 0L) {
            if (noTicketsFlag != 0L) {
                flags |= !hasTour ? 1024L : 512L;
            }
            tourStatus = !hasTour ? statusTextView.getResources().getString(R.string.tour_status_no_tour) : statusTextView.getResources().getString(R.string.tour_status_tour);
        } else {
            tourStatus = null;
        }
        long itemDirty = flags & 5L;
        // For example, hasTour true with no tickets gives showTickets false, so statusText becomes
        // the tour_status_tour string.
        String statusText = itemDirty != 0L ? showTickets ? statusTextView.getResources().getString(R.string.tour_status_tickets) : tourStatus : noStatusText;
        if (itemDirty != 0L) {
            ViewBindingAdapters.setVisible(imageView, hasTour);
            // The action button appears only for a canceled or failed booking, and the bottom card
            // is hidden only for a canceled one.
            ViewBindingAdapters.setVisible(actionButton, canceledOrFailed);
            BindingAdapters.setText(titleView, childTitle);
            ViewBindingAdapters.setVisible(topCard, hasChildProduct);
            ViewBindingAdapters.setVisible(bottomCard, notCanceled);
            BindingAdapters.setText(priceView, expriceFormatted);
            ViewBindingAdapters.setVisible(priceView, hasDiscount);
            BindingAdapters.setText(locationView, actionLabel);
            ViewBindingAdapters.setVisible(locationView, hasNonZeroPrice);
            ViewBindingAdapters.loadImage(thumbnail, previewImage);
            ViewBindingAdapters.setVisible(preorderView, showPreorder);
            ViewBindingAdapters.setVisible(ticketsTextView, showTickets);
            BindingAdapters.setText(statusTextView, statusText);
            BindingAdapters.setText(durationView, priceText);
            ViewBindingAdapters.setVisible(durationView, hasPrice);
            RatingBarBindingAdapter.setRating(ratingBar, rating);
            ratingBar.setVisibility(ratingVisibility);
            ViewBindingAdapters.setVisible(statusIcon, hasTickets);
            ViewBindingAdapters.setVisible(tagList, hasTickets);
            BindingAdapters.setText(nameView, title);
            BindingAdapters.setText(dateView, childPriceText);
        }
        // Strike-through is applied only on a full rebind (bit 4), not on item changes, since it
        // does not depend on any bound value.
        if ((4L & flags) != 0L) {
            ViewBindingAdapters.strikeThrough(priceView);
        }
        // This runs for any dirty bit, including bit 2 alone, so changing only the flag still
        // updates the container.
        if ((flags & 7L) != 0L) {
            ViewBindingAdapters.setVisible(imageContainer, tourActionVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit, including a leftover branch marker, counts as pending.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The bits are overwritten rather than ORed. Bit 4 alone passes masks 5 and 7 and
            // therefore forces every branch of the next pass.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change reported through this callback ever marks the binding
        // dirty. Views refresh only when dirty bits are raised some other way.
        return false;
    }
}
