/*
 * Holds the four views of a city row as final fields, each assigned once in the constructor. The
 * concrete subclass does the actual binding work.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

/**
 * Base binding for a city row, holding four views and observing no LiveData.
 */
public abstract class CityItemBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final ConstraintLayout rootLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  public CityItemBinding(DataBindingComponent bindingComponent, View root,   ImageView iconView,   ConstraintLayout rootLayout,   TextView titleView,   TextView subtitleView) {
    // Passing 0 reserves no observable field slots. This matches the subclass, whose onFieldChange
    // always returns false.
    super(bindingComponent, root, 0);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
