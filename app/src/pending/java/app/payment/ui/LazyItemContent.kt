/*
 * Draws the row at one index of a payment-method list inside a lazy list. It works out the row's
 * flags from the list state and tags the row for UI tests.
 */
package app.payment.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.payment2.ListSection
import app.payment2.PaymentMethod2

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun LazyItemScope.LazyItemContent(
	items: List<PaymentMethod2>,
	enabled: Boolean,
	loading: Boolean,
	section: ListSection,
	weight: Float,
	onClick: () -> Unit,
	onLeft: (PaymentMethod2) -> Unit,
	onRight: (PaymentMethod2) -> Unit,
	onChange: (PaymentMethod2) -> Unit,
	index: Int
) {
	// An index outside items throws here, so the index must come from the same list that set the
	// item count.
	val item = items[index]
    ItemRow(
        item = item,
        isSelected = weight,
        compact = !enabled && (!loading || item.isLoaded()),
        theme = loading,
        showRating = item == section.items.getOrNull(section.selectedIndex) && !loading,
        ratingAux = onClick,
        subtitle = onLeft,
        itemAux = onRight,
        leadingAux = onChange,
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .testTag(item.type.name)
            .animateItemPlacement()
    )
}
