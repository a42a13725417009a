/*
 * Runnable that captures a Context, a Looper and a Function1 callback, then hands all three to a
 * LifecycleUtils method picked by the kind code when it runs.
 */
package com.mapbox.common;

import android.content.Context;
import android.os.Looper;

import kotlin.jvm.functions.Function1;

public final class ContextLooperTask implements Runnable {

    public final int kind;
    public final Function1 callback;
    public final Context context;
    public final Looper looper;

    public ContextLooperTask(Context context, Looper looper, Function1 function1, int i) {
        this.kind = i;
        this.context = context;
        this.looper = looper;
        this.callback = function1;
    }

    @Override
    public final void run() {
        // Kind 0 calls scheduleOnLooper and every other value calls executeOnLooper, with the same
        // context, looper and callback either way.
        switch (this.kind) {
            case 0:
                Looper looper = this.looper;
                Function1 function1 = this.callback;
                LifecycleUtils.scheduleOnLooper(this.context, looper, function1);
                return;
            default:
                Looper looper2 = this.looper;
                Function1 function12 = this.callback;
                LifecycleUtils.executeOnLooper(this.context, looper2, function12);
                return;
        }
    }
}
