/*
 * Holder for one response: an InputStream, its length, a ResourceKey, two strings, a LinkedHashMap
 * and flags, all set once in the constructor. The references are final, but the stream and map
 * themselves can still be consumed or changed.
 */
package app.fileio;

import app.resource.ResourceKey;

import java.io.InputStream;
import java.util.LinkedHashMap;

public final class ResponseData {

    public final boolean cachable;
    public final String contentDirectoryClean;
    public final long contentLength;
    public final boolean enabledDebugHighlight;
    public final int isFavorite;
    public final String isUnread;
    public final InputStream responseCode;
    public final ResourceKey result;
    public final LinkedHashMap sketchIcon;

    /**
     * Argument order differs from field order, so callers must stay in step when it changes.
     */
    public ResponseData(int isFavorite, boolean enabledDebugHighlight, long contentLength, InputStream responseCode, ResourceKey result, String contentDirectoryClean, LinkedHashMap sketchIcon, boolean cachable, String isUnread) {
        this.isFavorite = isFavorite;
        this.enabledDebugHighlight = enabledDebugHighlight;
        this.contentLength = contentLength;
        this.responseCode = responseCode;
        this.result = result;
        this.contentDirectoryClean = contentDirectoryClean;
        this.sketchIcon = sketchIcon;
        this.cachable = cachable;
        this.isUnread = isUnread;
    }

    /**
     * Only cachable and contentLength have getters; the other fields are read directly.
     */
    public final boolean getCachable() {
        return this.cachable;
    }

    public final long getContentLength() {
        return this.contentLength;
    }
}
