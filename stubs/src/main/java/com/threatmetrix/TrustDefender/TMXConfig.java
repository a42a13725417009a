// Stand-in for ThreatMetrix's TMXConfig (TrustDefender SDK, not served here): the settings of
// device profiling, set in a chain.
package com.threatmetrix.TrustDefender;

import android.content.Context;

import com.threatmetrix.TrustDefender.TMXProfilingConnections.TMXProfilingConnections;

import java.util.concurrent.TimeUnit;

public class TMXConfig {
  String orgId;
  String fpServer;
  Context context;
  TMXProfilingConnections connections;
  long profileTimeoutMillis;
  boolean registerForLocationServices = true;

  public TMXConfig setOrgId(String orgId) { this.orgId = orgId; return this; }
  public TMXConfig setFPServer(String fpServer) { this.fpServer = fpServer; return this; }
  public TMXConfig setContext(Context context) { this.context = context; return this; }
  public TMXConfig setProfilingConnections(TMXProfilingConnections connections) { this.connections = connections; return this; }
  public TMXConfig setProfileTimeout(int timeout, TimeUnit unit) { this.profileTimeoutMillis = unit.toMillis(timeout); return this; }
  public TMXConfig setRegisterForLocationServices(boolean register) { this.registerForLocationServices = register; return this; }
}
