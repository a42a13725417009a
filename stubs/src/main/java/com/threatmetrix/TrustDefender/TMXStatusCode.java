/*
 * Stand-in for the ThreatMetrix (TrustDefender) device profiling SDK, which no registry serves.
 * Only the members that ru.evtatia.sdk.tmx calls. Profiling here does no fingerprinting: it hands
 * out a fresh session id, so that the sign-in code that waits for one can run.
 */
package com.threatmetrix.TrustDefender;

public enum TMXStatusCode {
    TMX_OK,
    TMX_NotYet,
    TMX_Connection_Error,
    TMX_Internal_Error
}
