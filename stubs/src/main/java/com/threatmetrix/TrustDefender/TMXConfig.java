/*
 * Stand-in for the ThreatMetrix (TrustDefender) device profiling SDK, which no registry serves.
 * Only the members that ru.evtatia.sdk.tmx calls. Profiling here does no fingerprinting: it hands
 * out a fresh session id, so that the sign-in code that waits for one can run.
 */
package com.threatmetrix.TrustDefender;

import android.content.Context;
import com.threatmetrix.TrustDefender.TMXProfilingConnections.TMXProfilingConnections;
import java.util.concurrent.TimeUnit;

public class TMXConfig {
    String orgId;
    String fpServer;
    Context context;

    public TMXConfig setOrgId(String orgId) { this.orgId = orgId; return this; }

    public TMXConfig setFPServer(String fpServer) { this.fpServer = fpServer; return this; }

    public TMXConfig setContext(Context context) { this.context = context; return this; }

    public TMXConfig setProfilingConnections(TMXProfilingConnections connections) { return this; }

    public TMXConfig setProfileTimeout(int timeout, TimeUnit unit) { return this; }

    public TMXConfig setRegisterForLocationServices(boolean register) { return this; }
}
