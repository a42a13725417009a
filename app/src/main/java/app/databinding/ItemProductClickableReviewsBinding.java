/*
 * Binds a ProductFull and a selection flag to a product card. It sets the rating text and the
 * review-count text, and the visibility of the rating container, price container, discount text,
 * action container and rating star text. The public constructor lets mapBindings fill a nine-slot
 * array. The private constructor hands slots 0 to 5 to ProductBinding in its own order, keeps
 * slots 6 and 7 for itself, and then calls invalidateAll. executeBindings snapshots and clears the
 * dirty bits under the lock, derives each value from product and isSelected in several passes, and
 * writes the views only at the end.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.nordator.app.R;
import com.nordator.app.network.data.store.response.ProductFull;
import databinding.ViewDataBinding;

public final class ItemProductClickableReviewsBinding extends ProductBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1, but invalidateAll at the end of the constructor replaces it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.view_10, 8);
    }

    public final TextView ratingStarText;

    public final TextView discountText;

    public ItemProductClickableReviewsBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(root, 9, null, viewIdMap));
    }

    private ItemProductClickableReviewsBinding(final View root, final Object[] bindings) {
        // The slot order differs from the parameter order: ratingContainer is slot 2,
        // priceContainer slot 1, actionContainer slot 4, ratingText slot 3 and reviewCountText
        // slot 5.
        super(null, root, (ConstraintLayout) bindings[0], (LinearLayout) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
        this.root.setTag(null);
        this.ratingContainer.setTag(null);
        this.priceContainer.setTag(null);
        this.actionContainer.setTag(null);
        this.ratingStarText = (TextView) bindings[6];
        this.ratingStarText.setTag(null);
        this.discountText = (TextView) bindings[7];
        this.discountText.setTag(null);
        this.ratingText.setTag(null);
        this.reviewCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized(this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Both fields are copied to locals once, so the whole pass works from one product and one
        // selection value.
        ProductFull product = this.product;
        Boolean isSelected = this.isSelected;
        String ratingsCountText = null;
        int gone = View.GONE;
        int ratingNonZero = 1;
        float rating;
        int hasRating;
        int ratingContainerVisibility;
        boolean selected;
        int noRatings;
        int hasRatings;
        String reviewCountString;
        String ratingFormatted;
        // Mask 7 covers bits 1, 2 and 4, and mask 5 covers bits 1 and 4. Values computed under
        // mask 5 depend only on product, while values under mask 7 also depend on isSelected. Bit
        // 4, which invalidateAll sets, lies in both masks, so a full rebind computes everything.
        if ((localDirtyFlags & 7L) != 0L) {
            long productFlags = localDirtyFlags & 5L;
            if (productFlags != 0L) {
                if (product != null) {
                    ratingFormatted = product.getRatingFormatted();
                    rating = product.getRating();
                } else {
                    ratingFormatted = null;
                    rating = 0.0F;
                }
                if (rating != 0.0F) {
                    hasRating = 1;
                } else {
                    hasRating = 0;
                }
                if (productFlags != 0L) {
                    if (hasRating != 0) {
                        localDirtyFlags |= 0x400000L;
                    } else {
                        localDirtyFlags |= 0x200000L;
                    }
                }
                // Example: a rating of 4.5 makes the rating container VISIBLE, while a rating of
                // 0.0 or a null product makes it GONE.
                ratingContainerVisibility = hasRating != 0 ? View.VISIBLE : View.GONE;
            } else {
                ratingFormatted = null;
                rating = 0.0F;
                ratingContainerVisibility = View.VISIBLE;
                hasRating = 0;
            }
            int ratingsCount;
            if (product != null) {
                ratingsCount = product.getRatingsCount();
            } else {
                ratingsCount = 0;
            }
            selected = ViewDataBinding.safeUnbox(isSelected);
            if ((localDirtyFlags & 7L) != 0L) {
                localDirtyFlags |= selected ? 256L : 128L;
            }
            long textFlags = localDirtyFlags & 5L;
            if (textFlags != 0L) {
                Resources resources = ratingStarText.getResources();
                Object[] args = {ratingsCount};
                Object[] args1 = new Object[1];
                Object[] args2 = new Object[1];
                Object[] args3 = new Object[1];
                resources.getQuantityString(R.plurals.ratings_count, ratingsCount, args);
                Resources resources1 = ratingStarText.getResources();
                args3[0] = ratingsCount;
                // ratingsCountText and reviewCountString both come from the ratings_count plural,
                // with ratingsCount as both the quantity and the argument. The star text and the
                // review-count text therefore carry the same string, for example the "12" form for
                // 12 ratings.
                ratingsCountText = resources1.getQuantityString(R.plurals.ratings_count, ratingsCount, args3);
                Resources resources2 = reviewCountText.getResources();
                args2[0] = ratingsCount;
                resources2.getQuantityString(R.plurals.ratings_count, ratingsCount, args2);
                Resources resources3 = reviewCountText.getResources();
                args1[0] = ratingsCount;
                reviewCountString = resources3.getQuantityString(R.plurals.ratings_count, ratingsCount, args1);
                if (ratingsCount == 0) {
                    noRatings = 1;
                } else {
                    noRatings = 0;
                }
                if (textFlags != 0L) {
                    if (noRatings != 0) {
                        // The bits ORed into localDirtyFlags record which branch was taken. Later
                        // passes test 0x100000 (no ratings), 0x4000 (has ratings), 0x40000 and
                        // 0x10000 to decide what to recompute.
                        localDirtyFlags |= 0x100000L;
                    } else {
                        localDirtyFlags |= 0x80000L;
                    }
                }
            } else {
                reviewCountString = null;
                noRatings = 0;
            }
            if (ratingsCount != 0) {
                hasRatings = 1;
            } else {
                hasRatings = 0;
            }
            if ((localDirtyFlags & 5L) != 0L) {
                if (hasRatings != 0) {
                    localDirtyFlags |= 0x4000L;
                } else {
                    localDirtyFlags |= 0x2000L;
                }
            }
            if ((localDirtyFlags & 7L) != 0L) {
                if (hasRatings != 0) {
                    localDirtyFlags |= 0x40000L;
                } else {
                    localDirtyFlags |= 0x20000L;
                }
            }
        } else {
            ratingFormatted = null;
            ratingsCountText = null;
            reviewCountString = null;
            rating = 0.0F;
            selected = false;
            hasRatings = 0;
            ratingContainerVisibility = View.VISIBLE;
            noRatings = 0;
            hasRating = 0;
        }
        long allFlags = localDirtyFlags & 7L;
        int selectedWithRatings;
        if (allFlags != 0L) {
            if (selected) {
                selectedWithRatings = hasRatings;
            } else {
                selectedWithRatings = 0;
            }
            if (allFlags != 0L) {
                if (selectedWithRatings != 0) {
                    localDirtyFlags |= 0x10000L;
                } else {
                    localDirtyFlags |= 0x8000L;
                }
            }
        } else {
            selectedWithRatings = 0;
        }
        int emptyRating;
        // emptyRating becomes 1 only when the no-ratings bit 0x100000 is set and the rating is 0.
        // When ratings exist, bit 0x4000 enters this block instead and recomputes hasRating from
        // the product's rating.
        if ((localDirtyFlags & 0x104000L) != 0L) {
            if (product != null) {
                rating = product.getRating();
            }
            if ((0x100000L & localDirtyFlags) != 0L && rating == 0.0F) {
                emptyRating = 1;
            } else {
                emptyRating = 0;
            }
            if ((0x4000L & localDirtyFlags) != 0L) {
                if (rating != 0.0F) {
                    hasRating = 1;
                } else {
                    hasRating = 0;
                }
                if ((localDirtyFlags & 5L) != 0L) {
                    if (hasRating != 0) {
                        localDirtyFlags |= 0x400000L;
                    } else {
                        localDirtyFlags |= 0x200000L;
                    }
                }
            }
        } else {
            emptyRating = 0;
        }
        boolean notSelected;
        if ((0x40000L & localDirtyFlags) != 0L) {
            notSelected = !selected;
        } else {
            notSelected = false;
        }
        long productFlags = localDirtyFlags & 5L;
        int priceVisibility;
        int discountVisibility;
        if (productFlags != 0L) {
            int ratedWithRatings;
            // The price shows only when there are ratings and the rating is nonzero, and the
            // discount text shows only when both are zero. Example: 12 ratings with rating 4.5
            // shows the price and hides the discount. 0 ratings with rating 0 hides the price and
            // shows the discount.
            if (hasRatings != 0) {
                ratedWithRatings = hasRating;
            } else {
                ratedWithRatings = 0;
            }
            if (noRatings == 0) {
                emptyRating = 0;
            }
            if (productFlags != 0L) {
                localDirtyFlags |= ratedWithRatings != 0 ? 16L : 8L;
            }
            if ((localDirtyFlags & 5L) != 0L) {
                localDirtyFlags |= emptyRating != 0 ? 4096L : 2048L;
            }
            priceVisibility = ratedWithRatings != 0 ? View.VISIBLE : View.GONE;
            discountVisibility = emptyRating != 0 ? View.VISIBLE : View.GONE;
        } else {
            priceVisibility = View.VISIBLE;
            discountVisibility = View.VISIBLE;
        }
        long actionFlags = localDirtyFlags & 7L;
        int actionVisibility;
        if (actionFlags != 0L) {
            // The action container is VISIBLE only when the product has ratings and isSelected is
            // false. Either selecting the card or having no ratings hides it.
            if (hasRatings == 0) {
                notSelected = false;
            }
            if (actionFlags != 0L) {
                localDirtyFlags |= notSelected ? 64L : 32L;
            }
            if (!notSelected) {
                actionVisibility = View.GONE;
            } else {
                actionVisibility = View.VISIBLE;
            }
        } else {
            actionVisibility = View.VISIBLE;
        }
        // Bit 0x10000 is set only when the card is selected and has ratings. In that case
        // hasRating is refreshed from the rating, so the star text needs all three conditions:
        // selected, a nonzero ratingsCount and a nonzero rating.
        if ((localDirtyFlags & 0x10000L) != 0L) {
            if ((product != null ? product.getRating() : rating) == 0.0F) {
                ratingNonZero = 0;
            }
            if ((localDirtyFlags & 5L) != 0L) {
                if (ratingNonZero != 0) {
                    localDirtyFlags |= 0x400000L;
                } else {
                    localDirtyFlags |= 0x200000L;
                }
            }
            hasRating = ratingNonZero;
        }
        long starFlags = localDirtyFlags & 7L;
        int ratingStarVisibility;
        if (starFlags != 0L) {
            // Example: selected, 12 ratings and rating 4.5 make the star text VISIBLE. Being
            // unselected, having 0 ratings or having rating 0 each make it GONE. The literal 0
            // used for the visible case equals View.VISIBLE.
            if (selectedWithRatings == 0) {
                hasRating = 0;
            }
            if (starFlags != 0L) {
                localDirtyFlags |= hasRating != 0 ? 1024L : 512L;
            }
            ratingStarVisibility = hasRating != 0 ? 0 : gone;
        } else {
            ratingStarVisibility = View.VISIBLE;
        }
        // Product-only values are written under mask 5 and the selection-dependent visibilities
        // under mask 7, matching the masks used to compute them.
        if ((localDirtyFlags & 5L) != 0L) {
            ratingContainer.setVisibility(ratingContainerVisibility);
            priceContainer.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(ratingStarText, ratingsCountText);
            discountText.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(ratingText, ratingFormatted);
            TextViewBindingAdapter.setText(reviewCountText, reviewCountString);
        }
        if ((localDirtyFlags & 7L) != 0L) {
            actionContainer.setVisibility(actionVisibility);
            ratingStarText.setVisibility(ratingStarVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if ((dirtyFlags) != (0)) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 matches both masks 5 and 7, so every view is rewritten on the next
            // executeBindings after this call.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no field change for any id, so assigning product or isSelected requires a
        // separate invalidateAll.
        return false;
    }
}
