/*
 * Assembles the theme selection screen: a Scaffold with a back button and progress bar on top, the
 * action button at the bottom and ScreenBody in between, plus the chip drawn for each theme.
 * Callbacks pass down unchanged: onBackClick to the back button, onCreateClick to the bottom
 * button and onAction to every chip. Each chip colours itself from selected and reports the
 * inverted value when tapped.
 */
package app.ondemand.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.image.MultiBranchLambda
import components.ProgressBar
import themes.ThemesFragmentLambda
import app.tour.BelriLioThemeState as TourThemeState
import com.nordator.app.R

object ThemeComponents {

    @Composable
    fun ContentLayout(
        state: TourThemeState,
        onCreateClick: ThemesFragmentLambda,
        onBackClick: ThemesFragmentLambda,
        onAction: MultiBranchLambda,
    ) {
        // The Scaffold's paddingValues go to ScreenBody so the list starts below the top bar and
        // ends above the bottom button.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = { StatusBadge(onBackClick) },
            bottomBar = { ActionButton(onCreateClick, state).Content() },
            containerColor = colorResource(R.color.city_cover_text),
        ) { paddingValues ->
            ScreenBody(state, onAction).Content(paddingValues)
        }
    }

    @Composable
    fun TagChip(
        iconUrl: String?,
        title: String,
        selected: Boolean,
        onClick: (Boolean) -> Unit,
    ) {
        val context = LocalContext.current
        val border = BorderStroke(1.dp, colorResource(if (selected) R.color.theme_chip_border_selected else R.color.theme_chip_border))
        val shape = RoundedCornerShape(8.dp)
        // An unselected chip uses the same city_cover_text colour as the Scaffold container, so
        // only its border outlines it.
        val color = colorResource(if (selected) R.color.theme_chip_selected else R.color.city_cover_text)
        // Keyed on onClick and selected, so the lambda is rebuilt only when either changes; it
        // reports the inverse, e.g. a selected chip calls onClick(false).
        val onSurfaceClick = remember(onClick, selected) { { onClick(!selected) } }
        Surface(
            onClick = onSurfaceClick,
            shape = shape,
            color = color,
            border = border,
        ) {
            // onClick also reaches ItemRow's checkbox, so the chip surface and the checkbox share
            // one callback.
            ItemRow(iconUrl, context, title, selected, onClick).Content()
        }
    }

    @Composable
    fun StatusBadge(model: ThemesFragmentLambda) {
        Row(
            modifier = Modifier.padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = { model() }, modifier = Modifier.size(40.dp)) {
                BackIcon.Content()
            }
            ProgressBar.Content(1f, 4f)
        }
    }
}
