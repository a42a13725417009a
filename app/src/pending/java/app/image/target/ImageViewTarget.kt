package app.image.target

import imaging.ImageTarget
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * An [ImageTarget] that works with [android.widget.ImageView] and observes a lifecycle.
 *
 * If the drawable in this target implements [Animatable],
 * this class will automatically start/stop the animation when the lifecycle owner is started/stopped.
 */
class ImageViewTarget(val view: ImageView) : ImageTarget, DefaultLifecycleObserver, DrawableCallback {

    /**
     * Set only by onStart/onStop, so animations run between the owner's start and stop and stay
     * stopped before the first onStart.
     */
    var started = false

    /** Animate the contents of [view] as necessary. */
    fun updateAnimation() {
        // A drawable that is not Animatable, or none at all, leaves nothing to start or stop.
        val drawable = view.drawable as? Animatable ?: return
        if (started) {
            drawable.start()
        } else {
            drawable.stop()
        }
    }

    /** Stops the current animation, shows [drawable] and updates the animation. */
    fun replaceDrawable(drawable: Drawable?) {
        (view.drawable as? Animatable)?.stop()
        // The old drawable is stopped first so it does not keep animating after it leaves the
        // view.
        view.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    // region Drawable callback wrappers.
    override val drawable: Drawable? get() = view.getDrawable()

    override fun onDrawableSelected(drawable: Drawable?) = replaceDrawable(drawable)

    override fun onDrawableChanged(drawable: Drawable?) = replaceDrawable(drawable)

    override fun onDrawableReleased(drawable: Drawable?) = replaceDrawable(drawable)
    // endregion

    override fun equals(other: Any?): Boolean {
        // Two targets are equal when they wrap the same view, so they share one hash code.
        return this === other || other is ImageViewTarget && view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }
}
