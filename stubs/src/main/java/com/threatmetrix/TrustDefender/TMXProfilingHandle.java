/*
 * Stand-in for the ThreatMetrix (TrustDefender) device profiling SDK, which no registry serves.
 * Only the members that ru.evtatia.sdk.tmx calls. Profiling here does no fingerprinting: it hands
 * out a fresh session id, so that the sign-in code that waits for one can run.
 */
package com.threatmetrix.TrustDefender;

public interface TMXProfilingHandle {

    /** The outcome of one profiling run. */
    final class Result {
        private final String sessionID;
        private final TMXStatusCode status;

        public Result(String sessionID, TMXStatusCode status) {
            this.sessionID = sessionID;
            this.status = status;
        }

        public String getSessionID() { return sessionID; }

        public TMXStatusCode getStatus() { return status; }
    }
}
