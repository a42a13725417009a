/*
 * Draws the bottom button through CreateRouteNewTourButton with the model callback, the
 * feedback_next label, side and bottom padding, and whether any theme id is selected in state.
 */
package app.ondemand.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.CreateRouteNewTourButton
import themes.ThemesFragmentLambda
import app.tour.BelriLioThemeState as TourThemeState
import com.nordator.app.R

class ActionButton(
    private val model: ThemesFragmentLambda,
    private val state: TourThemeState,
) {

    @Composable
    fun Content() {
        // The last argument is false while selectedThemesID is empty and becomes true after the
        // first pick.
        CreateRouteNewTourButton.Content(
            model,
            stringResource(R.string.feedback_next),
            Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 32.dp),
            !state.selectedThemesID.isEmpty(),
        )
    }
}
