/*
 * Provides two shared encoder instances, lossless and lossy, which are built the same way.
 */
package app.image;

public final class DefaultEncoder extends ImageEncoder {
    public static final DefaultEncoder lossless = new DefaultEncoder();
    public static final DefaultEncoder lossy = new DefaultEncoder();
}
