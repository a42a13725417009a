package com.lormero.sdk.core

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.event.coroutines.setVisible

/**
 * The minified view helper the screens call as `m.u(view, visible)`: shows the view, or hides it
 * (GONE), handing on to app.event.coroutines.setVisible; `m.s(result, fragment, key)` answers the screen
 * under the fragment (setFragmentResult).
 */
object m {
    @JvmStatic
    fun u(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun s(result: Bundle, fragment: Fragment, key: String) = fragment.parentFragmentManager.setFragmentResult(key, result)
}
