/*
 * Binds a product's start, finish and location texts onto a details layout that also holds a map
 * view. executeBindings reads the product field from the base class under bit 0x2 (set by
 * invalidateAll) or bit 0x1 and pulls four strings from it. It shows the finish-related images,
 * texts and second divider only when the finish is non-null. The constructor does not call
 * invalidateAll, so nothing is bound until a rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mapbox.maps.MapView;
import com.nordator.app.network.data.store.response.ProductFull;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class ProductDetailsBinding extends ProductDetailsBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Maps four layout ids to binding indices 9 to 12, filled once when the class loads.
        viewIds.put(R.id.view_24, 9);
        viewIds.put(R.id.route_icon, 10);
        viewIds.put(R.id.close_icon, 11);
        viewIds.put(R.id.view_9_955, 12);
    }

    public ProductDetailsBinding(DataBindingComponent bindings, View rootView,
                                 ImageView img1, ImageView img2, ImageView img3, ImageView img4,
                                 LinearLayout infoContainer, MapView map,
                                 TextView finishLocationText, TextView finishText,
                                 TextView locationText, TextView startText,
                                 View divider1, View divider2) {
        super(bindings, rootView, img1, img2, img3, img4, infoContainer, map, finishLocationText, finishText,
                locationText, startText, divider1, divider2);
    }

    public final void executeBindings() {
        long currentDirtyFlags;
        synchronized (this) {
            currentDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ProductFull product = this.product;
        String start = null, finish = null, location = null, finishLocation = null;
        boolean hasFinish = false;

        if ((currentDirtyFlags & 0x3L) != 0) {
            // With a null product all four strings stay null, so hasFinish is false, the finish
            // views are hidden and every text is set to null.
            if (product != null) {
                start = product.getStart();
                finish = product.getFinish();
                location = product.getLocation();
                finishLocation = product.getFinishLocation();
            }

            // Only a null finish hides the group; an empty finish string still counts as present.
            hasFinish = finish != null;

            if ((currentDirtyFlags & 0x3L) != 0) {
                // The added 0x4 or 0x8 only records which branch was chosen; the writes below test
                // 0x3 alone.
                currentDirtyFlags |= hasFinish ? 0x8L : 0x4L;
            }
        }

        // Finish-related views are only shown when the product has a finish
        int imageVisibility = hasFinish ? View.VISIBLE : View.GONE;

        // Example: a product with a finish makes images 1, 3 and 4, both finish texts and divider2
        // VISIBLE. Image 2, divider1 and the start and location texts never have their visibility
        // changed here.
        if ((currentDirtyFlags & 0x3L) != 0) {
            image1.setVisibility(imageVisibility);
            image3.setVisibility(imageVisibility);
            image4.setVisibility(imageVisibility);
            BindingAdapters.setText(finishLocationText, finishLocation);
            finishLocationText.setVisibility(imageVisibility);
            BindingAdapters.setText(finishText, finish);
            finishText.setVisibility(imageVisibility);
            BindingAdapters.setText(locationText, location);
            BindingAdapters.setText(startText, start);
            divider2.setVisibility(imageVisibility);
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings clears the flags.
            return this.dirtyFlags != 0;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }
}
