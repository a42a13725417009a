package com.lormero.sdk.core

import android.view.View
import app.event.coroutines.setVisible

/**
 * The minified view helper the screens call as `m.u(view, visible)`: shows the view, or hides it
 * (GONE), handing on to app.event.coroutines.setVisible.
 */
object m {
    @JvmStatic
    fun u(view: View, visible: Boolean) = setVisible(view, visible)
}
