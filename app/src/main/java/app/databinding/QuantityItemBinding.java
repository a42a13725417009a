/*
 * Drives a rating summary block from five plain setter values. Each setter stores its value, sets
 * one dirty bit and requests a rebind; executeBindings snapshots and clears the bits under the
 * lock, derives zero checks and the checked state, records each choice as an extra branch bit, and
 * then updates only the views whose input masks are dirty. Bits 1, 2, 4, 8 and 0x10 stand for
 * photo count, title, rating, checked and review count, and 0x20 for a full rebind, which every
 * view mask includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.nordator.app.R;
import databinding.ViewDataBinding;

/**
 * Binds the rating block: rating row, photo row, review count and step text, whose visibility
 * depends on checked, rating and counts.
 */
public final class QuantityItemBinding extends AbstractRatingBinding {

    /**
     * Holds one id-to-index entry, given to mapBindings so that view lands at index 7.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits dirty until the constructor calls invalidateAll().
     */
    public long mDirtyFlags = -1L;
    public final TextView mQuantityText;
    public final TextView mStepText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.view_10, 7);
    }

    public QuantityItemBinding(View root) {
        // Maps 8 views; id R.id.view_10 sits at index 7 and is read only as a local.
        this(root, ViewDataBinding.mapBindings(root, 8, null, sViewsWithIds));
    }

    /**
     * Indexes 1, 0 and 3 become the first, second and third rows, 2 the title, 4 the count text,
     * and 5 and 6 the quantity and step texts.
     */
    private QuantityItemBinding(View root, Object[] mapBindings) {
        super(null, root, (LinearLayout) mapBindings[1], (LinearLayout) mapBindings[0], (LinearLayout) mapBindings[3], (TextView) mapBindings[2], (TextView) mapBindings[4]);
        ImageView iconView = (ImageView) mapBindings[7];
        this.mFirstRow.setTag(null);
        this.mSecondRow.setTag(null);
        this.mThirdRow.setTag(null);
        this.mQuantityText = (TextView) mapBindings[5];
        this.mQuantityText.setTag(null);
        this.mStepText = (TextView) mapBindings[6];
        this.mStepText.setTag(null);
        this.mTitleText.setTag(null);
        this.mCountText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the root later.
        setRootTag(root);
        // Replaces the initial -1 with only bit 0x20, so the first pass takes the full-rebind path
        // through every mask.
        invalidateAll();
    }

    /**
     * Checked affects visibility of rating, photo and quantity rows (bit 8).
     */
    @Override
    public final void setChecked(Boolean Checked) {
        this.mChecked = Checked;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void setTitle(String Title) {
        // Bit 2 feeds only the title text (mask 0x22).
        this.mTitle = Title;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setRating(float Rating) {
        // Bit 4 feeds only the first row's visibility (mask 0x2c).
        this.mRating = Rating;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

    @Override
    public final void setReviewCount(int ReviewCount) {
        // Bit 0x10 feeds the quantity text, its visibility and the step text visibility.
        this.mReviewCount = ReviewCount;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }

    @Override
    public final void setPhotoCount(int PhotoCount) {
        // Bit 1 feeds the count text and the third row's visibility.
        this.mPhotoCount = PhotoCount;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    /**
     * Clears flags under the lock first, then derives visibility; bit 32 means full rebind.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Fields are read after the flags are cleared; a setter that runs from here on sets a new
        // bit and requests another pass, so its value is not missed.
        int photoCount = this.mPhotoCount;
        String Title = this.mTitle;
        float rating = this.mRating;
        Boolean checked = this.mChecked;
        int reviewCount = this.mReviewCount;
        // Bits of dirtyFlags mark which bound values changed and which branches were taken.
        long photoFlags = dirtyFlags & 0x29L;
        // Starts at VISIBLE, so only the hide case below has to assign it.
        int quantityVisibility = 0;
        int photoCountNotZero;
        String photoText;
        if (photoFlags != 0L) {
            // Int photoCount is widened to float for the zero check, so only exactly 0 counts as
            // none.
            if (photoCount != 0.0F) {
                photoCountNotZero = 1;
            } else {
                photoCountNotZero = 0;
            }
            if (photoFlags != 0L) {
                // 0x8000 marks a non-zero photo count and later allows the checked state to be
                // read at the 0xa000 test.
                dirtyFlags |= photoCountNotZero != 0 ? 32768L : 16384L;
            }
            // Narrower than photoFlags: setChecked alone gives 0x29 & 8 = 8 but 0x21 & 8 = 0, so
            // the count text is neither rebuilt nor set.
            if ((dirtyFlags & 0x21L) != 0L) {
                // Result is discarded; the next line repeats the same lookup.
                this.mCountText.getResources().getQuantityString(R.plurals.ratings_count, photoCount, Integer.valueOf(photoCount));
                // The plural form is chosen by photoCount and the same number is formatted into
                // it.
                photoText = this.mCountText.getResources().getQuantityString(R.plurals.ratings_count, photoCount, Integer.valueOf(photoCount));
            } else {
                photoText = null;
            }
        } else {
            photoText = null;
            photoCountNotZero = 0;
        }
        long ratingFlags = dirtyFlags & 0x2cL;
        int ratingNotZero;
        if (ratingFlags != 0L) {
            // Exact float compare: 0.1 counts as a rating, and only 0.0 or -0.0 count as none.
            if (rating != 0.0F) {
                ratingNotZero = 1;
            } else {
                ratingNotZero = 0;
            }
            if (ratingFlags != 0L) {
                // 0x2000 marks a non-zero rating and, like 0x8000, gates the checked lookup below.
                dirtyFlags |= ratingNotZero != 0 ? 8192L : 4096L;
            }
        } else {
            ratingNotZero = 0;
        }
        long checkedFlags = dirtyFlags & 0x38L;
        boolean checkedSafeUnbox;
        if (checkedFlags != 0L) {
            // A null Boolean unboxes to false through C.
            checkedSafeUnbox = ViewDataBinding.safeUnbox(checked);
            if (checkedFlags != 0L) {
                if (checkedSafeUnbox) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            checkedSafeUnbox = false;
        }
        long reviewFlags = dirtyFlags & 0x30L;
        String reviewsText;
        int stepVisibility;
        if (reviewFlags != 0L) {
            int reviewCountZero;
            if (reviewCount == 0) {
                reviewCountZero = 1;
            } else {
                reviewCountZero = 0;
            }
            this.mQuantityText.getResources().getQuantityString(R.plurals.ratings_count, reviewCount, Integer.valueOf(reviewCount));
            // Uses the same ratings plural resource as the count text, keyed by reviewCount.
            reviewsText = this.mQuantityText.getResources().getQuantityString(R.plurals.ratings_count, reviewCount, Integer.valueOf(reviewCount));
            if (reviewFlags != 0L) {
                dirtyFlags |= reviewCountZero != 0 ? 128L : 64L;
            }
            // Step text is visible (0) only when reviewCount is 0; any other count hides it (8,
            // GONE).
            if (reviewCountZero == 0) {
                stepVisibility = View.GONE;
            } else {
                stepVisibility = View.VISIBLE;
            }
        } else {
            reviewsText = null;
            // This default is never applied, since the step text is only updated when mask 0x30 is
            // dirty, the same condition that sets a real value.
            stepVisibility = View.VISIBLE;
        }
        boolean notChecked;
        // 0xa000 is 0x2000 | 0x8000, so notChecked is computed only when the rating or photo count
        // was found non-zero this pass; otherwise it stays false, matching the hidden result both
        // rows get from a zero value.
        if ((dirtyFlags & 0xa000L) != 0L) {
            // Checked is read again because checkedSafeUnbox is only set above when mask 0x38 is
            // dirty; setPhotoCount(3) alone gives dirty 1 and 0x38 & 1 = 0, yet the photo row
            // still needs the checked state.
            checkedSafeUnbox = ViewDataBinding.safeUnbox(checked);
            if ((dirtyFlags & 0x38L) != 0L) {
                if (checkedSafeUnbox) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            notChecked = !checkedSafeUnbox;
        } else {
            notChecked = false;
        }
        long ratingRowFlags = dirtyFlags & 0x2cL;
        int ratingRowVisibility;
        if (ratingRowFlags != 0L) {
            boolean showRating;
            // Rating row shows only when rating is non-zero and checked is false; e.g. rating 4.5,
            // checked null gives VISIBLE.
            if (ratingNotZero != 0) {
                showRating = notChecked;
            } else {
                showRating = false;
            }
            if (ratingRowFlags != 0L) {
                dirtyFlags |= showRating ? 512L : 256L;
            }
            if (!showRating) {
                ratingRowVisibility = View.GONE;
            } else {
                ratingRowVisibility = View.VISIBLE;
            }
        } else {
            ratingRowVisibility = View.VISIBLE;
        }
        long photoRowFlags = dirtyFlags & 0x29L;
        int photoRowVisibility;
        if (photoRowFlags != 0L) {
            // Photo row shows only when photoCount is non-zero and checked is false.
            if (photoCountNotZero == 0) {
                // Reusing notChecked works only because the rating row above already consumed it;
                // if this block ran first, a zero photo count would hide the rating row.
                notChecked = false;
            }
            if (photoRowFlags != 0L) {
                dirtyFlags |= notChecked ? 131072L : 65536L;
            }
            if (!notChecked) {
                photoRowVisibility = View.GONE;
            } else {
                photoRowVisibility = View.VISIBLE;
            }
        } else {
            photoRowVisibility = View.VISIBLE;
        }
        int showReviews;
        // Quantity text shows only for checked true with a non-zero reviewCount; e.g. checked
        // true, 3 reviews gives VISIBLE.
        if ((dirtyFlags & 0x80000L) != 0L && reviewCount != 0) {
            showReviews = 1;
        } else {
            showReviews = 0;
        }
        long quantityFlags = dirtyFlags & 0x38L;
        if (quantityFlags != 0L) {
            // When checked is false or null, the review count is ignored and the quantity text is
            // hidden.
            if (!checkedSafeUnbox) {
                showReviews = 0;
            }
            if (quantityFlags != 0L) {
                dirtyFlags |= showReviews != 0 ? 2048L : 1024L;
            }
            if (showReviews == 0) {
                quantityVisibility = View.GONE;
            }
        }
        // Each view is updated only when one of its inputs or the full-rebind bit is dirty;
        // setTitle alone leaves dirty 2, so only the title text is set.
        if ((dirtyFlags & 0x2cL) != 0L) {
            this.mFirstRow.setVisibility(ratingRowVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            // The photo-count-driven visibility goes to mThirdRow; mSecondRow is never changed by
            // this class.
            this.mThirdRow.setVisibility(photoRowVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            TextViewBindingAdapter.setText(this.mQuantityText, reviewsText);
            this.mStepText.setVisibility(stepVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            this.mQuantityText.setVisibility(quantityVisibility);
        }
        if ((0x22L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mTitleText, Title);
        }
        if ((dirtyFlags & 0x21L) != 0L) {
            TextViewBindingAdapter.setText(this.mCountText, photoText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Full invalidation sets bit 32, which every visibility mask above includes.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is ignored.
        return false;
    }
}
