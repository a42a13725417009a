/*
 * Collects flow values into an ElementStateHolder in one of two ways, picked by variant. Variant 0
 * merges each incoming ElementState with the holder's current state value and emits the result
 * into holder.state. Any other variant casts each value to Boolean and emits it into
 * holder.flagState. Either way, emit passes on a suspension marker or returns Unit.
 */
package app.ui;

import app.elements.ElementType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class MergingCollector implements FlowCollector {
    // 0 merges incoming ElementState values, any other value forwards Boolean values.
    public final int variant;
    public final ElementStateHolder owner;

    public MergingCollector(ElementStateHolder holder, int i) {
        this.variant = i;
        this.owner = holder;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        String str;
        ElementType elementType;
        String str2;
        String str3;
        Boolean bool;
        Unit unit = Unit.a;
        switch (this.variant) {
            case 0:
                ElementState update = (ElementState) obj;
                ElementStateHolder holder = this.owner;
                ElementState current = (ElementState) holder.state.getValue();
                // Name, description and enabled keep the current non-null value and fall back to
                // the update, while type works the other way. For example, a current state of (A,
                // null type) with an update of (B, X) gives name A and type X.
                if (current == null || (str2 = current.name) == null) {
                    str2 = update != null ? update.name : null;
                }
                if (update == null || (elementType = update.type) == null) {
                    elementType = current != null ? current.type : null;
                }
                if (current == null || (str3 = current.description) == null) {
                    str = update != null ? update.description : null;
                } else {
                    str = str3;
                }
                if (current == null || (bool = current.enabled) == null) {
                    bool = update != null ? update.enabled : null;
                }
                ElementState merged = new ElementState(str2, elementType, str, bool);
                Object objEmit2 = holder.state.emit(merged, continuation);
                // Returning COROUTINE_SUSPENDED lets the caller suspend until the downstream emit
                // resumes; any other result means the emit finished, so Unit is returned.
                if (objEmit2 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return unit;
                }
                return objEmit2;
            default:
                // A non-Boolean value here throws ClassCastException.
                Boolean bool2 = (Boolean) obj;
                Object objEmit4 = this.owner.flagState.emit(bool2, continuation);
                if (objEmit4 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return unit;
                }
                return objEmit4;
        }
    }
}
