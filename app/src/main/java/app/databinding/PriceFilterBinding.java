/*
 * Abstract binding for a price-range filter. The constructor stores an apply button, a result
 * count text, minimum and maximum price inputs with their input layouts, a range seek bar and a
 * reset text, and filterState, typed as RangeFilterDialogFragment, is the one mutable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaygoo.widget.RangeSeekBar;

import app.filter.RangeFilterDialogFragment;
import databinding.ViewDataBinding;

public abstract class PriceFilterBinding extends ViewDataBinding {
   /**
    * Starts null and has no setter in this class, so code that reads it must allow for null until
    * something assigns it.
    */
   public RangeFilterDialogFragment filterState;
   public final MaterialButton applyButton;
   public final TextView resultCountText;
   public final TextInputEditText minPriceInput;
   public final TextInputEditText maxPriceInput;
   public final RangeSeekBar priceRangeBar;
   public final TextInputLayout minPriceLayout;
   public final TextInputLayout maxPriceLayout;
   public final TextView resetText;

   public PriceFilterBinding(DataBindingComponent bindingComponent, View view, MaterialButton applyButton, TextView resultCountText, TextInputEditText minPriceInput, TextInputEditText maxPriceInput, RangeSeekBar priceRangeBar, TextInputLayout minPriceLayout, TextInputLayout maxPriceLayout, TextView resetText) {
      // Passes 0, like the other bindings here whose onFieldChange() always returns false.
      super(bindingComponent, view, 0);
      this.applyButton = applyButton;
      this.resultCountText = resultCountText;
      this.minPriceInput = minPriceInput;
      this.maxPriceInput = maxPriceInput;
      this.priceRangeBar = priceRangeBar;
      this.minPriceLayout = minPriceLayout;
      this.maxPriceLayout = maxPriceLayout;
      this.resetText = resetText;
   }
}
