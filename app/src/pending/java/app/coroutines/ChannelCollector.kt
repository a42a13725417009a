package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow

/**
 * Consumes [channel] as a flow and hands every element to a [ForwardingCollector]
 * bound to [target] and the calling scope.
 */
class ChannelCollector(
    private val target: FlowTarget,
    private val channel: Channel<*>,
) {
    /**
     * Both the channel and the caller's scope are handed on unchanged.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // consumeAsFlow allows a single collection only, and the channel is cancelled when that
        // collection ends.
        val flow = channel.consumeAsFlow()
        flow.collect(ForwardingCollector(target, scope))
    }
}
