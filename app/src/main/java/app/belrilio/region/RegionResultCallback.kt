/*
 * Handles two activity results for the region fragment, chosen by kind. Kind 0 takes a permission
 * map and moves on to location settings only when every permission was granted. Any other kind
 * reports to the view model whether the result code was RESULT_OK.
 */
package app.belrilio.region

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.generation.state.FlagPermissionAndGps
import com.nordator.app.presentation.screens.generation.steps.region.BelriLioRegionFragment

internal class RegionResultCallback(
    private val kind: Int,
    private val fragment: BelriLioRegionFragment
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val arePermissionsGranted =
                    (result as Map<String, Boolean>).values.all { it == true }
                // If any permission is denied, nothing is sent to the view model here.
                if (arePermissionsGranted) fragment.requestLocationSettings()
            }
            else -> {
                // For example, RESULT_CANCELED sends FlagPermissionAndGps(false).
                fragment.viewModel.handleIntent(
                    FlagPermissionAndGps(
                        (result as ActivityResult).resultCode == android.app.Activity.RESULT_OK
                    )
                )
            }
        }
    }
}
