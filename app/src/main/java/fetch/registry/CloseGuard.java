/*
 * Holds a volatile closed flag and a dedicated monitor object.
 */
package fetch.registry;

public final class CloseGuard {
    public volatile boolean closed;
    public final Object lock = new Object();
}
