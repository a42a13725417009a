package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordator.app.db.data.SearchItem;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base for a search result row with a title and a subtitle; item and cache are set from outside.
 */
public abstract class SearchItemBinding
        extends ViewDataBinding
{
    public final ConstraintLayout rootLayout;
    public static final int sDirtyFlags;
    public final TextView titleView;
    public androidx.fragment.app.Fragment cache;
    public final TextView subtitleView;
    public SearchItem item;
    static
    {
        sDirtyFlags = 0;
    }
    
    public SearchItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, TextView titleView, TextView subtitleView)
    {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /** Sets the row's place and marks it changed, so that a row bound again shows the new one. */
    public abstract void setItem(SearchItem item);

    /** Inflates layout/item_onboarding_search_result, whose binding this is (the method data binding generates for every layout's base). */
    public static SearchItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.nordator.app.R.layout.item_onboarding_search_result, root, attachToRoot, null);
    }
}
