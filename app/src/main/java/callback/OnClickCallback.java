package callback;

import android.view.View;

/**
 * The name under which some bindings implement data binding's click callback listener, with the
 * generated method name _internalCallbackOnClick.
 */
public interface OnClickCallback extends ClickHandler {
    void _internalCallbackOnClick(View view, int sourceId);

    @Override
    default void onClick(View view, int sourceId) {
        _internalCallbackOnClick(view, sourceId);
    }
}
