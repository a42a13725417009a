package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The AI tab's filled button (missing; written from its callers, the sign-up section and the retry
 * button): its label, and the icon after it where one is given.
 */
object RatingButton {

    @Composable
    fun show(onClick: () -> Unit, label: String, modifier: Modifier = Modifier, iconRes: Int? = null) {
        Button(onClick = onClick, modifier = modifier.fillMaxWidth()) {
            Text(label)
            if (iconRes != null) {
                Spacer(Modifier.width(8.dp))
                Icon(painterResource(iconRes), contentDescription = null)
            }
        }
    }
}
