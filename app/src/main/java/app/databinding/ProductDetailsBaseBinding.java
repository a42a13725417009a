/*
 * Holds the views of a product detail screen and the product they show. ProductDetailsBinding
 * reads product on each pass and sets the start, finish, location and finish-location texts from
 * its getters. It shows images 1, 3 and 4, the finish texts and divider2 only when the finish is
 * non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mapbox.maps.MapView;
import com.nordator.app.network.data.store.response.ProductFull;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base holding the product-detail views. The product field is read by subclass bindings.
 */
public abstract class ProductDetailsBaseBinding extends ViewDataBinding {
    public static final int NO_ID;
    /**
     * A null product is allowed. The subclass then leaves every text null.
     */
    public ProductFull product;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    /**
     * ProductDetailsBinding writes nothing to infoContainer or map.
     */
    public final LinearLayout infoContainer;
    public final MapView map;
    public final TextView finishLocationText;
    public final TextView finishText;
    public final TextView locationText;
    public final TextView startText;
    public final View divider1;
    public final View divider2;

    static {
        NO_ID = 0;
    }

    /**
     * ProductDetailsBinding forwards its own twelve view parameters in this same order. Several
     * parameters share a type, so a swapped pair still compiles but binds the wrong view.
     */
    public ProductDetailsBaseBinding(DataBindingComponent binding, View root,
                                     ImageView img1, ImageView img2, ImageView img3, ImageView img4,
                                     LinearLayout infoContainer, MapView mapView,
                                     TextView finishLocation, TextView finishText,
                                     TextView location, TextView start,
                                     View divider1, View divider2) {
        // 0 is the count of observed fields passed to the base.
        super(binding, root, 0);
        this.image1 = img1;
        this.image2 = img2;
        this.image3 = img3;
        this.image4 = img4;
        this.infoContainer = infoContainer;
        this.map = mapView;
        this.finishLocationText = finishLocation;
        this.finishText = finishText;
        this.locationText = location;
        this.startText = start;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }
}
