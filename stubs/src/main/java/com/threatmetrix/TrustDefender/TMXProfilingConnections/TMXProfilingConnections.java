// Stand-in for ThreatMetrix's TMXProfilingConnections (TrustDefender SDK, not served here): the
// network settings profiling uses.
package com.threatmetrix.TrustDefender.TMXProfilingConnections;

public class TMXProfilingConnections {
  private int retryTimes = 0;

  public TMXProfilingConnections setRetryTimes(int retryTimes) {
    this.retryTimes = retryTimes;
    return this;
  }

  public int getRetryTimes() {
    return retryTimes;
  }
}
