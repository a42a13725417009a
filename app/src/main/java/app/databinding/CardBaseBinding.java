/*
 * Abstract base for a card binding that holds an image view, a label and a constraint-layout root.
 * The subclass constructor passes these in, and each is stored once in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class CardBaseBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final ImageView image;
    public final TextView label;
    public final ConstraintLayout root;

    static {
        NO_ID = 0;
    }

    public CardBaseBinding(DataBindingComponent vb, View view, ConstraintLayout layout, ImageView imgView, TextView txtView) {
        // Passes 0 as the third superclass argument, as the other bases here do, except
        // PairedItemBaseBinding, which passes 2.
        super(vb, view, 0);
        this.root = layout;
        this.image = imgView;
        this.label = txtView;
    }
}
