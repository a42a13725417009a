// Stand-in for ThreatMetrix's TMXProfilingHandle (TrustDefender SDK, not served here): a running
// profiling and its result.
package com.threatmetrix.TrustDefender;

public class TMXProfilingHandle {
  private final String sessionID;
  private volatile boolean cancelled;

  TMXProfilingHandle(String sessionID) {
    this.sessionID = sessionID;
  }

  public String getSessionID() {
    return sessionID;
  }

  public void cancel() {
    cancelled = true;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public static class Result {
    private final String sessionID;
    private final TMXStatusCode status;

    public Result(String sessionID, TMXStatusCode status) {
      this.sessionID = sessionID;
      this.status = status;
    }

    public String getSessionID() {
      return sessionID;
    }

    public TMXStatusCode getStatus() {
      return status;
    }
  }
}
