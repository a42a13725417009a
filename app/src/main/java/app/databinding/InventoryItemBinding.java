/*
 * Holds the twenty-one views of an inventory card as final fields, together with two mutable
 * variables, an InventoryItem and a Boolean, that nothing here reads. The constructor copies each
 * view argument into its field and passes 0 to the superclass. The static inflate method creates
 * an instance from the item_tour layout through inflateInternal.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.nordator.app.presentation.common.data.InventoryItem;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base for an inventory card; item and flag are bound by a subclass, and views are assigned in
 * constructor order.
 */
public abstract class InventoryItemBinding
        extends ViewDataBinding
{
    /**
     * Set to 0 once in the static block below and never changed, since it is final.
     */
    public static final int sDirtyFlags;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false, and it starts out null.
     */
    public Boolean flag;
    public final ImageView imageView;
    /**
     * Not set by the constructor, so it is null until something assigns it.
     */
    public InventoryItem item;
    public final MaterialButton actionButton;
    public final CircularProgressIndicator progressIndicator;
    public final TextView titleView;
    public final CardView topCard;
    public final CardView bottomCard;
    public final TextView priceView;
    public final TextView locationView;
    public final ImageButton favoriteButton;
    public final ImageView thumbnail;
    public final ImageView badgeIcon;
    public final TextView durationView;
    public final ImageView arrowIcon;
    public final FrameLayout imageContainer;
    public final MaterialRatingBar ratingBar;
    public final ImageView statusIcon;
    public final RecyclerView tagList;
    public final TextView nameView;
    public final TextView dateView;
    public final TextView typeView;
    public final TextView countView;
    
    static
    {
        sDirtyFlags = 0;
    }
    
    /**
     * Parameters repeat types: eight TextViews, five ImageViews and two CardViews. Arguments given
     * out of order still compile and land in the wrong fields, so callers must follow the
     * parameter list exactly.
     */
    public InventoryItemBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, MaterialButton actionButton, CircularProgressIndicator progressIndicator, TextView titleView, CardView topCard, CardView bottomCard, TextView priceView, TextView locationView, ImageButton favoriteButton, ImageView thumbnail, ImageView badgeIcon, TextView durationView, ImageView arrowIcon, FrameLayout imageContainer, MaterialRatingBar ratingBar, ImageView statusIcon, RecyclerView tagList, TextView nameView, TextView dateView, TextView typeView, TextView countView)
    {
        // 0 observable fields; all state comes through the item and flag variables.
        super(bindingComponent, root, 0);
        // None of these assignments checks for null, so a missing view only shows up later, when
        // that field is used.
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.progressIndicator = progressIndicator;
        this.titleView = titleView;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.priceView = priceView;
        this.locationView = locationView;
        this.favoriteButton = favoriteButton;
        this.thumbnail = thumbnail;
        this.badgeIcon = badgeIcon;
        this.durationView = durationView;
        this.arrowIcon = arrowIcon;
        this.imageContainer = imageContainer;
        this.ratingBar = ratingBar;
        this.statusIcon = statusIcon;
        this.tagList = tagList;
        this.nameView = nameView;
        this.dateView = dateView;
        this.typeView = typeView;
        this.countView = countView;
    }

    /** Inflates layout/item_tour, whose binding this is (the method data binding generates for every layout's base). */
    public static InventoryItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Returns whatever inflateInternal yields for this layout id, typed as this abstract base.
        return inflateInternal(inflater, com.nordator.app.R.layout.item_tour, root, attachToRoot, null);
    }
}
