/*
 * Drives a horizontal slide transition by scaling a view about its anchored edge and
 * counter-scaling its children. The constructor reads three pixel offsets from resources once.
 * applyTransformation converts them to fractions of the view's current size, so it does nothing
 * until the view has been laid out.
 */
package app.transition;

import com.nordator.app.R;

import compat.ViewCompatHelper;

import math.MathUtils;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class SlideTransformer extends ViewTransformer {

    public final float edgeOffset;
    public final float startOffset;
    public final float endOffset;

    public SlideTransformer(View view) {
        super(view);
        Resources resources = view.getResources();
        edgeOffset = resources.getDimension(R.dimen.lt_slide_edge_offset);
        startOffset = resources.getDimension(R.dimen.lt_slide_start_offset);
        endOffset = resources.getDimension(R.dimen.lt_slide_end_offset);
    }

    // Scales the view toward its anchored edge and counter-scales the children so their content keeps its proportions.
    public final void applyTransformation(int gravity, float fastEasedFraction, boolean isEntering) {
        float interpolationFraction = interpolator.getInterpolation(fastEasedFraction);
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        // After START/END are resolved against the layout direction, only LEFT (3) keeps both low
        // bits set; RIGHT (5) gives 1.
        boolean isLeft = (Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & 3) == 3;
        // True when entering on the left or leaving on the right.
        boolean fromStart = isLeft == isEntering;
        int width = view.getWidth();
        int height = view.getHeight();
        // Before layout the size is zero, and returning here also avoids dividing by it below.
        if (width <= 0.0F || height <= 0.0F) {
            return;
        }
        // Example: width 400 and startOffset 40 give 0.1, so at full progress a from-start view
        // reaches scaleX 1.1.
        float edgeOffsetV = edgeOffset / width;
        float startOffsetV = startOffset / width;
        float endOffsetV = endOffset / height;
        // Pivoting on the anchored edge keeps that edge fixed while the other side moves.
        view.setPivotX(
                isLeft ? 0.0F : width);
        float scaleDelta = MathUtils.lerp(0.0F, !fromStart ? -edgeOffsetV : startOffsetV, interpolationFraction);
        float viewScaleX = scaleDelta + 1.0F;
        view.setScaleX(viewScaleX);
        // Example: height 800, endOffset 80 and interpolated progress 0.5 give scaleY 0.95.
        float scale = 1.0F - MathUtils.lerp(0.0F, endOffsetV, interpolationFraction);
        view.setScaleY(scale);
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup grp = (ViewGroup) view;
        for (int i = 0; i < grp.getChildCount(); ++i) {
            View child = grp.getChildAt(i);
            // Each child pivots on the parent's other edge and top, expressed in the child's own
            // coordinates, so its content stays aligned with the edge that moves.
            child.setPivotX(
                    isLeft
                    ? (width - child.getRight()) + child.getWidth()
                    : -child.getLeft());
            child.setPivotY(-child.getTop());
            float childScaleX = fromStart
                                ? 1 - scaleDelta
                                : 1.0F;
            // Child Y scale compensates so the effective X and Y scales match. With viewScaleX
            // 1.1, scale 0.95 and childScaleX 0.9, childScaleY is about 1.042, and both effective
            // scales come to 0.99.
            float childScaleY1 = scale != 0.0F
                                 ? (viewScaleX / scale) * childScaleX
                                 : 1.0F;
            child.setScaleX(childScaleX);
            child.setScaleY(childScaleY1);
        }
    }
}
