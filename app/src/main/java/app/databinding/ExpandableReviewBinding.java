/*
 * Binds a review row. Each of eight setters stores a value, sets a dirty bit, notifies observers
 * and requests a rebind. executeBindings later copies only the dirty values into the views and
 * into two included bindings: a header (FavoriteItemBinding) and an action bar
 * (ExpandableTextBinding). Changes reported by those includes set bits 1 and 2 through
 * onFieldChange. Bit 1024 stands for a full rebind and is part of every mask executeBindings tests
 * for a view update. Several setters write a field with a different name: setDate, for example,
 * writes author, which feeds the header title.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.RatingBarBindingAdapter;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import adapters.BindingAdapters;
import com.nordator.app.R;

public final class ExpandableReviewBinding extends ReviewBinding {

    /**
     * Include table for the nine binding slots; the static block below fills it.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(9);
    /**
     * Starts with every bit set, so the binding counts as having pending work even before the
     * constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * Text views at slots 2 and 3; executeBindings fills them from the subtitle and date fields
     * respectively.
     */
    public final TextView mboundView2;
    public final TextView mboundView3;

    static {
        // The root (index 0) contains the include at slot 8, which becomes actionBar; the view at
        // index 1 contains the include at slot 7, which becomes header.
        includes.setIncludes(0, new String[]{"item_expandable_text"}, new int[]{8}, new int[]{R.layout.kek_dropdown_menu});
        includes.setIncludes(1, new String[]{"view_avatar"}, new int[]{7}, new int[]{R.layout.view_avatar});
    }

    public ExpandableReviewBinding(View root) {
        // Collects the root's tagged views and includes into a nine-slot array, with no id map.
        this(root, mapBindings(root, 9, includes, null));
    }

    private ExpandableReviewBinding(View root, Object[] bindings) {
        // Slots 2 and 3 are not passed to the base; this class keeps them as mboundView2 and
        // mboundView3.
        super(null, root, (ConstraintLayout) bindings[0], (FavoriteItemBinding) bindings[7], (LinearLayout) bindings[1], (MaterialRatingBar) bindings[4], (TextView) bindings[5], (ExpandableTextBinding) bindings[8], (TextView) bindings[6]);
        // Clears the tags that were read while mapping, on each view this binding keeps.
        this.container.setTag((Object) null);
        // Links the include back to this binding so its changes are reported here, which is how
        // onChangeHeader gets called.
        if (this.header != null) {
            this.header.setContainingBinding(this);
        }
        this.ratingContainer.setTag((Object) null);
        TextView textView = (TextView) bindings[2];
        this.mboundView2 = textView;
        textView.setTag((Object) null);
        TextView textView2 = (TextView) bindings[3];
        this.mboundView3 = textView2;
        textView2.setTag((Object) null);
        this.ratingBar.setTag((Object) null);
        this.nameText.setTag((Object) null);
        if (this.actionBar != null) {
            this.actionBar.setContainingBinding(this);
        }
        this.summaryText.setTag((Object) null);
        setRootTag(root);
        // Sets bit 1024 and invalidates both includes, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public final void setTitle(String title) {
        // Bit 16; executeBindings passes this value to header.setImageUrl.
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // Notifies observers using this variable's id; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        // Writes the date field under bit 512; executeBindings shows it in mboundView3.
        this.date = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setAuthor(String author) {
        // Writes the subtitle field under bit 64; executeBindings shows it in mboundView2.
        this.subtitle = author;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void setDate(String date) {
        // Writes the author field under bit 4; executeBindings hands it to header.setTitle.
        this.author = date;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public final void setBody(String body) {
        // Writes the label field under bit 32; that value drives both the text of summaryText and
        // whether it is visible.
        this.label = body;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public final void setRating(int rating) {
        // Bit 8; the value goes to ratingBar through RatingBarBindingAdapter.
        this.rating = rating;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

    @Override
    public final void setLabel(String label) {
        // Writes the body field under bit 128; executeBindings shows it in nameText.
        this.body = label;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    public final void setCaption(String caption) {
        // Bit 256; a null caption reaches actionBar as an empty string.
        this.caption = caption;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked only after the lock is released, and only when this binding's
        // own flags are clear.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them: 1024 alone is enough, because every mask
            // executeBindings tests for a view update includes it.
            this.mDirtyFlags = 1024;
        }
        this.header.invalidateAll();
        this.actionBar.invalidateAll();
        requestRebind();
    }

    private boolean onChangeHeader(FavoriteItemBinding header2, int fieldId) {
        // Only field id 0 counts as a change to the include itself; any other id returns false and
        // sets nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeActionBar(ExpandableTextBinding actionBar2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is actionBar and local field 1 is header; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeActionBar((ExpandableTextBinding) object, fieldId);
            case 1:
                return onChangeHeader((FavoriteItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass sets bits for the next pass instead of having them lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each field is copied to a local once; a write made after this point waits for the next
        // pass.
        String author2 = this.author;
        int rating2 = this.rating;
        String title2 = this.title;
        String label2 = this.label;
        String subtitle2 = this.subtitle;
        String body2 = this.body;
        String caption2 = this.caption;
        String date2 = this.date;
        // 1056 is bit 32 (label) plus bit 1024 (full rebind).
        long labelDirty = dirtyFlags & 1056;
        // Starts as 0, which is View.VISIBLE; only the hide branch below changes it, to GONE.
        int summaryVisibility = 0;
        boolean labelEmpty;
        if (labelDirty != 0) {
            // A null label does not count as empty; it takes the 2048 branch and is hidden by the
            // null test below. Example: label "" sets 4096 and labelEmpty, while label null sets
            // 2048.
            if (label2 != null) {
                labelEmpty = label2.equals("");
            } else {
                labelEmpty = false;
            }
            if (labelDirty != 0) {
                if (labelEmpty) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
        } else {
            labelEmpty = false;
        }
        // 1280 is bit 256 (caption) plus bit 1024.
        long captionDirty = dirtyFlags & 1280;
        boolean haveCaption;
        if (captionDirty != 0) {
            if (caption2 != null) {
                haveCaption = true;
            } else {
                haveCaption = false;
            }
            if (captionDirty != 0) {
                if (haveCaption) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
        } else {
            haveCaption = false;
        }
        // The summary is hidden when the label is null or empty.
        boolean hideSummary = (dirtyFlags & 2048) != 0 && label2 == null;
        // Outside a caption change or full rebind the local is set to null, but it is only used
        // under this same mask.
        if ((dirtyFlags & 1280) != 0) {
            if (!haveCaption) {
                caption2 = "";
            }
        } else {
            caption2 = null;
        }
        // Same mask as labelDirty, so visibility is decided only when the label or a full rebind
        // is pending. Example: for label "Nice", labelEmpty is false and label2 is non-null, so
        // visibility stays 0 and summaryText is shown.
        long summaryDirty = dirtyFlags & 1056;
        if (summaryDirty != 0) {
            if (labelEmpty) {
                hideSummary = true;
            }
            if (summaryDirty != 0) {
                if (hideSummary) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if (hideSummary) {
                summaryVisibility = View.GONE;
            }
        }
        // Each mask pairs one field's bit with 1024: 1040 title, 1028 author, 1088 subtitle, 1536
        // date, 1032 rating, 1152 body, 1280 caption, 1056 label.
        if ((dirtyFlags & 1040) != 0) {
            this.header.setImageUrl(title2);
        }
        // Only a full rebind sets this bit, so header.setPoi(true) is applied only after
        // invalidateAll.
        if ((dirtyFlags & 1024) != 0) {
            this.header.setPoi(true);
        }
        if ((dirtyFlags & 1028) != 0) {
            this.header.setTitle(author2);
        }
        if ((dirtyFlags & 1088) != 0) {
            BindingAdapters.bindText(this.mboundView2, subtitle2);
        }
        if ((dirtyFlags & 1536) != 0) {
            BindingAdapters.bindText(this.mboundView3, date2);
        }
        if ((dirtyFlags & 1032) != 0) {
            RatingBarBindingAdapter.setRating(this.ratingBar, rating2);
        }
        if ((dirtyFlags & 1152) != 0) {
            BindingAdapters.bindText(this.nameText, body2);
        }
        if ((1280 & dirtyFlags) != 0) {
            this.actionBar.setText(caption2);
        }
        if ((dirtyFlags & 1056) != 0) {
            BindingAdapters.bindText(this.summaryText, label2);
            // Text and visibility are set under the same mask, so a label change always updates
            // both.
            this.summaryText.setVisibility(summaryVisibility);
        }
        // The includes are flushed last so they see the values that were just set on them (executeBindingsOn: their
        // executePendingBindings would hand the pass back to this binding, a rebind with each frame without end).
        executeBindingsOn(this.header);
        executeBindingsOn(this.actionBar);
    }
}
