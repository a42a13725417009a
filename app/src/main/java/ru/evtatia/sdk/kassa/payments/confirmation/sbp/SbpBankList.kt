package ru.evtatia.sdk.kassa.payments.confirmation.sbp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.nordator.app.R
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ActivityNotFoundError
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListContent
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListStatusProgress
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.Error
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.Search
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.SelectBank

/** The SBP bank list: a search field, the banks (all, or those found), a failure's message, and close. */
@Composable
internal fun SbpBankList(viewModel: SbpViewModel, onClose: () -> Unit) {
    val state by viewModel.states.collectAsState(BankListStatusProgress(emptyList()))
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.ym_sbp_title), style = MaterialTheme.typography.headlineSmall)
        when (val shown = state) {
            is BankListContent -> {
                OutlinedTextField(shown.searchText, { viewModel.handleAction(Search(it)) }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.ym_sbp_search)) })
                (if (shown.searchText.isBlank()) shown.bankList else shown.searchedBanks).forEach { bank ->
                    Text(bank.name, Modifier.fillMaxWidth().clickable { viewModel.handleAction(SelectBank(bank.url)) }.padding(vertical = 12.dp))
                }
            }
            is BankListStatusProgress -> Text(stringResource(R.string.ym_sbp_loading))
            is Error -> Text(shown.throwable.message ?: stringResource(R.string.ym_payment_auth_error), color = MaterialTheme.colorScheme.error)
            is ActivityNotFoundError -> Text(stringResource(R.string.ym_sbp_no_app), color = MaterialTheme.colorScheme.error)
            else -> Unit
        }
        TextButton(onClose) { Text(stringResource(R.string.ym_close)) }
    }
}
