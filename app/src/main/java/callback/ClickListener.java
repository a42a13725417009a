package callback;

import android.view.View;

/**
 * The bindings' name for data binding's generated click callback
 * (androidx.databinding.generated.callback.OnClickListener): hands a view's click on to its
 * binding with the source id it was made with.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler handler;
    final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(view, sourceId);
    }
}
