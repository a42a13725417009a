package ru.evtatia.sdk.guiCompose.theme.utils

import android.os.Build
import android.view.Window

/**
 * On Android 15 and higher the decor view background is colored instead of the status bar.
 */
fun Window.setVersionedStatusBarColor(color: Int) {
    // This branch colors the decor view instead of the status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        decorView.setBackgroundColor(color)
    } else {
        statusBarColor = color
    }
}
