/*
 * Keeps the views of a landmark screen layout as final references, each handed in once through the
 * constructor, which passes the component and root on to ViewDataBinding. The screen data, the two
 * activity references and the listener are plain mutable fields left for other code to fill. No
 * bind logic lives here, so a subclass must supply every view and do all binding work.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.mapbox.maps.MapView;
import com.nordator.app.network.data.store.response.AttractionFullResponse;
import com.nordator.app.presentation.screens.landmark.LandmarkActivity;

import databinding.ViewDataBinding;
import me.chensir.expandabletextview.ExpandableTextView;

import landmark.LandmarkListener;

/**
 * Data binding for the base components of the Landmark page.
 */
abstract public class LandmarkBaseBinding extends ViewDataBinding {
    /**
     * Every final view reference is fixed for the life of the binding, so a different view needs a
     * new binding object.
     */
    public final AppBarLayout appBar;
    /**
     * activity, landmark, mapActivity and gallery are not final. They are assigned after
     * construction and stay null until then.
     */
    public LandmarkActivity activity;
    /**
     * Assigning this field directly sets no dirty flag, so a rebind has to be requested separately
     * after changing it.
     */
    public AttractionFullResponse landmark;
    /**
     * Same type as activity, but a separate field, so the two can hold different objects or either
     * can stay null.
     */
    public LandmarkActivity mapActivity;
    public LandmarkListener gallery;
    public final ImageView heroImage;
    public final ExpandableTextView description;
    public final ImageView favoriteIcon;
    public final HorizontalScrollView tagsScroll;
    public final LinearLayout contentContainer;
    public final MapView mapView;
    public final RecyclerView photosList;
    public final TextView ratingLabel;
    public final RatingBar ratingBar;
    public final TextView reviewsCount;
    public final TextView priceLabel;
    public final Toolbar toolbar;
    public final TextView addressLabel;
    /**
     * This is a child binding for an included layout, unlike the plain views above.
     */
    public final ChipFilterBinding viewModelHolder;

    /**
     * Two observed slots are reserved. All final views and the chip include must come from the
     * layout, because none of them is checked for null here.
     */
    public LandmarkBaseBinding(DataBindingComponent component, View root, AppBarLayout appBar, ImageView heroImage, ExpandableTextView description, ImageView favoriteIcon, HorizontalScrollView tagsScroll, LinearLayout contentContainer, MapView mapView, RecyclerView photosList, TextView ratingLabel, RatingBar ratingBar, TextView reviewsCount, TextView priceLabel, Toolbar toolbar, TextView addressLabel, ChipFilterBinding viewModelHolder) {
        super(component, root, 2);
        this.appBar = appBar;
        this.heroImage = heroImage;
        this.description = description;
        this.favoriteIcon = favoriteIcon;
        this.tagsScroll = tagsScroll;
        this.contentContainer = contentContainer;
        this.mapView = mapView;
        this.photosList = photosList;
        this.ratingLabel = ratingLabel;
        this.ratingBar = ratingBar;
        this.reviewsCount = reviewsCount;
        this.priceLabel = priceLabel;
        this.toolbar = toolbar;
        this.addressLabel = addressLabel;
        // Each assignment stands alone, so reordering these lines changes nothing.
        this.viewModelHolder = viewModelHolder;
    }
}
