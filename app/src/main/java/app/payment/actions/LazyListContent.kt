package app.payment.actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.nordator.app.presentation.ondemand.data.PlanVariant

fun LazyListScope.LazyListContent(
    items: List<PlanVariant>,
    selectedIndex: MutableIntState,
    handler: TopUpViewModel,
    state: State<TopUpState>,
    tabs: List<String>,
    promoCode: MutableState<String>,
    promoColor: Int
) {
    // The list order is fixed: plan variants first, then the static item, payment methods, and
    // the promo code field last.
    item { PlanVariantListContent(items, selectedIndex, handler) }
    item(content = ComposeItemLambdas.item)
    item { PaymentMethodsContent(state, tabs, handler) }
    // The same state drives both the payment methods block and the field's error content.
    item { ListHeaderItem(promoCode, state, promoColor, handler) }
}
