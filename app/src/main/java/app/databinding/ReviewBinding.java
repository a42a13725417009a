/*
 * Abstract base for a review card. It stores the card's views, including two nested bindings:
 * header as a FavoriteItemBinding and actionBar as an ExpandableTextBinding. It declares eight
 * data fields, each with a matching abstract setter. Subclasses implement the setters and the
 * binding logic; this class only assigns the views and passes 2 as the base class's third
 * argument.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class ReviewBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS =
               0;

    public String title;

    public String subtitle;

    /**
     * Held as a plain int, unlike the seven String fields, so it cannot be null and defaults to 0.
     */
    public int rating;

    public String caption;

    public String author;

    public String date;

    public String label;

    public String body;

    public final ConstraintLayout container;

    public final FavoriteItemBinding header;

    public final LinearLayout ratingContainer;

    public final MaterialRatingBar ratingBar;

    public final TextView nameText;

    public final ExpandableTextBinding actionBar;

    public final TextView summaryText;

    public ReviewBinding(final DataBindingComponent bindingComponent, final View root,
                final ConstraintLayout container,
                final FavoriteItemBinding header,
                final LinearLayout ratingContainer,
                final MaterialRatingBar ratingBar,
                final TextView nameText,
                final ExpandableTextBinding actionBar,
                final TextView summaryText) {
        super(bindingComponent, root, 2);
        this.container = container;
        this.header = header;
        this.ratingContainer = ratingContainer;
        this.ratingBar = ratingBar;
        this.nameText = nameText;
        this.actionBar = actionBar;
        this.summaryText = summaryText;
    }

    /**
     * One setter is declared for each data field, so callers can set values through this base type
     * without knowing the concrete subclass.
     */
    public abstract void setTitle(final String title);
    public abstract void setSubtitle(final String subtitle);
    public abstract void setAuthor(final String author);
    public abstract void setDate(final String date);
    public abstract void setBody(final String body);
    public abstract void setRating(final int rating);
    public abstract void setLabel(final String label);
    public abstract void setCaption(final String caption);
}
