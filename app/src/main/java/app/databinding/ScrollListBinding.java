package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.ProductListViewModel;

/**
 * Base binding for a scrolling list. The 2 passed up reserves two observable field slots.
 */
public abstract class ScrollListBinding extends W1.x_2 {
  public final RecyclerView listView;

  public final NestedScrollView scrollView;

  public ProductListViewModel sheetController;

  public ScrollListBinding(DataBindingComponent bindingComponent, View root,   NestedScrollView scrollView,   RecyclerView listView) {
    super(root, 2, bindingComponent);
    this.scrollView = scrollView;
    this.listView = listView;
  }
}
