/*
 * Turns a HapticConstant into a haptic effect on the wrapped compose view. It matches the value
 * against twelve platform HapticFeedbackConstants values and passes the same constant to
 * performHapticFeedback. Because HapticConstant is an inline value class, each comparison checks
 * only the wrapped Int. A value that matches none of the twelve does nothing and raises no error.
 */
package ui.haptics

import android.annotation.SuppressLint
import android.view.HapticFeedbackConstants
import androidx.compose.ui.platform.AndroidComposeView

class HapticFeedbackPerformer(val view: AndroidComposeView) : HapticFeedback {
    /**
     * Several of these constants belong to newer API levels; the annotation silences lint's
     * API-level warning for them.
     */
    @SuppressLint("NewApi")
    override fun perform(feedbackType: HapticConstant) {
        // Branches are tried from top to bottom and the first equal value wins. Example:
        // HapticConstant(HapticFeedbackConstants.REJECT) fails the first five comparisons and
        // calls performHapticFeedback(REJECT).
        when {
            feedbackType == HapticConstant(HapticFeedbackConstants.CONFIRM) -> {
                view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            }

            feedbackType == HapticConstant(HapticFeedbackConstants.CONTEXT_CLICK) -> {
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            }

            feedbackType == HapticConstant(HapticFeedbackConstants.GESTURE_END) -> {
                view.performHapticFeedback(HapticFeedbackConstants.GESTURE_END)
            }

            feedbackType == HapticConstant(HapticFeedbackConstants.GESTURE_THRESHOLD_ACTIVATE) -> {
                view.performHapticFeedback(HapticFeedbackConstants.GESTURE_THRESHOLD_ACTIVATE)
            }

            feedbackType == HapticConstant(HapticFeedbackConstants.LONG_PRESS) -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }

            feedbackType == HapticConstant(HapticFeedbackConstants.REJECT) -> {
                view.performHapticFeedback(HapticFeedbackConstants.REJECT)
            }

            feedbackType == HapticConstant(HapticFeedbackConstants.SEGMENT_FREQUENT_TICK) -> {
                view.performHapticFeedback(HapticFeedbackConstants.SEGMENT_FREQUENT_TICK)
            }

            feedbackType == HapticConstant(HapticFeedbackConstants.SEGMENT_TICK) -> {
                view.performHapticFeedback(HapticFeedbackConstants.SEGMENT_TICK)
            }

            feedbackType == HapticConstant(HapticFeedbackConstants.TEXT_HANDLE_MOVE) -> {
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }

            feedbackType == HapticConstant(HapticFeedbackConstants.TOGGLE_OFF) -> {
                view.performHapticFeedback(HapticFeedbackConstants.TOGGLE_OFF)
            }

            feedbackType == HapticConstant(HapticFeedbackConstants.TOGGLE_ON) -> {
                view.performHapticFeedback(HapticFeedbackConstants.TOGGLE_ON)
            }

            feedbackType == HapticConstant(HapticFeedbackConstants.VIRTUAL_KEY) -> {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
            else -> {}
        }
    }
}
