package logging

import android.util.Log

/** The app's log calls, handed on to Android's log. */
object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun warn(tag: String, message: String, throwable: Throwable? = null) {
        Log.w(tag, message, throwable)
    }

    fun error(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
