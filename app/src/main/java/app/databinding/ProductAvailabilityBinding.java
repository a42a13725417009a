/*
 * Base binding for a product availability layout. The constructor stores an AvailabilityView, an
 * image, a RecyclerView and a text view as final fields and passes 1 to the base constructor. The
 * activity and viewModel fields are left for callers to assign after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.timeslot.TimeslotViewModel;
import com.nordator.app.presentation.screens.product.AvailabilityView;
import com.nordator.app.presentation.screens.product.timeslot.ProductTimeSlotActivity;
import databinding.ViewDataBinding;

public abstract class ProductAvailabilityBinding extends ViewDataBinding {
    public final AvailabilityView availabilityView;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView textView;
    /**
     * Both fields start null because the constructor never sets them, and assigning either one
     * does not, by itself, request a rebind.
     */
    public ProductTimeSlotActivity activity;
    public TimeslotViewModel viewModel;

    public ProductAvailabilityBinding(DataBindingComponent component, View root,
                                      AvailabilityView availabilityView,
                                      ImageView imageView,
                                      RecyclerView recyclerView,
                                      TextView textView) {
        super(component, root, 1);
        this.availabilityView = availabilityView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
