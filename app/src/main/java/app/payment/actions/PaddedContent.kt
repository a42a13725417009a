package app.payment.actions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import com.nordator.app.presentation.ondemand.data.PlanVariant

/**
 * The top-up sheet's body (the Scaffold's content): the scrolling list of plans, payment methods and the promo
 * code field, laid out inside the Scaffold's padding.
 */
@Composable
fun PaymentContent(
    paddingValues: PaddingValues,
    connection: NestedScrollConnection,
    items: List<PlanVariant>,
    selectedIndex: MutableIntState,
    handler: TopUpViewModel,
    state: State<TopUpState>,
    tabs: List<String>,
    promoCode: MutableState<String>,
    promoColor: Int
) {
    ScaffoldContent(connection, paddingValues, items, selectedIndex, handler, state, tabs, promoCode, promoColor)
}
