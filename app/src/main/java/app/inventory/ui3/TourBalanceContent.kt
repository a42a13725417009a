/*
 * Lays out one row with the current balance on the left and a button on the right. The left column
 * puts an icon and the balance number above a small bold caption, and the button shows
 * StarsButtonLabel and forwards taps to onClick. The function holds no state, so the number
 * changes only when the caller recomposes it with a new balance.
 */
package app.inventory.ui3

import com.nordator.app.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TourBalanceContent(onClick: () -> Unit, balance: Int) {

    // SpaceEvenly gives equal free space before, between and after the two children, so the
    // balance and the button stay apart at any row width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.outline_monetization_on_24),
                    contentDescription = "tour balance icon",
                    tint = Color.DarkGray
                )
                // The integer is shown as is, with no grouping or units, so a balance of 1200
                // renders as 1200.
                Text(balance.toString(),
                    fontSize = 35.sp,
                    fontWeight = FontWeight.Bold)
            }

            Text(stringResource(R.string.stars_balance),
                color = colorResource(R.color.secondary_text),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold)
        }

        Button(
            onClick = onClick,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonColors(Color.White, Color.Cyan, Color.Cyan, Color.White),
            border = BorderStroke(1.dp, colorResource(R.color.button_border)),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
        ) {
            StarsButtonLabel.invoke()
        }
    }

}
