package app.payment.actions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.nordator.app.R

/**
 * The promo code field: the title state is both the displayed text and the target of edits; its apply button
 * (TextInputContent) sends the code. Label, border and error text take the promo colour (applied, failed, plain).
 */
@Composable
fun LazyItemScope.ListHeaderItem(
    title: MutableState<String>,
    selection: State<TopUpState>,
    index: Int,
    handler: TopUpViewModel
) {
    // The field shows its error state while the promo code check failed.
    val hasSelection = selection.value.discountError != null
    OutlinedTextField(
        value = title.value,
        onValueChange = { title.value = it },
        modifier = Modifier.padding(vertical = 8.dp).clip(RoundedCornerShape(8.dp)).fillMaxWidth().wrapContentHeight(),
        label = { Text(stringResource(R.string.promo_code), color = colorResource(index)) },
        leadingIcon = TopUpIconLambda.icon,
        trailingIcon = { TextInputContent(title, handler) },
        supportingText = { selection.value.discountError?.let { Text(it, color = colorResource(index)) } },
        isError = hasSelection,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = emptyActionScopeBlock),
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            disabledTextColor = Color.DarkGray,
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            focusedBorderColor = colorResource(index),
            unfocusedBorderColor = colorResource(index),
        ),
    )
}
