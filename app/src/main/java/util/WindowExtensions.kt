package util

import android.app.Activity
import android.graphics.Color

/**
 * Lets the content draw behind transparent status and navigation bars. Nothing calls it: the screens
 * call app.event.coroutines.makeWindowTransparent.
 */
fun Activity.makeWindowTransparent() {
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}
