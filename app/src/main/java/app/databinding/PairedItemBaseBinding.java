/*
 * Abstract base that keeps two AbstractInfoRowBinding children, first and second, as final fields
 * set by the subclass constructor. It passes 2 as the third superclass argument, where the other
 * bases here pass 0.
 */
package app.databinding;

import android.view.View;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class PairedItemBaseBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final AbstractInfoRowBinding firstItem;
    public final AbstractInfoRowBinding secondItem;

    static {
        NO_ID = 0;
    }

    public PairedItemBaseBinding(DataBindingComponent binding, View root, AbstractInfoRowBinding firstItem, AbstractInfoRowBinding secondItem) {
        super(binding, root, 2);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }
}
