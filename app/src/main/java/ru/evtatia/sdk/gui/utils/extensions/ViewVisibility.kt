package ru.evtatia.sdk.gui.utils.extensions

import android.view.View

/** Whether the view is VISIBLE; false hides it (GONE). Apart from ViewExtensions.kt, whose
 * setVisible has the JVM name that this setter would take there. */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisible(value)
