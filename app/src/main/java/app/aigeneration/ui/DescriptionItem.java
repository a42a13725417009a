/*
 * Row holding a text and an icon resource id, always reported as the DESCRIPTION view type;
 * equals, hashCode and toString cover both fields.
 */
package app.aigeneration.ui;

public final class DescriptionItem implements ListItem {
    public final String text;
    public final int iconRes;

    public DescriptionItem(String text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }

    @Override
    public final ItemViewType getViewType() {
        return ItemViewType.DESCRIPTION;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DescriptionItem(text=").append(this.text).append(", iconRes=");
        return builder.append(this.iconRes).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // text must not be null. Example: text "a" (hash 97) with iconRes 5 gives 97 * 31 + 5 =
        // 3012.
        return this.text.hashCode() * 31 + Integer.hashCode(this.iconRes);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DescriptionItem)) {
            return false;
        } else {
            // Text is compared first, and the icon id is checked only when the texts match.
            if (!this.text.equals(((DescriptionItem)other).text)) {
                return false;
            } else {
                return this.iconRes == ((DescriptionItem)other).iconRes;
            }
        }
    }
}
