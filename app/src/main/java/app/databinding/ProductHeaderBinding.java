/*
 * Header row binding over AbstractInfoRowBinding that binds no data. The image, title,
 * description, position and label views arrive through the constructor. Its one dirty bit is set
 * by invalidateAll and cleared by executeBindings, so a pending pass is reported only between
 * those calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.nordator.app.R;

public final class ProductHeaderBinding extends AbstractInfoRowBinding {
    /**
     * Six layout ids mapped to binding indices 1 to 6, filled once when the class loads.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.image, 1);
        viewIds.put(R.id.title_text_93e, 2);
        viewIds.put(R.id.subtitle_text_8fa, 3);
        viewIds.put(R.id.time_text, 4);
        viewIds.put(R.id.price_text_8e8, 5);
        viewIds.put(R.id.divider_824, 6);
    }

    public ProductHeaderBinding(DataBindingComponent bindings, View root, ImageView imageView, View view, TextView title, TextView description, TextView position, TextView label) {
        // No invalidateAll is made here, so the flags start at 0 and no pass is pending until one
        // is requested.
        super(bindings, root, imageView, view, title, description, position, label);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. This only clears the pending bit that invalidateAll sets.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
