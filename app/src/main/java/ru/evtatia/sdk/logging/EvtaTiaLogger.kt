/*
 * Gates Android Log output behind a debug flag and can mask message text before it is written. The
 * flags start as isDebug false and masking true, so nothing is logged until init is called with
 * isDebug true. Every level method passes its message through prepareSecureLog inside logIfDebug,
 * so masking only runs when logging is on.
 */
package ru.evtatia.sdk.logging

import android.util.Log

/**
 * Wrapper for logger with isDebug value for using logs in release builds
 */
object EvtaTiaLogger {

    private var isDebug = false
    private var enableSecureLogs = true

    fun d(tag: String, message: String) = logIfDebug {
        Log.d(tag, message.prepareSecureLog())
    }

    fun e(tag: String, message: String) = logIfDebug {
        Log.e(tag, message.prepareSecureLog())
    }

    fun i(tag: String, message: String) = logIfDebug {
        Log.i(tag, message.prepareSecureLog())
    }

    fun v(tag: String, message: String) = logIfDebug {
        Log.v(tag, message.prepareSecureLog())
    }

    fun w(tag: String, message: String) = logIfDebug {
        Log.w(tag, message.prepareSecureLog())
    }

    /**
     * A null message skips masking and reaches Log as null, with the throwable passed unchanged.
     */
    fun d(tag: String, message: String?, tr: Throwable?) = logIfDebug {
        Log.d(tag, message?.prepareSecureLog(), tr)
    }

    fun e(tag: String, message: String?, tr: Throwable?) = logIfDebug {
        Log.e(tag, message?.prepareSecureLog(), tr)
    }

    fun i(tag: String, message: String?, tr: Throwable?) = logIfDebug {
        Log.i(tag, message?.prepareSecureLog(), tr)
    }

    fun v(tag: String, message: String?, tr: Throwable?) = logIfDebug {
        Log.v(tag, message?.prepareSecureLog(), tr)
    }

    fun w(tag: String, message: String?, tr: Throwable?) = logIfDebug {
        Log.w(tag, message?.prepareSecureLog(), tr)
    }

    private fun logIfDebug(block: () -> Unit) {
        if (isDebug) {
            block()
        }
    }

    /**
     * With masking off the string is returned as is; otherwise SecuredLogUtils produces the text
     * that gets logged.
     */
    internal fun String.prepareSecureLog(): String =
        if (enableSecureLogs) {
            with(this) { SecuredLogUtils.prepareSecureLog(this) }
        } else this

    /**
     * Метод для инициализации класса EvtaTiaLogger
     * @param isDebug если true включаем логирование в продакшен окружении логирование
     * @param enableSecureLogs если true включаем маскировку данных для безопасного логирования
     */
    fun init(isDebug: Boolean, enableSecureLogs: Boolean = true) {
        // Can be called again at any time; later log calls read the new values.
        this.isDebug = isDebug
        this.enableSecureLogs = enableSecureLogs
    }
}
