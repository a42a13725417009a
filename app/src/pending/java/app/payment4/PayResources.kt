/*
 * Holds one process-wide, mutable PayStyle, null until something assigns it.
 */
package app.payment4

import app.style.PayStyle

object PayResources {
    @JvmField
    var resources: PayStyle? = null
}
