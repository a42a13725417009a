package app.ondemand.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object BackIcon {

    @Composable
    fun Content() {
        // Fixed back arrow drawn inside the top bar's IconButton.
        Icon(
            painter = painterResource(2131232392),
            contentDescription = "back icon"
        )
    }
}
