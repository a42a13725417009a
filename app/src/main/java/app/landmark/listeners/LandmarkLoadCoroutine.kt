/*
 * Calls the activity view model's loadAttraction with the type from inside a coroutine.
 */
package app.landmark.listeners

import com.nordator.app.presentation.screens.landmark.LandmarkActivity

suspend fun loadLandmark(activity: LandmarkActivity, type: Int) {
    activity.apply {
        viewModel.loadAttraction(type)
    }
}
