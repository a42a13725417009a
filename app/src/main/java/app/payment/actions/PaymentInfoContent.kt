/*
 * Draws a white, full-width header row holding the choose_payment_method title and an info icon
 * that calls the supplied click handler. The two children split the row by weights 0.8 and 0.2
 * with fill turned off, so each is capped at its share but may be narrower.
 */
package app.payment.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordator.app.R

@Composable
fun PaymentInfoContent(onInfoClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One line with an ellipsis keeps a long title from pushing the icon out of the row; the
        // font comes from nunito_sans_bold but is tagged SemiBold.
        Text(
            text = stringResource(R.string.choose_payment_method),
            modifier = Modifier.weight(0.8f, fill = false),
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = Font(R.font.nunito_sans_bold, FontWeight.SemiBold).toFontFamily(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )


        // Clip is placed before clickable so the press ripple stays inside the circle; weight
        // still sets the icon's share of the row even though it comes last in the chain.
        Icon(
            painter = painterResource(R.drawable.ic_toast_info),
            contentDescription = "Info",
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .clickable(onClick = onInfoClick)
                .weight(0.2f, fill = false),
            tint = Color.Unspecified
        )
    }
}
