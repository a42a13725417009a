/*
 * Animator listener whose behaviour depends on kind, with target cast to whatever type that kind
 * expects, so a mismatched target throws ClassCastException. On end, kind 0 launches
 * DelayedMapSnapshot in the view model's viewModelScope, kinds 1 and 2 invoke a callback, and kind
 * 3 resets a view's height to WRAP_CONTENT. Start and cancel are ignored.
 */
package app.generation.state

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.core.misc.DispatchingLambda
import app.belrilio.region.RegionFragmentAction
import app.ui.progress.ProgressDrawable
import kotlinx.coroutines.launch

// kind selects which type of target this listener drives
class AnimatorCallback(
    val target: Any?,
    val kind: Int
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val viewModel = target as OnDemandMapViewModel
                viewModel.viewModelScope.launch {
                    DelayedMapSnapshot(viewModel)
                }
            }
            1 -> {
                (target as DispatchingLambda).invoke()
            }

            2 -> {
                (target as RegionFragmentAction).invoke()
            }

            3 -> {
                val view = target as View
                val params = view.layoutParams as ViewGroup.LayoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = params
            }
        }
    }

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    /**
     * Repeats are handled only for kinds outside 0 to 3, where target must be a ProgressDrawable.
     */
    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            0, 1, 2, 3 -> Unit
            else -> {
                val drawable = target as ProgressDrawable
                val wasReversed = drawable.isReversed
                drawable.isReversed = !wasReversed
                // Reversal flips on every repeat, but the angle advances only when it flips from
                // forward to reversed, so once every two repeats; for example, an angle of 330
                // becomes (330 + 60) % 360 = 30.
                if (!wasReversed) drawable.angle = (drawable.angle + 60) % 360
            }
        }
    }
}
