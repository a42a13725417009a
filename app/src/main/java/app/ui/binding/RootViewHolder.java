/*
 * Wraps a root layout that is either a FrameLayout or a LinearLayoutCompat, recording which in
 * kind so getRoot can return it.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.stripe.android.paymentsheet.ui.PrimaryButton;

import viewbinding.ViewBindingSource;

public final class RootViewHolder implements ViewBindingSource {

    public final ViewGroup root;
    // 0: root is a FrameLayout, 1: root is a LinearLayoutCompat
    public final int kind;

    public RootViewHolder(FrameLayout root, PrimaryButton button) {
        this.kind = 0;
        this.root = root;
    }

    public RootViewHolder(LinearLayoutCompat root) {
        this.kind = 1;
        this.root = root;
    }

    @Override
    public View getRoot() {
        // Kind and root are final and each constructor sets them as a matching pair, so the cast
        // never fails; any kind but 0 takes the LinearLayoutCompat branch.
        switch (this.kind) {
            case 0:
                return (FrameLayout) this.root;
            default:
                return (LinearLayoutCompat) this.root;
        }
    }

}
