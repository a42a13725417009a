/*
 * Draws a full-width primary action button that takes its colours, border, corner radius and text
 * style from the Stripe primary button theme, with an optional leading progress indicator or lock
 * icon. ActionButton reads the theme values, chooses a content alpha from the enabled flag and
 * passes a text colour with that alpha to ButtonLabel. ButtonLabel stacks the label and the
 * indicator in one box, so the indicator never pushes the label off centre. When both flags are
 * set, only the progress indicator shows.
 */
package app.ui.controls

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.nordator.app.R
import com.stripe.android.uicore.StripeTheme
import com.stripe.android.uicore.getBackgroundColor
import com.stripe.android.uicore.getBorderStrokeColor
import com.stripe.android.uicore.getComposeTextStyle
import com.stripe.android.uicore.getOnBackgroundColor

/**
 * The enabled flag controls both the TextButton's clickability and the alpha that dims the label
 * and lock icon.
 */
@Composable
fun ActionButton(
    primaryLabel: String,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    progressActivated: Boolean = false,
    lockActivated: Boolean = false,
    onButtonClick: () -> Unit,
) {
    val context = LocalContext.current
    val buttonBackgroundInt = StripeTheme.primaryButtonStyle.getBackgroundColor(context)
    val buttonTextColorInt = StripeTheme.primaryButtonStyle.getOnBackgroundColor(context)
    val borderColorInt = StripeTheme.primaryButtonStyle.getBorderStrokeColor(context)
    val borderStroke = BorderStroke(StripeTheme.primaryButtonStyle.shape.borderStrokeWidth.dp, Color(borderColorInt))
    val buttonShape = RoundedCornerShape(StripeTheme.primaryButtonStyle.shape.cornerRadius.dp)
    val buttonTextStyle: TextStyle = StripeTheme.primaryButtonStyle.getComposeTextStyle()
    // ButtonLabel reads this value back through LocalContentAlpha.current, so the provider below
    // must wrap the whole button.
    val contentAlpha = if (enabled) ContentAlpha.high else ContentAlpha.disabled

    CompositionLocalProvider(LocalContentAlpha provides contentAlpha) {
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The disabled background is set to the normal background, so a disabled button keeps
            // its fill and is shown as disabled only by the dimmed content. Its height is at least
            // the button_height dimension.
            TextButton(
                onClick = onButtonClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = dimensionResource(id = R.dimen.button_height)),
                enabled = enabled,
                shape = buttonShape,
                border = borderStroke,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(buttonBackgroundInt),
                    disabledBackgroundColor = Color(buttonBackgroundInt)
                )
            ) {
                // The text colour is the theme's on-background colour with the provided alpha, so
                // a disabled button shows faded label text.
                ButtonLabel(
                    primaryLabel = primaryLabel,
                    textColor = Color(buttonTextColorInt).copy(alpha = LocalContentAlpha.current),
                    textStyle = buttonTextStyle,
                    enabled = enabled,
                    progressActivated = progressActivated,
                    lockActivated = lockActivated,
                )
            }
        }
    }
}



/**
 * The enabled flag here affects only the lock icon's alpha, because the label colour arrives
 * already dimmed in textColor.
 */
@Composable
fun ButtonLabel(
    primaryLabel: String,
    textColor: Color,
    textStyle: TextStyle,
    enabled: Boolean,
    progressActivated: Boolean,
    lockActivated: Boolean
) {
    val context = LocalContext.current
    // The lock tint is read from the theme again, separately from textColor, so its alpha can be
    // set on its own further down.
    val lockTint = Color(StripeTheme.primaryButtonStyle.getOnBackgroundColor(context))
    BoxWithConstraints(
        contentAlignment = Alignment.CenterStart,
        propagateMinConstraints = false
    ) {
        // The label is centred on its own, while the indicator boxes keep the box's CenterStart
        // alignment and sit at the leading edge.
        Text(
            text = primaryLabel,
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            style = textStyle
        )
        // Indicator area on the leading side, as wide as the label is high
        if (progressActivated) {
            // The spinner is aligned to the end of this area, and the 8dp end padding keeps it
            // clear of the label. Its colour comes from MaterialTheme onPrimary rather than the
            // Stripe theme.
            Box(modifier = Modifier.width(maxHeight).padding(end = 8.dp)) {
                LoadingContent(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    contentColor = MaterialTheme.colors.onPrimary
                )
            }
        } else if (lockActivated) {
            // The lock is reached only when progressActivated is false.
            Box(modifier = Modifier.width(maxHeight).padding(end = 8.dp)) {
                val lockPainter = painterResource(id = R.drawable.ic_lock)
                // When enabled, the lock follows the provided alpha (ContentAlpha.high). When
                // disabled, it uses a fixed 0.5f instead of the provided disabled alpha.
                val lockAlpha = if (enabled) LocalContentAlpha.current else 0.5f
                Icon(
                    painter = lockPainter,
                    contentDescription = "lock",
                    modifier = Modifier.align(Alignment.CenterEnd),
                    tint = lockTint.copy(alpha = lockAlpha)
                )
            }
        }
    }
}
