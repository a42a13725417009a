/*
 * Abstract base that exposes an icon view, a linear content container and a label view as public
 * final fields, and provides a static inflate entry point. It registers no observable fields and
 * leaves dirty tracking to subclasses such as ImageTextBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class ItemChapterTitleBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final TextView labelView;

    public ItemChapterTitleBinding(DataBindingComponent _bindingComponent, View _root, ImageView iconView2, LinearLayout contentLayout2, TextView labelView2) {
        // Zero local fields, so there are no observable field slots through which changes can
        // arrive.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView2;
        this.contentLayout = contentLayout2;
        this.labelView = labelView2;
    }

    /** Inflates layout/kek_cell_progress, pinned with item_chapter_title's tag, whose binding this is (the method data binding generates for every layout's base). */
    public static ItemChapterTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.nordator.app.R.layout.kek_cell_progress, root, attachToRoot, null);
    }
}
