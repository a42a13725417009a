/*
 * Abstract binding for a store detail screen. The constructor keeps the buy button, the content
 * layout, a text view, the recycler view, an included toolbar binding and an overlay view, while
 * store and viewModel are mutable inputs that StoreDetailBindingImpl reads on each pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.nordator.app.network.data.store.response.ProductFull;

import app.checkout.viewmodel2.ProfileViewModel;
import databinding.ViewDataBinding;

public abstract class StoreDetailBinding extends ViewDataBinding {

   public final MaterialButton buyButton;
   public final ConstraintLayout contentLayout;
   public final RecyclerView recyclerView;
   public ProductFull store;

   public final TextView titleText;
   public final ToolbarBinding2 toolbarBinding;

   public ProfileViewModel viewModel;
   public final View overlayView;

   public StoreDetailBinding(DataBindingComponent bindingComponent, View view, MaterialButton buyButton, ConstraintLayout contentLayout, TextView titleText, RecyclerView recyclerView, ToolbarBinding2 toolbarBinding, View overlayView) {
      // The 2 matches StoreDetailBindingImpl's local field ids: 0 for the view model's loading
      // field and 1 for the toolbar.
      super(bindingComponent, view, 2);
      this.buyButton = buyButton;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.recyclerView = recyclerView;
      this.toolbarBinding = toolbarBinding;
      this.overlayView = overlayView;
   }
}
