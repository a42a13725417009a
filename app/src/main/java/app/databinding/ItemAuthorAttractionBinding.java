/*
 * Holds the views of an attraction card (card, image, title) and the attraction whose name the
 * subclass binds into the title. No observable fields are tracked, so the count passed up is
 * DEFAULT_FLAGS, 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nordator.app.network.data.store.response.AttractionResponse;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class ItemAuthorAttractionBinding extends ViewDataBinding {
    public final CardView card;
    public final ImageView image;
    /**
     * Read by AttractionItemBindingImpl.executeBindings; a null value clears the title.
     */
    public AttractionResponse attraction;
    public final TextView title;

    public ItemAuthorAttractionBinding(DataBindingComponent bindingComponent, View view, CardView cardView, ImageView image, TextView title) {
        super(bindingComponent, view, DEFAULT_FLAGS);
        this.card = cardView;
        this.image = image;
        this.title = title;
    }

    public static final int DEFAULT_FLAGS = 0;
}
