package Y3;

import androidx.viewbinding.ViewBinding;

/**
 * The name under which the view bindings of the UI kit implement androidx.viewbinding.ViewBinding.
 */
public interface a_2 extends ViewBinding {
}
