/*
 * Shows the toggle_button_active string in bold 15sp app font, colored with the background40
 * resource. It takes no parameters, so the text and style are fixed.
 */
package app.search

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import androidx.compose.ui.text.font.FontWeight

import com.nordator.app.R

import app.ui.theme.AppFonts

@Composable
fun TextContent() {
    Text(
        text = stringResource(R.string.toggle_button_active),
        color = colorResource(R.color.background40),
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.fontFamily
    )
}
