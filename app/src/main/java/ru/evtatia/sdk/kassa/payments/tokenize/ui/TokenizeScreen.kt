package ru.evtatia.sdk.kassa.payments.tokenize.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.nordator.app.R
import ru.evtatia.sdk.kassa.payments.payment.tokenize.PaymentTokenizeSink
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeIdle
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeState

/** The card form: number, expiry and CSC, the server's refusal, pay (the amount) and close. */
@Composable
fun TokenizeScreen(fragment: TokenizeFragment) {
    val state by fragment.viewModel.states.collectAsState(TokenizeIdle.instance)
    var card by remember { mutableStateOf(PaymentTokenizeSink("", "", "")) }
    val onInput = remember { TokenizeFragmentHandler(fragment, 0) }
    fun edit(changed: PaymentTokenizeSink) { card = changed; onInput.invoke(changed, changed.isComplete) }
    val amount = fragment.amount
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.ym_bank_card), style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(card.number, { edit(card.copy(number = it.filter(Char::isDigit).take(19))) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.ym_card_number)) })
        OutlinedTextField(card.expiry, { edit(card.copy(expiry = it.take(5))) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.ym_card_expiry)) })
        OutlinedTextField(card.csc, { edit(card.copy(csc = it.filter(Char::isDigit).take(4))) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.ym_card_csc)) })
        (state as? TokenizeState.Failed)?.let { Text(it.message, color = MaterialTheme.colorScheme.error) }
        Button({ TokenizeFragmentHandler(fragment, 1).invoke(amount, true) }, Modifier.fillMaxWidth(), enabled = card.isComplete && state !is TokenizeState.Progress) {
            Text(stringResource(R.string.ym_pay, amount.value.toPlainString() + " " + amount.currency.currencyCode))
        }
        TextButton({ TokenizeFragmentSupplier(fragment, 0).invoke() }) { Text(stringResource(R.string.ym_close)) }
    }
}
