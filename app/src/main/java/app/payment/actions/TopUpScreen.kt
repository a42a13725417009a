package app.payment.actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.findFragment
import app.checkout3.errorMessage
import com.nordator.app.R
import com.nordator.app.presentation.ondemand.payment.PaymentBottomSheetFragment
import com.stripe.android.view.CardMultilineWidget
import java.math.BigDecimal
import java.util.Currency
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/**
 * The balance top-up sheet's screen: the plans (tours for a price), Google Pay or the card where Google Pay can
 * pay, the card form, and the pay button. A paid plan hands its name to the AI tab ("payment" result) and closes
 * the sheet.
 */
@Composable
fun TopUpScreen(viewModel: TopUpViewModel, onGooglePaySubmit: () -> Any) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val fragment = LocalView.current.findFragment<PaymentBottomSheetFragment>()
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.top_up_title), style = MaterialTheme.typography.headlineSmall)
        state.paymentVariants.filterIsInstance<com.nordator.app.presentation.ondemand.data.PlanVariant>().forEach { plan ->
            Row(Modifier.fillMaxWidth().clickable { viewModel.onEvent(UpdateProductSelect(plan)) }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(state.currentPlan?.id == plan.id, { viewModel.onEvent(UpdateProductSelect(plan)) })
                Text(stringResource(R.string.top_up_plan, plan.title.orEmpty(), plan.tokenAmount, plan.getPrice(context)))
            }
        }
        if (state.isGooglePayValid == true) {
            listOf(R.string.google_pay, R.string.bank_card).forEachIndexed { index, label ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(state.paymentTypeIndex == index, { viewModel.onEvent(PaymentTypeSelected(index)) })
                    Text(stringResource(label))
                }
            }
        }
        if (state.paymentType == PaymentType.BANK_CARD && !state.isCurrencyRub) {
            AndroidView(CardWidgetFactory(viewModel), Modifier.fillMaxWidth())
        }
        Button(
            onClick = {
                viewModel.onEvent(PayActionRequest(fragment,
                    yookassaLauncher = {
                        fragment.yookassaLauncher.launch(Checkout.createTokenizeIntent(context,
                            Amount(BigDecimal.valueOf(state.currentPlan?.price ?: 0.0), Currency.getInstance("RUB")), setOf(PaymentMethodType.BANK_CARD)))
                    },
                    googleLauncher = { onGooglePaySubmit() },
                    handleSuccess = {
                        (fragment.parentFragment ?: fragment).parentFragmentManager
                            .setFragmentResult("payment", bundleOf(PaymentBottomSheetFragment.BUNDLE_PLAN_NAME to state.currentPlan?.title))
                        PaymentSheetAction(fragment, 2)()
                    }))
            },
            enabled = state.currentPlan != null && !state.isLoading,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        ) { Text(stringResource(R.string.top_up_pay, state.currentPlan?.getPrice(context).orEmpty())) }
    }
}
