/*
 * Draws the full-width pay button of the payment sheet. A tap packs the fragment, both activity
 * result launchers and the success callback into a Pay event for the view model. The label comes
 * from ButtonLabelContent, which shows price text for BANK_CARD and the Google Pay logo for any
 * other type.
 */
package app.payment.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.nordator.app.R
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.nordator.app.network.data.checkout.response.PaymentResponse

/**
 * The state is passed only to the label, so the button's look and click handling do not depend on
 * it. The white background is applied before the padding, so it also fills the 8dp gap above and
 * the 32dp gap below the blue button.
 */
@Composable
fun PaymentSheetContent(
    viewModel: TopUpViewModel,
    fragment: Fragment,
    yookassaLauncher: ActivityResultLauncher<Intent>,
    googleLauncher: ActivityResultLauncher<Intent>,
    handleSuccess: (PaymentResponse) -> Unit,
    state: State<TopUpState>,
    fallbackText: String
) {
    // Every tap sends a new Pay event. Nothing here disables the button while a payment is in
    // progress.
    Button(
        onClick = {
            viewModel.onEvent(
                Pay(
                    fragment = fragment,
                    yookassaLauncher = yookassaLauncher,
                    googleLauncher = googleLauncher,
                    handleSuccess = handleSuccess
                )
            )
        },
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 32.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonColors(
            containerColor = colorResource(R.color.blue),
            contentColor = Color.White,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = Color.White
        ),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 12.dp,
            end = 16.dp,
            bottom = 12.dp
        ),
        content = {
            ButtonLabelContent(state, fallbackText)
        }
    )
}
