/*
 * Draws the loading row as a padded box holding one spinner; the scope argument is never read, so
 * the row looks the same wherever it is placed.
 */
package app.presentation.inventory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.nordator.app.R

/**
 * Full-width centred spinner used as a loading row inside the list.
 */
object InventoryItemHeader {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Full width with centre alignment puts the spinner in the middle of the row, and the 16
        // dp padding adds space on every side.
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // No progress value is given, so the indicator keeps spinning without end.
            CircularProgressIndicator(
                color = colorResource(R.color.inventory_loading_indicator),
                strokeCap = StrokeCap.Round
            )
        }
    }
}
