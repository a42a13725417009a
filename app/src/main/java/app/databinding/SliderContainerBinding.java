/*
 * Final binding that exposes a single SliderLayout and has no data variables. invalidateAll sets
 * the dirty flag to 1 and requests a rebind. executeBindings binds nothing and only clears the
 * flag, so hasPendingBindings is true just between those calls.
 */
package app.databinding;

import android.view.View;

import com.daimajia.slider.library.SliderLayout;

import androidx.databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public final class SliderContainerBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public long mDirtyFlags;
    public final SliderLayout slider;

    public SliderContainerBinding(DataBindingComponent _bindingComponent, View root, SliderLayout slider2) {
        // Zero observable fields, so onFieldChange returns false for any id.
        super(_bindingComponent, root, 0);
        this.slider = slider2;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
