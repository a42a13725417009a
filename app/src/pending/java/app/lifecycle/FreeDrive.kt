/*
 * Guidance state for a started trip that has no routes, carrying a session id.
 */
package app.lifecycle

import app.state.GuidanceState

data class FreeDrive(
    val sessionId: String
) : GuidanceState()
