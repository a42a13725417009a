/*
 * Abstract base binding that keeps a chip row's views, received from a subclass constructor,
 * together with a MapFragment reference assigned later from outside. The superclass gets the root
 * and a local field count of zero, and this class adds no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;
import app.map2.MapFragment;

/**
 * Base for a chip row with four image buttons and an icon, photo and label. chipHolder is a
 * variable set from outside. There are no observed fields.
 */
public abstract class FilterChipBinding extends ViewDataBinding {
    public final Chip chip;
    public final ImageButton shareButton;
    public final ImageButton editButton;
    public final ImageButton deleteButton;
    public final ImageButton menuButton;
    public final ImageView iconView;
    public final ImageView photoView;
    public final ConstraintLayout contentLayout;
    /**
     * The one member the constructor does not fill in, so it stays null until something assigns
     * it.
     */
    public MapFragment chipHolder;
    public final TextView labelView;

    /**
     * Four ImageButtons and two ImageViews share types, so a swapped argument still compiles and
     * silently lands in the wrong field.
     */
    public FilterChipBinding(DataBindingComponent _bindingComponent, View _root, Chip chip2, ImageButton shareButton2, ImageButton editButton2, ImageButton deleteButton2, ImageButton menuButton2, ImageView iconView2, ImageView photoView2, ConstraintLayout contentLayout2, TextView labelView2) {
        super(_bindingComponent, _root, 0);
        this.chip = chip2;
        this.shareButton = shareButton2;
        this.editButton = editButton2;
        this.deleteButton = deleteButton2;
        this.menuButton = menuButton2;
        this.iconView = iconView2;
        this.photoView = photoView2;
        this.contentLayout = contentLayout2;
        this.labelView = labelView2;
    }
}
