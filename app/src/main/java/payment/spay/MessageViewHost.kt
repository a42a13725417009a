package payment.spay

import android.widget.TextView

/** A screen of the SDK that shows a message and hands a tap on it to the SDK's request client ([DebouncedClickListener] kind 4). */
interface MessageViewHost {
    val binding: MessageBinding
}

/** The message's view. */
class MessageBinding(val messageText: TextView?)

/** What holds the SDK's request client. */
interface RequestClientHolder {
    fun requestClient(): Any
}

/** The SDK's request client: takes the user's actions. */
interface RequestClient {
    fun send(action: RequestAction)
}

enum class RequestAction { ON_CLICK }
