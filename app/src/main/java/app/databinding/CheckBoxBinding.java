/*
 * Abstract base binding for the item_select_lang layout: it keeps the layout's CheckBox as a final
 * field, and inflate() delegates to inflateInternal with that layout id and no binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {
    public static final int ZERO;
    public final CheckBox checkBox;

    static {
        ZERO = 0;
    }

    public CheckBoxBinding(DataBindingComponent boundComp, View boundParam, CheckBox checkBox) {
        // The 0 matches CheckBoxItemBinding, whose onFieldChange() watches nothing.
        super(boundComp, boundParam, 0);
        this.checkBox = checkBox;
    }

    /** Inflates layout/item_select_lang, whose binding this is (the method data binding generates for every layout's base). */
    public static CheckBoxBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.nordator.app.R.layout.item_select_lang, root, attachToRoot, null);
    }
}
