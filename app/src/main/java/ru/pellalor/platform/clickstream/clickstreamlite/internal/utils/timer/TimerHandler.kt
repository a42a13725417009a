/*
 * Runs the Runnable registered under a message's what code on the given looper, and passes
 * unregistered codes to default Handler handling.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.timer

import android.os.Handler
import android.os.Looper
import android.os.Message

class TimerHandler(looper: Looper): Handler(looper), TimerContract {

    val callbacks = mutableMapOf<Int, Runnable>()

    override fun handleMessage(msg: Message) {
        val what = msg.what
        if (callbacks.containsKey(what)) {
            callbacks[what]?.run()
        } else {
            super.handleMessage(msg)
        }
    }
}
