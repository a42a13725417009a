/*
 * Provides one shared composable that draws the top-up gradient icon with an empty content
 * description and unspecified tint, so the drawable keeps its own colors.
 */
package app.payment.actions

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
import com.nordator.app.R

object TopUpIconLambda {
    val icon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_top_up_gradient),
            contentDescription = "",
            tint = Color.Unspecified
        )
    }
}
