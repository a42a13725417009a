package settings

import android.animation.ValueAnimator
import android.view.View

/** A colour animation's step painted as the view's background (the settings screens' choice, case 2). */
class ColorUpdateListener(val view: View, val caseIndex: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.setBackgroundColor(animation.animatedValue as Int)
    }
}
