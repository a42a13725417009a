/*
 * Emits a tour icon, a 4 dp gap and the remaining-tours text as loose siblings with no layout of
 * their own, so the caller's scope arranges them; inside a Button's RowScope, as in
 * TourBalanceContent, they sit side by side.
 */
package app.inventory.ui3

import com.nordator.app.R
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object StarsButtonLabel {

    @Composable
    fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.outline_tour_24),
            contentDescription = "stars icon"
        )
        Spacer(
            modifier = Modifier
                .width(4.dp)
        )
        Text(
            text = stringResource(R.string.remaining_tours),
            fontSize = 15.sp
        )

    }

}
