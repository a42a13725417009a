/*
 * Immutable value pairing an integer priority with localized text, where equality and hash both
 * depend on the two fields together.
 */
package payment.spay;

public final class HintHelperItem {
    public final int priority;
    public final LocalizedText text;

    public HintHelperItem(int priority, LocalizedText localizedText) {
        this.priority = priority;
        this.text = localizedText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HintHelperItem)) return false;
        HintHelperItem hintHelperItem = (HintHelperItem) obj;
        if (this.priority != hintHelperItem.priority) return false;
        // The text must be non-null; otherwise this call, like hashCode, throws
        // NullPointerException.
        if (this.text.equals(hintHelperItem.text)) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is priority * 31 plus the text hash. For example, priority 2 contributes 62,
        // and the text's hash is added to that.
        return this.text.hashCode() + (Integer.hashCode(this.priority) * 31);
    }

    @Override
    public final String toString() {
        return "HintHelperItem(priority=" + this.priority + ", text=" + this.text + ")";
    }
}
