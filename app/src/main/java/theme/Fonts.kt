package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.nordator.app.R

/** The themes step's text font (missing; `res/font/inter.ttf` is a copy of the machine's DejaVu Sans under that name). */
val inter: FontFamily = FontFamily(Font(R.font.inter))
