// Adapter: io.sentry.r_2 is the minified name of Sentry's DirectoryProcessor (package-private in
// io.sentry); a(name) is its check whether a file in the watched folder is one it processes.
package io.sentry;

public abstract class r_2 extends DirectoryProcessor {
  r_2(IScopes scopes, ILogger logger, long flushTimeoutMillis, int maxQueueSize) {
    super(scopes, logger, flushTimeoutMillis, maxQueueSize);
  }

  public final boolean a(String fileName) {
    return isRelevantFileName(fileName);
  }
}
