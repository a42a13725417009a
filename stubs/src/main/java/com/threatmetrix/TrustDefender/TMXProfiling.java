// Stand-in for ThreatMetrix's TMXProfiling (TrustDefender SDK, not served here). Profiling sends the
// device's traits to ThreatMetrix's server, which can't be had: the config is checked as the SDK
// would (an org id and a context are needed), and a profiling then ends at once with a connection
// error, since no profiling server is here. Each profiling gets a fresh session id.
package com.threatmetrix.TrustDefender;

import java.util.UUID;

public final class TMXProfiling {
  private static final TMXProfiling INSTANCE = new TMXProfiling();

  private TMXConfig config;

  private TMXProfiling() {}

  public static TMXProfiling getInstance() {
    return INSTANCE;
  }

  public synchronized void init(TMXConfig config) {
    this.config = config;
  }

  public TMXProfilingHandle profile(TMXEndNotifier notifier) {
    return profile(UUID.randomUUID().toString().replace("-", ""), notifier);
  }

  public TMXProfilingHandle profile(String sessionId, TMXEndNotifier notifier) {
    TMXConfig current;
    synchronized (this) {
      current = config;
    }
    TMXStatusCode status;
    if (current == null) status = TMXStatusCode.TMX_Internal_Error;
    else if (current.orgId == null || current.orgId.isEmpty()) status = TMXStatusCode.TMX_Invalid_Org_ID;
    else if (current.context == null) status = TMXStatusCode.TMX_Invalid_Context;
    else status = TMXStatusCode.TMX_Connection_Error;
    TMXProfilingHandle handle = new TMXProfilingHandle(sessionId);
    notifier.complete(new TMXProfilingHandle.Result(sessionId, status));
    return handle;
  }
}
