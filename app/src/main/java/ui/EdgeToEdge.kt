package ui

import android.view.Window
import androidx.core.view.WindowCompat

/** Draws the screen behind the system bars ([enable]) or within them. */
fun Window.enableEdgeToEdge(enable: Boolean) = WindowCompat.setDecorFitsSystemWindows(this, !enable)
