/*
 * Builds the top-up sheet's scrolling column, a white LazyColumn tied to the caller's
 * nested-scroll connection and inset by the scaffold padding, whose rows come from
 * LazyListContent. The state holders pass through unchanged, so edits in the rows write straight
 * back to the caller's state.
 */
package app.payment.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import com.nordator.app.presentation.ondemand.data.PlanVariant

/**
 * Takes connection before paddingValues, the reverse of PaymentContent's order; only the
 * scaffold's top and bottom insets are used.
 */
@Composable
fun ScaffoldContent(
    connection: NestedScrollConnection,
    paddingValues: PaddingValues,
    items: List<PlanVariant>,
    selectedIndex: MutableIntState,
    handler: TopUpViewModel,
    state: State<TopUpState>,
    tabs: List<String>,
    promoCode: MutableState<String>,
    promoColor: Int
) {
    // The background is applied before the nested-scroll connection, so the list scroll reports
    // through connection within the colored area; the top padding adds 16 to the scaffold's top inset.
    LazyColumn(
        modifier = Modifier
            .background(Color.White, RectangleShape)
            .nestedScroll(connection)
            .padding(top = paddingValues.calculateTopPadding() + 16.dp, bottom = paddingValues.calculateBottomPadding())
    ) {
        // Runs in the LazyColumn's LazyListScope, so the four items LazyListContent adds become
        // the column's rows.
        LazyListContent(items, selectedIndex, handler, state, tabs, promoCode, promoColor)
    }
}
