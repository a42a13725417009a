package eb;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** The bindings' short name for data binding's TextViewBindingAdapter: D = setText. */
public final class f_2 {
    private f_2() {
    }

    public static void D(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
