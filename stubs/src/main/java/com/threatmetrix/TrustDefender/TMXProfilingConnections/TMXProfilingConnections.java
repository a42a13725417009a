/*
 * Stand-in for the ThreatMetrix (TrustDefender) device profiling SDK, which no registry serves.
 * Only the members that ru.evtatia.sdk.tmx calls. Profiling here does no fingerprinting: it hands
 * out a fresh session id, so that the sign-in code that waits for one can run.
 */
package com.threatmetrix.TrustDefender.TMXProfilingConnections;

public class TMXProfilingConnections {
}
