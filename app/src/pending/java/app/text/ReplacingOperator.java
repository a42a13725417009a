package app.text;

import java.util.function.UnaryOperator;

import product.items.ListItem;

import product.items.ReplacementItem;

/**
 * List mapper that swaps every ReplacementItem for the stored one and leaves other items
 * unchanged.
 */
public final class ReplacingOperator implements UnaryOperator<ListItem>
{
    public final ReplacementItem replacement;
    
    public ReplacingOperator(final ReplacementItem replacement) {
        this.replacement = replacement;
    }
    
    @Override
    public final ListItem apply(final ListItem listItem) {
        ListItem replacement = listItem;
        // Matching is by type, so any ReplacementItem is replaced, not only equal ones.
        if (listItem instanceof ReplacementItem) {
            replacement = this.replacement;
        }
        return replacement;
    }
}
