package util

import android.app.Activity
import android.graphics.Color

/**
 * Lets the content draw behind transparent status and navigation bars; the screens call it right
 * after enableEdgeToEdge().
 */
fun Activity.makeWindowTransparent() {
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}
