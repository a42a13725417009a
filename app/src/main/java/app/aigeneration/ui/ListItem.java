/*
 * Contract for list rows: each row reports the ItemViewType it is shown as.
 */
package app.aigeneration.ui;

public interface ListItem {
    ItemViewType getViewType();
}
