/*
 * Hosts a wallet PayButton view inside Compose through AndroidView. The button options are applied
 * once, in initialize, when the factory builds the view. Enabled state and the click handler are
 * applied separately by the update callback.
 */
package app.paybutton

import app.platform.LocalDensity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton

@Composable
fun PayButton(
    onClick : () -> Unit,
    allowedPaymentMethods : String,
    modifier: Modifier,
    theme: PayButtonTheme,
    buttonType: PayButtonType,
    cornerRadius: Float,
    enabled: Boolean,
) {
    val density = LocalDensity.localDensity.current
    // Converts cornerRadius to pixels with the current density and truncates the result to Int, so
    // 10.4 pixels becomes 10.
    val cornerRadiusPx = with(density) { cornerRadius.toPx().toInt() }
    val factory = remember(theme, buttonType, cornerRadiusPx, allowedPaymentMethods) {
        { context: Context ->
            val button = PayButton(context)
            button.initialize(
                ButtonOptions.newBuilder()
                    .setButtonTheme(theme.value)
                    .setButtonType(buttonType.value)
                    .setCornerRadius(cornerRadiusPx)
                    .setAllowedPaymentMethods(allowedPaymentMethods)
                    .build()
            )
            button
        }
    }
    // On creation and on recomposition, AndroidView passes the view to this update callback. It
    // reapplies enabled and the click listener without rebuilding the button.
    val action = remember(enabled, onClick) {
        PayButtonAction(enabled, onClick, 0)
    }
    AndroidView(
        factory = factory,
        modifier = modifier,
        update = action
    )
}
