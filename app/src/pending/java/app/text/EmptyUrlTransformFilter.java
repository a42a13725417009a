package app.text;

import android.text.util.Linkify;

import com.nordator.app.presentation.screens.product.adapters.product.ProductAdapter;

import java.util.regex.Matcher;

/**
 * Linkify filter that turns every match into an empty URL.
 */
public final class EmptyUrlTransformFilter implements Linkify.TransformFilter
{
    @Override
    public final String transformUrl(final Matcher matcher, final String s) {
        final int flags = ProductAdapter.TextViewHolder.DEFAULT_FLAGS;
        // Input text and matcher are ignored, so every link target is empty.
        return "";
    }
}
