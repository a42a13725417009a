/*
 * Wraps a SavedSelectionState and offers a shared DEFAULT instance.
 */
package payments;

import flow.ImageRequestHolder;

public final class ConfigHolder2 {
    public static final ConfigHolder2 DEFAULT;
    public final SavedSelectionState config;

    public ConfigHolder2(SavedSelectionState value) {
        config = value;
    }

    static {
        // DEFAULT is built once at class initialization from a new ImageRequestHolder wrapped in a
        // SelectionWrapper and passed into SavedSelectionState.
        ImageRequestHolder imageRequestHolder = new ImageRequestHolder();
        SelectionWrapper selectionWrapper = new SelectionWrapper(imageRequestHolder);
        DEFAULT = new ConfigHolder2(new SavedSelectionState(5, selectionWrapper));
    }
}
