/*
 * Holds the views and nested bindings of a product item layout for its subclasses to fill. The
 * constructor stores the root view's resolved children in final fields, so they never change after
 * construction. author, label and product stay mutable, so callers can swap the displayed data
 * without rebuilding the view references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordator.app.network.data.author.AuthorResponse;
import com.nordator.app.network.data.store.response.ProductFull;

import databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class AbstractProductItemBinding extends ViewDataBinding {

    public static final int NO_FLAGS;

    public AuthorResponse author;

    public String label;

    public ProductFull product;

    public final ConstraintLayout rootLayout;

    public final ExpandableTextBinding expandableText;

    public final AuthorInfoBinding authorInfo;

    public final AbstractRatingBinding ratingSection;

    public final ImageView imageView;

    public final LinearLayout contentLayout;

    static {
        NO_FLAGS = 0;
    }

    public AbstractProductItemBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, ExpandableTextBinding expandableTextBinding, AuthorInfoBinding authorInfoBinding, AbstractRatingBinding abstractRatingBinding, ImageView imageView, LinearLayout linearLayout) {
        // The constructor only assigns the given references: it does no null checks and no view
        // lookups of its own.
        super(dataBindingComponent, view, 3);
        this.rootLayout = constraintLayout;
        this.expandableText = expandableTextBinding;
        this.authorInfo = authorInfoBinding;
        this.ratingSection = abstractRatingBinding;
        this.imageView = imageView;
        this.contentLayout = linearLayout;
    }
}
