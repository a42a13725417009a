/*
 * Abstract binding for a list screen with an action button, an included progress-layout binding
 * and a recycler view. productAdapter, typed CheckoutViewModel, and loadingState, typed
 * TimeslotsBottomSheet, stay mutable and start null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.checkout.viewmodel.CheckoutViewModel;
import app.timeslots.TimeslotsBottomSheet;
import databinding.ViewDataBinding;

public abstract class ProductListBinding extends ViewDataBinding {
   public CheckoutViewModel productAdapter;
   public final MaterialButton actionButton;
   public final ProgressLayoutBinding progressLayout;
   public final RecyclerView recyclerView;
   public TimeslotsBottomSheet loadingState;

   public ProductListBinding(DataBindingComponent bindingComponent, View view, MaterialButton actionButton, ProgressLayoutBinding progressLayout, RecyclerView recyclerView) {
      // Passes 2, the same count StoreDetailBinding uses for the two observed local fields its
      // subclass handles.
      super(bindingComponent, view, 2);
      this.actionButton = actionButton;
      this.progressLayout = progressLayout;
      this.recyclerView = recyclerView;
   }
}
