/*
 * Provides RowScope button content that shows a single white, bold, 15 sp label in a bundled bold
 * font, for buttons whose content slot takes a RowScope lambda.
 */
package app.inventory.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.sp
import com.nordator.app.R

/**
 * It is held as a val lambda, so callers pass it as a content argument instead of calling it. The
 * white text needs a dark container behind it.
 */
val ButtonTextOne: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.message_free_event),
        color = Color.White,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Font(R.font.nunito_sans_bold, FontWeight.Bold).toFontFamily()
    )
}
