/*
 * Advances a spring animation by one frame and reports the old value minus the new value to
 * onFrame. startTime is reset on each frame, so elapsed is the time since the previous frame.
 */
package ui.sheet.state

import A.r_2
import kotlin.math.roundToLong

private class SpringStepFrame(
    private val anim: SpringAnimation,
    private val timeScale: Float,
    private val onFrame: (Float) -> Unit,
) : (Long) -> Unit {
    override fun invoke(time: Long) {
        // MIN_VALUE marks an animation that has not started, so only the first frame records its
        // start.
        if (anim.startTime == Long.MIN_VALUE) {
            anim.startTime = time
        }
        val value = anim.value
        val start = r_2(value)
        val velocity = SpringAnimation.ZeroVector
        // With timeScale 0, elapsed comes from spring.b; otherwise time 17000, startTime 1000 and
        // scale 2 give 8000.
        val elapsed = if (timeScale == 0f) {
            anim.spring.b(r_2(value), velocity, anim.vector)
        } else {
            ((time - anim.startTime) / timeScale).roundToLong()
        }

        val next = (anim.spring.d(elapsed, start, velocity, anim.vector) as r_2).a
        anim.vector = anim.spring.c(elapsed, start, velocity, anim.vector) as r_2
        anim.startTime = time
        // A value of 10 moving to 7 reports a delta of 3.
        val delta = (anim.value - next)
        anim.value = next
        onFrame(delta)
    }
}
