package app.flow.result;

import java.util.Set;

/**
 * Holds the set of supported API version strings.
 */
public final class SupportedApiVersions
{
    public static final Set SUPPORTED_VERSIONS = kotlin.collections.SetsKt.setOf(new String[] { "2.2.0", "2.1.0" });
}
