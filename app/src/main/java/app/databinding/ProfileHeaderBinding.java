/*
 * Abstract base for the profile sheet binding. It keeps the avatar images, the two included
 * bindings, two rows, a RecyclerView and four text views as public final fields, and it also holds
 * the dialog that the close button dismisses. It reserves two observable field slots, which
 * ProfileBinding uses for its includes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;
import summary.PersonalInfoBottomDialogFragment;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final ImageView avatarIcon;
    public final RoundedImageView avatarView;
    public final TextOnlyBinding headerPart;
    public final EmptyStateBinding statsPart;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final RecyclerView itemList;
    /**
     * Not final, and assigned neither in this class nor in ProfileBinding; ProfileBinding.onClick
     * does nothing while it is null.
     */
    public PersonalInfoBottomDialogFragment dialogHolder;
    public final TextView nameView;
    public final TextView ratingView;
    public final TextView reviewsView;
    public final TextView cityView;

    public ProfileHeaderBinding(DataBindingComponent _bindingComponent, View _root, ImageView avatarIcon2, RoundedImageView avatarView2, TextOnlyBinding headerPart2, EmptyStateBinding statsPart2, LinearLayout firstRow2, LinearLayout secondRow2, RecyclerView itemList2, TextView nameView2, TextView ratingView2, TextView reviewsView2, TextView cityView2) {
        // Two local fields: in ProfileBinding.onFieldChange, slot 0 watches statsPart and slot 1
        // watches headerPart.
        super(_bindingComponent, _root, 2);
        this.avatarIcon = avatarIcon2;
        this.avatarView = avatarView2;
        this.headerPart = headerPart2;
        this.statsPart = statsPart2;
        this.firstRow = firstRow2;
        this.secondRow = secondRow2;
        this.itemList = itemList2;
        this.nameView = nameView2;
        this.ratingView = ratingView2;
        this.reviewsView = reviewsView2;
        this.cityView = cityView2;
    }
}
