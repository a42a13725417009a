/*
 * Shows the plan price on page 0 and a balance badge on any other page.
 */
package app.player

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.generation.state.GenerationState
import app.ui.compose.AppFonts

@Composable
fun PlanPriceContent(page: Int, savedRoute: GenerationState, context: Context) {
    if (page == 0) {
        // Only the first payment variant is priced; with none, page 0 shows nothing.
        val variant = savedRoute.paymentVariants.firstOrNull()
        if (variant != null) {
            // Price text is bold, black, 23 sp in the app font.
            Text(
                variant.getPrice(context),
                color = Color.Black,
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily
            )
        }
    } else {
        BalanceBadge()
    }
}
