/*
 * Builds a centred, full-width text button for a payment row. Its shape and border come from the
 * size value and colour set, and its background comes from the given colour. The inner content
 * comes from ButtonLambda, so the button click and the inner action are separate callbacks.
 */
package app.payment.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource

/**
 * onClick goes to the TextButton. onAction and showLabel go to ButtonLambda, where showLabel
 * becomes its enabled argument.
 */
private val PaymentRowContent = { onClick: () -> Unit, enabled: Boolean, style: SizeValue, colors: ColorSet, color: Color, label: String, info: CardBrand, showLabel: Boolean, onAction: () -> Unit ->
    val content: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // disabledBackgroundColor equals color, so disabling the button leaves its background
            // unchanged.
            TextButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = dimensionResource(R.dimen.google_pay_button_min_width)),
                enabled = enabled,
                shape = RoundedCornerShape(style.cornerRadius),
                border = BorderStroke(style.borderWidth, colors.border),
                colors = ButtonDefaults.buttonColors(backgroundColor = color, disabledBackgroundColor = color),
                content = ButtonLambda(info, label, onAction, showLabel),
            )
        }
    }
    content
}
