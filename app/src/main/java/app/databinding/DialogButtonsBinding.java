/*
 * Abstract base that holds a dialog's positive and negative buttons and its title, message and
 * footer text views as public final fields. It also offers a static inflate entry point. Concrete
 * subclasses such as DialogActionsBinding add the dirty-flag handling, and the base registers no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final Button positiveButton;
    public final Button negativeButton;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView footerView;

    public DialogButtonsBinding(DataBindingComponent _bindingComponent, View _root, Button positiveButton2, Button negativeButton2, TextView titleView2, TextView messageView2, TextView footerView2) {
        // Zero local observable fields, which matches subclasses whose onFieldChange always
        // returns false.
        super(_bindingComponent, _root, 0);
        this.positiveButton = positiveButton2;
        this.negativeButton = negativeButton2;
        this.titleView = titleView2;
        this.messageView = messageView2;
        this.footerView = footerView2;
    }

    /** Inflates layout/item_category_redesign, whose binding this is (the method data binding generates for every layout's base). */
    public static DialogButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.nordator.app.R.layout.item_category_redesign, root, attachToRoot, null);
    }
}
