/*
 * Runnable that keeps one untyped argument and, by kind code, hands it to a lifecycle callback
 * method or to RunloopErrorHandler.
 */
package com.mapbox.common;

import kotlin.jvm.functions.Function1;

public final class FunctionCallTask implements Runnable {

    public final int kind;
    public final Object argument;

    public FunctionCallTask(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override
    public final void run() {
        // Kinds 0 to 2 cast the argument to Function1 and any other kind casts it to Throwable, so
        // a mismatched kind and argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                LifecycleService.invokeCallback((Function1) this.argument);
                return;
            case 1:
                LifecycleService.invokeServiceCallback((Function1) this.argument);
                return;
            case 2:
                LifecycleUtils.notifyCallback((Function1) this.argument);
                return;
            default:
                RunloopErrorHandler.handleError((Throwable) this.argument);
                return;
        }
    }
}
