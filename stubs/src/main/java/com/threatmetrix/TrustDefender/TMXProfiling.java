/*
 * Stand-in for the ThreatMetrix (TrustDefender) device profiling SDK, which no registry serves.
 * Only the members that ru.evtatia.sdk.tmx calls. Profiling here does no fingerprinting: it hands
 * out a fresh session id, so that the sign-in code that waits for one can run.
 */
package com.threatmetrix.TrustDefender;

import java.util.UUID;

public final class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();
    private TMXConfig config;

    private TMXProfiling() {
    }

    public static TMXProfiling getInstance() { return INSTANCE; }

    public void init(TMXConfig config) { this.config = config; }

    /** Profiles under a new session id; before init the run fails as an internal error. */
    public TMXProfilingHandle profile(TMXEndNotifier notifier) {
        return profile(UUID.randomUUID().toString(), notifier);
    }

    public TMXProfilingHandle profile(String sessionId, TMXEndNotifier notifier) {
        TMXStatusCode status = config == null ? TMXStatusCode.TMX_Internal_Error : TMXStatusCode.TMX_OK;
        notifier.complete(new TMXProfilingHandle.Result(sessionId, status));
        return new TMXProfilingHandle() { };
    }
}
