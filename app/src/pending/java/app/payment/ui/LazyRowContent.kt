/*
 * Adds one lazy-list entry for each payment method in a section, and draws each entry through
 * LazyItemContent.
 */
package app.payment.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.payment2.ListSection
import app.payment2.PaymentMethod2

fun LazyListScope.LazyRowContent(
	section: ListSection,
	enabled: Boolean,
	loading: Boolean,
	weight: Float,
	onClick: () -> Unit,
	onLeft: (PaymentMethod2) -> Unit,
	onRight: (PaymentMethod2) -> Unit,
	onChange: (PaymentMethod2) -> Unit
) {
	val items = section.items
	val size = items.size
	items(
		count = size,
		key = { items[it].type },
		contentType = { items[it]::class }
	) { index ->
		LazyItemContent(
            items = items,
            enabled = enabled,
            loading = loading,
            section = section,
            weight = weight,
            onClick = onClick,
            onLeft = onLeft,
            onRight = onRight,
            onChange = onChange,
            index = index
        )
	}
}
