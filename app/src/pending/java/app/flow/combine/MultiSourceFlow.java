/*
 * Implements Flow by choosing, from the mode set at construction, how source and transform feed
 * the downstream collector fc. Modes 0 and 2 treat source as an array of flows and merge them
 * through CombineKt.combineInternal, with an ArrayFactoryLambda over the same array and a
 * FlowCollectLambda built around transform. Every other mode collects one source flow through a
 * DispatchingCollector that carries fc and transform, tagged with a number per mode.
 */
package app.flow.combine;

import app.coroutines.DispatchingCollector;
import app.coroutines.FlowCollectLambda;

import app.dropdown.ArrayFactoryLambda;

import callbacks.CallbackHolder;

import holders.MutableFlowHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.internal.CombineKt;

import payment.spay.A8_2;
import payment.spay.M3_2;
import payment.spay.R7_2;
import payment.spay.h8_2;

import app.db.OptionDao;

public final class MultiSourceFlow implements Flow {
    // selects how source and transform are combined in collect()
    public final int mode;
    /**
     * Cast at collect time by mode: a Flow array for modes 0 and 2, a StateFlow, MutableStateFlow
     * or h8_2 for modes 1, 3 and 6, and a Flow otherwise; a mismatch only shows as a
     * ClassCastException when collect runs.
     */
    public final Object source;
    /**
     * Wrapped in a FlowCollectLambda for the combining modes, or handed with fc to a
     * DispatchingCollector for the single-source modes.
     */
    public final Object transform;

    public MultiSourceFlow(int mode, Object source, Object transform) {
        this.mode = mode;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector fc, Continuation continuation) {
        Object b;
        switch (this.mode) {
            case 0:
                b = CombineKt.combineInternal(fc, (Flow[]) this.source, new ArrayFactoryLambda((Flow[]) this.source, 13), new FlowCollectLambda(null, (Function5) this.transform), continuation);
                // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends and resumes
                // through continuation; any other result means combining finished and is reported
                // as Unit.
                if (b == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return b;
                }
                return Unit.INSTANCE;
            case 1:
                // A StateFlow's collect never completes normally, so this branch ends by
                // suspending or by an exception such as cancellation.
                Object collect = ((StateFlow) this.source).collect(new DispatchingCollector(5, fc, (Function1) this.transform), continuation);
                if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collect;
                }
                return Unit.INSTANCE;
            case 2:
                b = CombineKt.combineInternal(fc, (Flow[]) this.source, new ArrayFactoryLambda((Flow[]) this.source, 16), new FlowCollectLambda(5, (CallbackHolder) this.transform, null), continuation);
                if (b == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return b;
                }
                return Unit.INSTANCE;
            case 3:
                Object collect2 = ((MutableStateFlow) this.source).collect(new DispatchingCollector(8, fc, (MutableFlowHolder) this.transform), continuation);
                if (collect2 == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collect2;
                }
                return Unit.INSTANCE;
            case 4:
                Object collect3 = ((Flow) this.source).collect(new DispatchingCollector(16, fc, (R7_2) this.transform), continuation);
                if (collect3 == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collect3;
                }
                return Unit.INSTANCE;
            case 5:
                Object collect4 = ((Flow) this.source).collect(new DispatchingCollector(12, fc, (M3_2) this.transform), continuation);
                if (collect4 == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collect4;
                }
                return Unit.INSTANCE;
            case 6:
                Object collect5 = ((h8_2) this.source).collect(new DispatchingCollector(14, fc, (A8_2) this.transform), continuation);
                if (collect5 == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collect5;
                }
                return Unit.INSTANCE;
            // Any mode outside 0 to 6, such as 7 or -1, lands here and treats transform as an
            // OptionDao.
            default:
                Object collect6 = ((Flow) this.source).collect(new DispatchingCollector(20, fc, (OptionDao) this.transform), continuation);
                if (collect6 == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collect6;
                }
                return Unit.INSTANCE;
        }
    }
}
