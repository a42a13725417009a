/*
 * Builds a table from Filter.MergeMode ordinals to the case numbers 1, 2 and 3, for
 * BY_FILTER_PARAMS, BY_DATE and BY_CATEGORIES_QUICK_SELECT; any other constant keeps 0.
 */
package app.city.ui;

import com.nordator.app.presentation.screens.city.data.Filter;

public abstract class MergeModeOrdinalMap {
    public static final int[] $SwitchMap$com$nordator$app$presentation$screens$city$data$Filter$MergeMode;

    static {
        int[] mapping = new int[Filter.MergeMode.values().length];
        try {
            // If the constant no longer exists, NoSuchFieldError is swallowed and that slot stays
            // 0.
            mapping[Filter.MergeMode.BY_FILTER_PARAMS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Filter.MergeMode.BY_DATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Filter.MergeMode.BY_CATEGORIES_QUICK_SELECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$nordator$app$presentation$screens$city$data$Filter$MergeMode = mapping;
    }
}
