/*
 * Frames the tour balance row in a white card with 8 dp rounded corners and a 1 dp border in the
 * balance_card_border colour, passing the click callback and balance to TourBalanceContent
 * unchanged.
 */
package app.inventory.ui3

import com.nordator.app.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

object AddToursButton {

    @Composable
    fun Content(onAddToursClick: () -> Unit, balance: Int){
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = Color.White,
            border = BorderStroke(1.dp, colorResource(R.color.balance_card_border))
        ) {
            TourBalanceContent(onAddToursClick, balance)
        }
    }

}
