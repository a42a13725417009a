package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import presentation.ticket.ImportantInfoBottomSheet;

/**
 * Base binding for a plain list; itemCallback receives clicks from subclasses.
 */
public abstract class ListBinding extends W1.x_2 {
  public final RecyclerView recyclerView;

  public ImportantInfoBottomSheet itemCallback;

  public ListBinding(DataBindingComponent bindingComponent, View root,   RecyclerView recyclerView) {
    super(root, 0, bindingComponent);
    this.recyclerView = recyclerView;
  }
}
