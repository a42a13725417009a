/*
 * Abstract binding for a city card. The constructor stores the name, image and count text views
 * and the container card, while city and viewHolder stay mutable, start null and have no setters
 * in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.network.data.store.response.City;
import com.nordator.app.presentation.store.CityAdapter;
import databinding.ViewDataBinding;

public abstract class ItemCityCardBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final TextView cityCount;
    public final ImageView cityImage;
    public final TextView cityName;
    /**
     * This is a plain field, so assigning it triggers no rebind by itself, because nothing in this
     * class marks dirty bits.
     */
    public City city;
    public final CardView container;
    public CityAdapter.CityViewHolder viewHolder;

    public ItemCityCardBinding(DataBindingComponent bindingComponent, View view, TextView cityName, ImageView cityImage, TextView cityCount, CardView container) {
        super(bindingComponent, view, 0);
        this.cityName = cityName;
        this.cityImage = cityImage;
        this.cityCount = cityCount;
        this.container = container;
    }
}
