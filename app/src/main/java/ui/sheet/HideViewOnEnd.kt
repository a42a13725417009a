/*
 * Animator listener that sets its view to GONE once the animation ends.
 */
package ui.sheet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class HideViewOnEnd(
    private val view: View,
    private val mode: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Both branches set GONE, so every mode value gives the same result.
        when (mode) {
            0 -> {
                view.visibility = View.GONE
            }
            else -> {
                view.visibility = View.GONE
            }
        }
    }


}
