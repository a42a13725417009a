/*
 * Pairs a bitmap with string extras; its string form is labelled Value.
 */
package app.store

import android.graphics.Bitmap

data class CacheValue(
    val bitmap: Bitmap,
    val extras: Map<String, String>
) {

    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
