/*
 * Draws the ic_back_themes drawable as a Material icon, which StatusBadge places inside its 40 dp
 * IconButton.
 */
package app.ondemand.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.nordator.app.R

object BackIcon {

    @Composable
    fun Content() {
        Icon(
            painter = painterResource(R.drawable.ic_back_themes),
            contentDescription = "back icon"
        )
    }
}
