package ru.evtatia.sdk.kassa.payments.unbind.impl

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

/** The linked card, its unbind (not while a payment with it is in progress) and close. */
@Composable
fun UnbindCardContent(linkedCard: String, paymentState: Boolean, onUnbound: (String) -> Unit, onClose: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.ym_linked_card, linkedCard), style = MaterialTheme.typography.headlineSmall)
        Button({ onUnbound(linkedCard) }, Modifier.fillMaxWidth(), enabled = !paymentState) { Text(stringResource(R.string.ym_unbind_card)) }
        TextButton(onClose) { Text(stringResource(R.string.ym_close)) }
    }
}
