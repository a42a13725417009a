package app.flow.result;

import kotlin.text.StringsKt;

/**
 * Content type value with a precomputed JSON flag.
 */
public final class ContentTypeInfo
{
    public final boolean isJson;
    public final String value;
    
    public ContentTypeInfo(final String value, final String s) {
        this.value = value;
        boolean b;
        // Prefix match so parameters like "; charset=utf-8" still count as JSON; null is not JSON.
        if (s != null && StringsKt.startsWith(s, "application/json", false)) {
            b = true;
        }
        else {
            b = false;
        }
        this.isJson = b;
    }
}
