/*
 * Supplies button content, run in a RowScope, that lays out a dark gray heart icon, an 8 dp gap
 * and a bold 15 sp label in a bundled bold font. Because it is a RowScope extension lambda, it can
 * be passed straight into the content slot of Material 3 buttons.
 */
package app.inventory.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordator.app.R

/**
 * The icon takes the standard button icon size. The text asks for 90% of the width still free
 * after the icon and spacer, because a Row measures each unweighted child against the space that
 * is left.
 */
val ButtonIconLabel: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_heart_fill),
        contentDescription = null,
        tint = Color.DarkGray,
        modifier = Modifier.size(ButtonDefaults.IconSize)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = stringResource(R.string.title_like_event),
        color = Color.DarkGray,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Font(R.font.nunito_sans_bold, FontWeight.Bold).toFontFamily(),
        modifier = Modifier.fillMaxWidth(0.9F)
    )
}
