package callback;

import android.view.View;

/**
 * The bindings' name for data binding's generated click callback listener
 * (androidx.databinding.generated.callback.OnClickListener.Listener): a binding that binds click
 * lambdas implements it and tells its clicks apart by the source id.
 */
public interface ClickHandler {
    void onClick(View view, int sourceId);
}
