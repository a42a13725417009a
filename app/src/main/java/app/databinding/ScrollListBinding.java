/*
 * Pairs a NestedScrollView and a RecyclerView as final fields. It also exposes a mutable sheet
 * controller variable that starts null.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.ProductListViewModel;
import databinding.ViewDataBinding;

/**
 * Base binding for a scrolling list. The 2 passed up reserves two observable field slots.
 */
public abstract class ScrollListBinding extends ViewDataBinding {
  public final RecyclerView listView;

  public final NestedScrollView scrollView;

  public ProductListViewModel sheetController;

  public ScrollListBinding(DataBindingComponent bindingComponent, View root,   NestedScrollView scrollView,   RecyclerView listView) {
    // Unlike ListBinding, which passes 0, this passes 2, giving subclasses slots 0 and 1 to
    // observe.
    super(bindingComponent, root, 2);
    this.scrollView = scrollView;
    this.listView = listView;
  }
}
