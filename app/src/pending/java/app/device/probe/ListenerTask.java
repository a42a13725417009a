/*
 * Registers or tears down a CallStateListener on a ServiceStateReader, chosen by action. Action 0
 * creates a listener and subscribes it with event flag 1. Any other value unsubscribes with flag
 * 0, clears the field and quits the listener thread.
 */
package app.device.probe;

public final class ListenerTask implements Runnable {
    public final int action;
    public final ServiceStateReader owner;

    public ListenerTask(ServiceStateReader serviceStateSender, int i) {
        this.action = i;
        this.owner = serviceStateSender;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ServiceStateReader owner = this.owner;
                owner.stateListener = new CallStateListener(owner);
                owner.telephonyManager.listen(owner.stateListener, 1);
                break;
            default:
                ServiceStateReader owner2 = this.owner;
                if (owner2.stateListener != null) {
                    owner2.telephonyManager.listen(owner2.stateListener, 0);
                    owner2.stateListener = null;
                }
                // This runs even when no listener was registered, so the thread always stops on
                // this path.
                owner2.listenerThread.quitSafely();
                break;
        }
    }
}
