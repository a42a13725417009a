package app.text;

import android.text.util.Linkify;

import com.nordator.app.presentation.screens.product.adapters.product.ProductAdapter;

/**
 * Linkify filter that accepts every match.
 */
public final class AcceptAllMatchFilter implements Linkify.MatchFilter
{
    @Override
    public final boolean acceptMatch(final CharSequence charSequence, final int n, final int n2) {
        final int flags = ProductAdapter.TextViewHolder.DEFAULT_FLAGS;
        return true;
    }
}
