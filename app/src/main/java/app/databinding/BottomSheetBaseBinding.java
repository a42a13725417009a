/*
 * Holds a bottom sheet's close icon, scrollable content, title and subtitle views for subclasses
 * to bind. It also keeps a fragment reference that subclasses use to dismiss the sheet.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.ui.tour.EventFragment;

public abstract class BottomSheetBaseBinding extends ViewDataBinding {

    public final ImageView closeIconView;
    public final NestedScrollView contentScrollView;
    /**
     * Null until assigned. While it is null, the close click in FragmentTextPageBinding does
     * nothing.
     */
    public EventFragment fragment;
    public final TextView titleView;
    public final TextView subtitleView;

    public BottomSheetBaseBinding(DataBindingComponent component, View rootView, ImageView closeIconView, NestedScrollView contentScrollView, TextView titleView, TextView subtitleView) {
        super(component, rootView, 0);
        this.closeIconView = closeIconView;
        this.contentScrollView = contentScrollView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
