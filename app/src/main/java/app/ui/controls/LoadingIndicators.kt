/*
 * Draws circular loading indicators. LoadingContent centers a fixed-size Material 3 spinner in
 * whatever space its modifier gives it. ProgressSpinner wraps it in a full-width row whose height
 * comes from a resource. The button label in ActionButtons calls LoadingContent directly and
 * passes its own colour.
 */
package app.ui.controls

import com.nordator.app.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource

@Composable
fun ProgressSpinner(
    modifier: Modifier = Modifier,
) {
    // The outer height comes from a resource while the indicator keeps its own fixed size,
    // centered inside that row.
    val spinnerHeight = dimensionResource(id = R.dimen.spinner_height)
    // No colour is passed, so the spinner takes LoadingContent's default, the theme's onSurface
    // colour.
    LoadingContent(
        modifier = modifier
            .fillMaxWidth()
            .height(spinnerHeight)
    )
}

/**
 * Centers a fixed-size circular indicator in whatever space the modifier gives it.
 */
@Composable
fun LoadingContent(
    modifier: Modifier = Modifier,
    contentColor: Color = MaterialTheme.colors.onSurface
) {
    val containerSize = dimensionResource(id = R.dimen.progress_indicator_size)
    val strokeWidth = dimensionResource(id = R.dimen.progress_indicator_stroke_width)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // No progress value is given, so the indicator spins without end. The transparent track
        // and butt cap leave only the moving arc visible, with square ends.
        CircularProgressIndicator(
            modifier = Modifier.size(containerSize),
            color = contentColor,
            strokeWidth = strokeWidth,
            trackColor = Color.Transparent,
            strokeCap = StrokeCap.Butt
        )
    }
}
