// Stand-in for ThreatMetrix's TMXEndNotifier (TrustDefender SDK, not served here): told the result
// of a profiling.
package com.threatmetrix.TrustDefender;

public interface TMXEndNotifier {
  void complete(TMXProfilingHandle.Result result);
}
