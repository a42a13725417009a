package ru.evtatia.sdk.kassa.payments.paymentAuth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import com.nordator.app.R
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.march.RuntimeViewModel

/** The payment's amount, the code the kassa server sent (its answer to a wrong one), confirm and cancel. */
@Composable
fun PaymentAuthView(
    errorFormatter: (Throwable) -> String,
    loading: Boolean,
    amount: Amount,
    viewModelFactory: ViewModelProvider.Factory,
    onSuccess: () -> Unit,
    onCancel: () -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    val viewModel = viewModel<RuntimeViewModel<*, *, *>>(factory = viewModelFactory) as PaymentAuthViewModel
    val state by viewModel.states.collectAsState(PaymentAuthState.Loading)
    var code by remember { mutableStateOf("") }
    LaunchedEffect(state) { if (state is PaymentAuthState.Success) onSuccess() }
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.ym_payment_auth_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.ym_payment_auth_amount, amount.value.toPlainString() + " " + amount.currency.currencyCode))
        when (val shown = state) {
            is PaymentAuthState.Content, is PaymentAuthState.Progress -> {
                val content = shown as? PaymentAuthState.Content ?: (shown as PaymentAuthState.Progress).content
                OutlinedTextField(code, { code = it.filter(Char::isDigit).take(content.codeLength) }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.ym_payment_auth_code)) })
                if (shown is PaymentAuthState.Content) shown.error?.let { Text(errorFormatter(it), color = MaterialTheme.colorScheme.error) }
                Button({ viewModel.handleAction(PaymentAuthAction.Confirm(code)) }, Modifier.fillMaxWidth(),
                    enabled = !loading && code.length == content.codeLength) { Text(stringResource(R.string.ym_payment_auth_confirm)) }
            }
            is PaymentAuthState.Failed -> {
                Text(errorFormatter(shown.error), color = MaterialTheme.colorScheme.error)
                Button({ PaymentAuthActionLambda(viewModel, false, amount, null).invoke(shown.error, Continuation<Unit>(EmptyCoroutineContext) {}) },
                    Modifier.fillMaxWidth()) { Text(stringResource(R.string.ym_retry)) }
            }
            else -> Unit
        }
        TextButton(onCancel) { Text(stringResource(R.string.ym_cancel)) }
    }
}
