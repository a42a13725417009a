package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.nordator.app.R

/** The SberPay confirmation while the kassa server is asked ([loading]) or the SberPay SDK pays; close ends it. */
@Composable
internal fun SberPayProgressContent(owner: ItemComposables, loading: Boolean) {
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.ym_sberpay_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(if (loading) R.string.ym_sberpay_loading else R.string.ym_sberpay_progress))
        TextButton({ SberPaySupplier(owner, 1).invoke() }) { Text(stringResource(R.string.ym_close)) }
    }
}

/** The SberPay confirmation's error, its action (try again) and close. */
@Composable
internal fun SberPayErrorContent(owner: ItemComposables, error: Throwable) {
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.ym_sberpay_title), style = MaterialTheme.typography.headlineSmall)
        Text(error.message ?: stringResource(R.string.ym_payment_auth_error), color = MaterialTheme.colorScheme.error)
        Button({ SberPaySupplier(owner, 0).invoke() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.ym_retry)) }
        TextButton({ SberPaySupplier(owner, 1).invoke() }) { Text(stringResource(R.string.ym_close)) }
    }
}
