// Sentry's DirectoryProcessor is package-private in io.sentry; this subclass opens its check whether a
// file in the watched folder is one it processes (isRelevantFileName) to callers outside the package.
package io.sentry;

public abstract class PublicDirectoryProcessor extends DirectoryProcessor {
  PublicDirectoryProcessor(IScopes scopes, ILogger logger, long flushTimeoutMillis, int maxQueueSize) {
    super(scopes, logger, flushTimeoutMillis, maxQueueSize);
  }

  public final boolean isRelevantFile(String fileName) {
    return isRelevantFileName(fileName);
  }
}
