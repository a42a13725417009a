/*
 * Animates a height change linearly from a start height to an end height. On each frame it sets
 * the target view's layout height and calls setMaxHeight on the source view's field a with that
 * height minus the field h. The duration is read from the source view's field n at construction.
 */
package app.expand;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import me.chensir.expandabletextview.ExpandableTextView;

public final class ExpandAnimation extends Animation {
    public final ExpandableTextView expandableTextView;
    public final ExpandableTextView targetView;

    public final int endHeight;
    public final int startHeight;

    public ExpandAnimation(ExpandableTextView expandableTextView, ExpandableTextView targetView, int startHeight, int endHeight) {
        this.expandableTextView = expandableTextView;
        this.targetView = targetView;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        setDuration(expandableTextView.n);
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        int height = this.startHeight;
        // Linear interpolation: start 100, end 300 and f 0.5 give (200 * 0.5) + 100 = 200, and the
        // cast truncates any fraction.
        height = (int) ((((float) (this.endHeight - height)) * f) + ((float) height));
        this.expandableTextView.a.setMaxHeight(height - this.expandableTextView.h);
        // Changed layout params take effect only after requestLayout.
        this.targetView.getLayoutParams().height = height;
        this.targetView.requestLayout();
    }

    /**
     * Reports that the animation resizes the view.
     */
    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
