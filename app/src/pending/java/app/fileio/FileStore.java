/*
 * Contract for a closeable store keyed by ResourceKey that opens responses, locks and unlocks
 * keys, picks an ExecutionMode, commits, evicts and lists keys.
 */
package app.fileio;

import app.resource.ResourceKey;

import java.io.Closeable;
import java.util.Set;

public interface FileStore extends Closeable {
    ResponseData open(ResourceKey url, Cancelable2 cancelable);

    void lock(ResourceKey url);

    void unlock(ResourceKey url);

    ExecutionMode resolveMode(ResourceKey url, Set set);

    void commit(ResponseData responseData);

    void evict(ResourceKey url);

    Set listKeys(ResourceKey url);
}
