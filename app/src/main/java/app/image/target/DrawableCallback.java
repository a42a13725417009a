/*
 * Optional hooks for when a drawable changes, is selected or is released; every method defaults to
 * doing nothing.
 */
package app.image.target;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    default void onDrawableChanged(Drawable drawable) {}

    default void onDrawableSelected(Drawable drawable) {}
    default void onDrawableReleased(Drawable drawable) {}
}
