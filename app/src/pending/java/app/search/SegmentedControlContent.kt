/*
 * Lays out two SuggestionChip entries, areas then routes, in a padded row. The entry whose index
 * equals selectedIndex is active. Each click goes through SegmentSelectAction, which reports and
 * logs only when a different entry is tapped.
 */
package app.search

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.nordator.app.R

@Composable
fun SegmentedControlContent(
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    context: Context
) {
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        val labels = listOf(
            stringResource(R.string.chip_areas),
            stringResource(R.string.chip_routes)
        )

        // Index 0 gets the marker icon and index 1 the routes icon, matching the area and route
        // event names that SegmentSelectAction picks by index.
        labels.forEachIndexed { index, label ->
            val active = selectedIndex == index
            SuggestionChip(
                text = label,
                iconRes = if (index == 0) R.drawable.marker else R.drawable.ic_nav_routes,
                isActive = active,
                onClick = SegmentSelectAction(index, selectedIndex, onSelect, context)
            )
        }
    }
}
