/*
 * Renders every plan variant as a selectable card inside one lazy item, with the selected index
 * kept in state owned by the caller.
 */
package app.payment.actions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.nordator.app.presentation.ondemand.data.PlanVariant

@Composable
fun LazyItemScope.PlanVariantListContent(
    planVariants: List<PlanVariant>,
    selectedIndexState: MutableIntState,
    viewModel: TopUpViewModel
) {
    // Selecting a card first stores its index, which moves the highlight, then sends
    // UpdateProductSelect with that variant to the view model.
    planVariants.forEachIndexed { index, planVariant ->
        PaymentComposables.PlanVariantCard(
            variant = planVariant,
            selected = selectedIndexState.intValue == index,
            onSelect = {
                selectedIndexState.intValue = index
                viewModel.onEvent(UpdateProductSelect(planVariant))
            }
        )

        // Spacers go only between cards: three variants get two 8.dp gaps.
        if (index != planVariants.size - 1) {
            Spacer(Modifier.height(8.dp))
        }
    }
}
