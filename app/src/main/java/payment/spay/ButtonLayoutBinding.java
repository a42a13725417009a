/*
 * View binding that holds a MaterialButton inside its ConstraintLayout root. Both are kept in
 * final fields, and getRoot returns the root, so callers attach the whole layout rather than the
 * button alone.
 */
package payment.spay;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import viewbinding.ViewBindingSource;

public final class ButtonLayoutBinding implements ViewBindingSource {
    public final MaterialButton button;
    public final ConstraintLayout root;

    public ButtonLayoutBinding(ConstraintLayout root, MaterialButton button) {
        this.root = root;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
