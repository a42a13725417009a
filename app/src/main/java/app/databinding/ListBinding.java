/*
 * Keeps the list's RecyclerView fixed at construction. The click callback is a mutable public
 * variable that stays null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ViewDataBinding;
import presentation.ticket.ImportantInfoBottomSheet;

/**
 * Base binding for a plain list; itemCallback receives clicks from subclasses.
 */
public abstract class ListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public ImportantInfoBottomSheet itemCallback;

  public ListBinding(DataBindingComponent bindingComponent, View root,   RecyclerView recyclerView) {
    // With zero observable slots, nothing on this binding is watched for changes.
    super(bindingComponent, root, 0);
    this.recyclerView = recyclerView;
  }
}
