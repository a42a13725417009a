package app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.nordator.app.R

/** The app's text font family for Compose labels (Nunito Sans, the font the layouts use). */
object AppFonts {
    val fontFamily: FontFamily = FontFamily(Font(R.font.nunito_sans_bold, FontWeight.Bold))
}
