/*
 * Binds a float and an s0_2 to one of four static callbacks and exposes them as a Function1.
 * invoke casts its single argument to r_2 and passes dimension, state and that value to the method
 * picked by classId, returning its result.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other;

import L0.r_2;

import b0.s0_2;

import kotlin.jvm.functions.Function1;

public final class ItemTextLambda implements Function1 {
    // Selects which layout callback is invoked.
    public final int classId;
    public final float dimension;
    public final s0_2 state;

    public ItemTextLambda(float dimension, s0_2 state, int classId) {
        this.classId = classId;
        this.dimension = dimension;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return ItemDataViewKt$ItemTextView$2.updateTextMaxWidth(this.dimension, this.state, (r_2) obj);
            case 1:
                return ItemDetailProgressViewKt$ItemProgressView$2.onTextSizeChanged(this.dimension, this.state, (r_2) obj);
            case 2:
                return ItemDetailProgressViewKt$ItemProgressView$2.updateProgressWidth(this.dimension, this.state, (r_2) obj);
            // classId 3, or any value outside 0 to 2, calls updateMaxWidth.
            default:
                return ItemDetailSecondaryViewKt$ItemDetailSecondaryView$2.updateMaxWidth(this.dimension, this.state, (r_2) obj);
        }
    }
}
