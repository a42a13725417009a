/*
 * Guidance state for a started trip that has routes, carrying a session id.
 */
package app.lifecycle

import app.state.GuidanceState

data class ActiveGuidance(
    val sessionId: String
) : GuidanceState()
