/*
 * Draws an Apply button that sends the current text of companyInn to the view model as an
 * UpdateInn event.
 */
package app.payment.actions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.nordator.app.R

/**
 * companyInn belongs to the caller and is only read here, so the input that edits it must share
 * this same MutableState for the button to see new text.
 */
@Composable
fun TextInputContent(
    companyInn: MutableState<String>,
    viewModel: TopUpViewModel
) {
    // The button is enabled only while the text is non-empty, so an empty value is never sent,
    // though whitespace alone still enables it; while disabled it shows green content on white.
    Button(
        onClick = {
            viewModel.onEvent(
                UpdateInn(
                    companyInn = companyInn.value.toString()
                )
            )
        },
        modifier = Modifier.padding(end = 8.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonColors(
            containerColor = colorResource(R.color.blue),
            contentColor = Color.White,
            disabledContainerColor = Color.White,
            disabledContentColor = colorResource(R.color.green)
        ),
        contentPadding = PaddingValues(
            start = 8.dp,
            top = 8.dp,
            end = 8.dp,
            bottom = 8.dp
        ),
        enabled = companyInn.value.length > 0,
        content = {
            Text(
                text = stringResource(R.string.apply)
            )
        }
    )
}
