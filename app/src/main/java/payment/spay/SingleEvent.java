/*
 * Wraps a value so a handler runs on it at most once: the first handleOnce marks the event handled
 * and invokes the handler, and later calls do nothing.
 */
package payment.spay;

import kotlin.jvm.functions.Function1;

public final class SingleEvent {
    public final Object content;
    public boolean hasBeenHandled;

    public SingleEvent(Object content) {
        this.content = content;
    }

    @Override
    public final String toString() {
        Object content = this.content;
        boolean z = this.hasBeenHandled;
        return "Event(content=" + content + ", hasBeenHandled=" + z + ")";
    }

    public final void handleOnce(Function1 handler) {
        if (!this.hasBeenHandled) {
            // The flag is set before the call, so if the handler throws, the event still counts as
            // handled.
            this.hasBeenHandled = true;
            handler.invoke(this.content);
        }
    }
}
