/*
 * Holds the logo, scroll view and three text views of the hint layout, and inflates that layout
 * through the base binding machinery. Subclasses such as ScrollTextBinding add the dirty-flag
 * handling. This class only stores view references, each final and set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Abstract base for a scrollable text screen with zero observable local fields.
 */
public abstract class ScrollTextBaseBinding extends ViewDataBinding {

    /**
     * Always zero; only set in the static block.
     */
    public static final int sectionIndex;

    public final ImageView logoView;
    public final ScrollView contentScrollView;
    public final TextView headerView;
    public final TextView bodyView;
    public final TextView footerView;

    static {
        sectionIndex = 0;
    }

    public ScrollTextBaseBinding(DataBindingComponent component, View rootView, ImageView logoView, ScrollView contentScrollView, TextView headerView, TextView bodyView, TextView footerView) {
        // Zero local field slots, so nothing observable is tracked at this level.
        super(component, rootView, 0);
        this.logoView = logoView;
        this.contentScrollView = contentScrollView;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
    }

    /**
     * Uses the item_hint layout and a null binding component, passing root and attachToRoot
     * through unchanged.
     */
    public static ScrollTextBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.nordator.app.R.layout.item_hint, root, attachToRoot, null);
    }
}
