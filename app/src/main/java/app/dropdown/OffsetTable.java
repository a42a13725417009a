/*
 * Compose OffsetMapping driven by two position lists: forward mapping is a direct lookup in
 * forwardOffsets, while backward mapping subtracts how many backwardOffsets entries lie before the
 * transformed position.
 */
package app.dropdown;

import androidx.compose.ui.text.input.OffsetMapping;

import java.util.ArrayList;
import java.util.Iterator;

public final class OffsetTable implements OffsetMapping {
    public final ArrayList backwardOffsets;
    public final ArrayList forwardOffsets;

    public OffsetTable(ArrayList forwardOffsets, ArrayList backwardOffsets) {
        this.forwardOffsets = forwardOffsets;
        this.backwardOffsets = backwardOffsets;
    }

    @Override
    public int originalToTransformed(int offset) {
        // forwardOffsets needs an entry at every original offset Compose may ask for, including
        // the one at the end of the text, or get throws IndexOutOfBoundsException.
        return ((Number) this.forwardOffsets.get(offset)).intValue();
    }

    @Override
    public int transformedToOriginal(int offset) {
        // Example: with backwardOffsets [2, 5], offset 6 counts both entries and gives 4, while
        // offset 5 counts only 2 because the test is strict and also gives 4.
        int removed;
        ArrayList arrayList = this.backwardOffsets;
        // An empty list means no shift, so the offset comes back unchanged.
        if (arrayList.isEmpty()) {
            removed = 0;
        } else {
            Iterator it = arrayList.iterator();
            int count = 0;
            while (it.hasNext()) {
                if (((Number) it.next()).intValue() < offset) {
                    count++;
                    if (count < 0) {
                        kotlin.collections.CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            removed = count;
        }
        return offset - removed;
    }

    public OffsetTable() {
        this(new ArrayList(), new ArrayList());
    }
}
