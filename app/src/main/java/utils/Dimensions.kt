package utils

import android.content.Context

/** The pixels of a length in dp on this context's screen (hands on to UiUtilsKt's dpToPx). */
fun Context.dpToPx(dp: Float): Float = app.event.coroutines.dpToPx(this, dp)
