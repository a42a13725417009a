/*
 * Renders a text label centred across the full available width. It uses a fixed size, weight and
 * app font family, and its vertical padding sets the height of the enclosing button.
 */
package app.ui.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppFonts

@Composable
fun LabelContent(text: String) {

    // Filling the width makes the centring span the parent instead of shrinking the box to fit the
    // text.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 15.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.fontFamily
        )
    }
}
