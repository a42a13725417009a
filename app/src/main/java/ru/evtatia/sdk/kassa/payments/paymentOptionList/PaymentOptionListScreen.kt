package ru.evtatia.sdk.kassa.payments.paymentOptionList

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.nordator.app.R
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/** The list: its title, one row per payment method (a tap chooses it), the last error, and close. */
@Composable
fun PaymentOptionList(fragment: PaymentOptionListFragment, error: Throwable?) {
    val state by fragment.viewModel.value.states.collectAsState(fragment.stateHolder.state)
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.ym_payment_options_title), style = MaterialTheme.typography.headlineSmall)
        state.options?.forEach { type ->
            Text(stringResource(optionTitle(type)), Modifier.fillMaxWidth().clickable { fragment.select(type) }.padding(vertical = 12.dp))
        }
        error?.message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        TextButton({ fragment.viewModel.value.handleAction(CloseAction.INSTANCE) }) { Text(stringResource(R.string.ym_close)) }
    }
}

private fun optionTitle(type: PaymentMethodType) = when (type) {
    PaymentMethodType.BANK_CARD -> R.string.ym_bank_card
}
