/*
 * Stores the three chips and the icon of a chip filter row for subclasses to use; it binds nothing
 * itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.chip.Chip;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ChipFilterBinding extends ViewDataBinding {

    public final Chip firstChip;

    public final ImageView iconView;

    public final Chip secondChip;

    public final Chip thirdChip;

    public ChipFilterBinding(DataBindingComponent bindingComponent, View view, Chip chip, Chip chip2, Chip chip3, ImageView imageView) {
        super(bindingComponent, view, 0);
        // Chips are stored in argument order, so the first Chip argument becomes firstChip.
        this.firstChip = chip;
        this.secondChip = chip2;
        this.thirdChip = chip3;
        this.iconView = imageView;
    }
}
