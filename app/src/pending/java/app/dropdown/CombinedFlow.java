/*
 * Turns an array of flows into one Flow by calling kotlinx.coroutines' combineInternal with the
 * collector, the flows, an ArrayFactoryLambda as array factory and an ActivityLauncher as
 * transform. combineInternal collects all sources together and, as combine does, calls the
 * transform with the latest value of each source once every one has emitted. The mode fixed at
 * construction picks which selector numbers the two helper objects get, giving eighteen branches
 * of one shape. Nothing runs until collect is called, and each call starts an independent combine
 * over the same flows array.
 */
package app.dropdown;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

public final class CombinedFlow implements Flow {
    /**
     * Source flows; the array reference is kept as given and reaches both combineInternal and the
     * factory, so changing its elements changes what later collections combine.
     */
    public final Flow[] flows;
    /**
     * Branch selector for collect: 0 to 16 have their own case, and every other value, negative
     * ones included, takes the default branch.
     */
    public final int mode;

    public CombinedFlow(Flow[] flows, int mode) {
        this.mode = mode;
        this.flows = flows;
    }

    /**
     * Returns COROUTINE_SUSPENDED when combineInternal suspends, in which case completion arrives
     * later through the continuation, or the Unit value when it returned without suspending; all
     * branches share this shape and differ only in the two selectors.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation<? super Unit> continuation) {
        switch (this.mode) {
            // From case 0 through case 12 the factory and the transform receive the same selector
            // as mode.
            case 0: {
                Flow[] flows = this.flows;
                // Fresh helper objects are built on every collect call, so two collections of this
                // flow never share them.
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 0), new ActivityLauncher(3, (Continuation) null, 0), continuation);
                // The suspension marker must be passed up unchanged; returning Unit instead would
                // tell the caller this collect had finished while the sources were still being
                // combined.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                // Reached only when combineInternal completed without suspending, which ends this
                // collection normally.
                return Unit.a;
            }
            // Cases 1 to 12 repeat case 0 with their own mode as both selectors; changing the
            // shared pattern means changing every branch.
            case 1: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 1), new ActivityLauncher(3, (Continuation) null, 1), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            case 2: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 2), new ActivityLauncher(3, (Continuation) null, 2), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            case 3: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 3), new ActivityLauncher(3, (Continuation) null, 3), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            case 4: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 4), new ActivityLauncher(3, (Continuation) null, 4), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            case 5: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 5), new ActivityLauncher(3, (Continuation) null, 5), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            case 6: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 6), new ActivityLauncher(3, (Continuation) null, 6), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            case 7: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 7), new ActivityLauncher(3, (Continuation) null, 7), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            case 8: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 8), new ActivityLauncher(3, (Continuation) null, 8), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            case 9: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 9), new ActivityLauncher(3, (Continuation) null, 9), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            case 10: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 10), new ActivityLauncher(3, (Continuation) null, 10), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            case 11: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 11), new ActivityLauncher(3, (Continuation) null, 11), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            case 12: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 12), new ActivityLauncher(3, (Continuation) null, 12), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            // From here the factory selector runs ahead of mode: case 13 passes 14 to
            // ArrayFactoryLambda while the transform still gets 13.
            case 13: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 14), new ActivityLauncher(3, (Continuation) null, 13), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            // Case 14 pairs factory selector 15 with transform selector 14.
            case 14: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 15), new ActivityLauncher(3, (Continuation) null, 14), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            // Case 15 passes factory selector 17 and transform selector 15; no branch gives the
            // factory 13 or 16.
            case 15: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 17), new ActivityLauncher(3, (Continuation) null, 15), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            // Case 16 pairs factory selector 18 with transform selector 16.
            case 16: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 18), new ActivityLauncher(3, (Continuation) null, 16), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
            // Any mode outside 0 to 16 uses factory selector 19 and transform selector 17, so an
            // out-of-range mode still combines instead of throwing.
            default: {
                Flow[] flows = this.flows;
                Object result = CombineKt.combineInternal(collector, flows, new ArrayFactoryLambda(flows, 19), new ActivityLauncher(3, (Continuation) null, 17), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.a;
            }
        }
    }
}
