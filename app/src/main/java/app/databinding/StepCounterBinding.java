package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

/**
 * Data binding for components that have a page indicator.
 */
abstract public class StepCounterBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final View header;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView counterView;

    /**
     * No observed slots. Subclasses supply the header and the three text views from their own
     * layouts.
     */
    public StepCounterBinding(DataBindingComponent component, View root, View header, TextView titleView, TextView subtitleView, TextView counterView) {
        super(component, root, 0);
        this.header = header;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.counterView = counterView;
    }

    /** Inflates layout/item_fragment_ticket, whose binding this is (the mapper's PageIndicatorBinding; the method data binding generates for every layout's base). */
    public static StepCounterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.nordator.app.R.layout.item_fragment_ticket, root, attachToRoot, null);
    }
}
