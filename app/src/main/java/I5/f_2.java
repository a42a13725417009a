package I5;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * The name under which the view bindings of the UI kit call androidx.viewbinding.ViewBindings;
 * hands on to it.
 */
public final class f_2 {
    private f_2() {
    }

    /** ViewBindings.findChildViewById: the child of rootView with the id, or null. */
    @Nullable
    public static <T extends View> T l(@NonNull View rootView, @IdRes int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
