/*
 * Holds one composable lambda that draws the left chevron drawable as an icon filling its parent's
 * available size.
 */
package app.progress

import com.nordator.app.R

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

object BackArrowIcon {

    /**
     * A single lambda instance, shared by every caller.
     */
    val icon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_chevron_left_outline_24),
            "back arrow icon",
            Modifier.fillMaxSize()
        )
    }
}
