/*
 * When run, type 0 makes the landmark activity's window transparent and any other type calls
 * setPaddingDp on it.
 */
package app.landmark.listeners

import com.nordator.app.presentation.screens.landmark.LandmarkActivity
import utils.makeWindowTransparent
import utils.setPaddingDp

class DeferredActionRunnable(
    private val activity: LandmarkActivity,
    private val actionType: Int
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> activity.makeWindowTransparent()
            else -> activity.setPaddingDp()
        }
    }
}
