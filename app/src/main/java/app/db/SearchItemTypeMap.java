/*
 * Fills, once when the class loads, an array indexed by SearchItemType ordinal with TOUR as 1,
 * ATTRACTION as 2 and CITY as 3, while any other constant keeps the default 0.
 */
package app.db;

import com.nordator.app.db.data.SearchItem;

// Ordinal lookup table for switches over SearchItem.SearchItemType.
public abstract class SearchItemTypeMap {
    public static final int[] $SwitchMap$com$nordator$app$db$data$SearchItem$SearchItemType;

    static {
        int[] iArr = new int[SearchItem.SearchItemType.values().length];
        // Each store is guarded on its own, so a missing constant only leaves its slot at 0.
        try {
            iArr[SearchItem.SearchItemType.TOUR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SearchItem.SearchItemType.ATTRACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[SearchItem.SearchItemType.CITY.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$com$nordator$app$db$data$SearchItem$SearchItemType = iArr;
    }
}
