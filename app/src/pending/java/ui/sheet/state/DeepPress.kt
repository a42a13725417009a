/*
 * Tells whether a q_2 event is classified as a deep press.
 */
package ui.sheet.state

import H0.q_2
import android.os.Build
import android.view.MotionEvent

fun q_2.isDeepPress(): Boolean {
    // Below API 29, or when a() returns null, NONE is used, which gives false.
    val classification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        a()?.classification
    } else {
        MotionEvent.CLASSIFICATION_NONE
    } ?: MotionEvent.CLASSIFICATION_NONE
    return classification == MotionEvent.CLASSIFICATION_DEEP_PRESS
}
